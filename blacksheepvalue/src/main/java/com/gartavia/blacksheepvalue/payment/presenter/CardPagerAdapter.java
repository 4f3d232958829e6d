/*
 * Pages through a list of saved cards in a ViewPager, with one inflated card layout per page
 * showing the number, expiry and holder name. In normal mode, each page offers a delete icon that,
 * after a confirmation dialog, hands the card's id and page position to the click interface. When
 * either the subscribe or purchase flag is set, the delete icon is hidden and a CVV field is
 * shown. Tapping a card in that mode records it as selected, rebuilds every page so the tick marks
 * update, and reports the card's details with its CVV field. The adapter requires its activity to
 * be a CardActivity and exchanges the selection and CVV field with it.
 */
package com.gartavia.blacksheepvalue.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.CardData;
import com.gartavia.blacksheepvalue.payment.view.CardActivity;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter {

    private final List<CardData> cardData;
    private final boolean isFromPurchase;
    private Context context;
    public Activity activity;
    private ItemClickInterfaceCardList itemClickInterface;
    private LayoutInflater mLayoutInflater;
    /**
     * Index of the card chosen in selection mode. -1 means none has been chosen yet, which leaves
     * tick images at their layout default.
     */
    public int selectedPosition = -1;
    /**
     * Each instantiated page appends its CVV field here, and the list is emptied whenever a card
     * is tapped, so its order follows page creation rather than card position.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>();
    private boolean isFromSubscribe;

    public interface ItemClickInterfaceCardList {

        void onItemClickListener(Activity activity, int id, int position);

        /**
         * Called with the chosen card's number, expiry month and year, holder name, a selected
         * flag and the card's CVV field.
         */
        void onLayoutClickListener(String cardNumber, int month, int year, String cardName, boolean isSelectedState, int position, EditText editTextValue);

    }

    public CardPagerAdapter(Context context, List<CardData> dashboardMenuList, ItemClickInterfaceCardList itemClickInterface,
                            Activity activity, boolean isFromSubscribe, boolean isFromPurchase) {
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.cardData = dashboardMenuList;
        this.itemClickInterface = itemClickInterface;
        this.activity = activity;
        this.isFromSubscribe = isFromSubscribe;
        this.isFromPurchase = isFromPurchase;
    }

    @Override
    public int getCount() {
        return cardData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager discard and re-create every page on
        // notifyDataSetChanged. That is how a new selection redraws all tick marks.
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with attachToRoot false and added to the container explicitly below. This same
        // view is the page key compared in isViewFromObject.
        View itemView = mLayoutInflater.inflate(R.layout.item_cardlist, container, false);

        if (itemView != null) {
            TextView txtCardNumber = itemView.findViewById(R.id.card_number);
            TextView txtCardData = itemView.findViewById(R.id.expire_date);
            TextView txtCardHolderName = itemView.findViewById(R.id.cardname);
            final ImageView imgCardViewDelete = itemView.findViewById(R.id.delete_card);
            ImageView cardSelect = itemView.findViewById(R.id.select_card);
            final EditText cvvEt = itemView.findViewById(R.id.cvv_et);
            editTexts.add(cvvEt);
            LinearLayout cvvLayout = itemView.findViewById(R.id.cvv_layout);
            RelativeLayout cardHiddenLayout = itemView.findViewById(R.id.card_view);

            // The activity passed to the constructor must be a CardActivity, or this cast throws
            // ClassCastException.
            final CardActivity cardActivity = (CardActivity) activity;

            imgCardViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(CardPagerAdapter.this), R.style.CustomDialogTheme);
                    alertDialogBuilder.setTitle("Card delete");
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setMessage(R.string.card_delete_alert);
                    alertDialogBuilder.setPositiveButton(R.string.logout_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The position is captured when the page is built, and the
                                    // card id is read from the list at that index when the user
                                    // confirms.
                                    getItemClickInterface(CardPagerAdapter.this).onItemClickListener(activity,
                                            ((CardData) getCardData(CardPagerAdapter.this).get(position)).getId(), position);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialogBuilder.show();
                }
            });
            if (isFromSubscribe || isFromPurchase) {
                cardHiddenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the CVV typed on the tapped page to the activity before the pages
                        // are rebuilt.
                        selectedPosition = position;
                        cardActivity.setEditTextValue(cvvEt.getText().toString());
                        // Cleared before the refresh so that re-created pages register their CVV
                        // fields afresh. The lookup below needs the list to hold an entry at index
                        // position at that moment, or get throws IndexOutOfBoundsException.
                        editTexts.clear();
                        notifyDataSetChanged();
                        // The argument after true is the card's id, passed in the slot the
                        // interface names position.
                        getItemClickInterface(CardPagerAdapter.this).onLayoutClickListener(
                                ((CardData) getCardData(CardPagerAdapter.this).get(position)).getCardNumber(),
                                ((CardData) getCardData(CardPagerAdapter.this).get(position)).getMonth(),
                                ((CardData) getCardData(CardPagerAdapter.this).get(position)).getYear(),
                                ((CardData) getCardData(CardPagerAdapter.this).get(position)).getName(),
                                true, ((CardData) getCardData(CardPagerAdapter.this).get(position)).getId(),
                                editTexts.get(position));
                    }
                });
                cvvLayout.setVisibility(View.VISIBLE);
                imgCardViewDelete.setVisibility(View.GONE);
            }
            String cardNumber = cardData.get(position).getCardNumber();
            txtCardNumber.setText(cardNumber);
            // Shown as month/year from the stored values; for example, month 4 and year 27 give
            // "4/27".
            String expire = cardData.get(position).getMonth() + "/" + cardData.get(position).getYear();
            txtCardData.setText(expire);
            String name = cardData.get(position).getName();
            txtCardHolderName.setText(name);
            if (isFromSubscribe || isFromPurchase) {
                selectedValidation(position, cardSelect);
            } else {
                cardSelect.setVisibility(View.GONE);
            }
            container.addView(itemView);
            // Hands the activity the CVV field of the page it reports as selected, so it receives
            // the fresh field each time that page is re-created.
            if (cardActivity.getSelectedPosition() == position) {
                cardActivity.setView(cvvEt);
            }
        }
        return itemView;
    }

    /**
     * Only '#' and 'x' advance the card index. With card "1234567890123456" and mask "xxxx xxxx
     * xxxx ####", twelve x marks skip indices 0 to 11 and the four # marks copy "3456", giving
     * "xxxx xxxx xxxx 3456". The card number needs at least as many characters as the mask has '#'
     * and 'x' marks, or charAt throws.
     */
    public static String maskCardNumber(String cardNumber, String mask) {
        // format the number; '#' copies a digit, 'x' masks one, anything else is literal
        int index = 0;
        StringBuilder maskedNumber = new StringBuilder();
        for (int i = 0; i < mask.length(); i++) {
            char c = mask.charAt(i);
            if (c == '#') {
                maskedNumber.append(cardNumber.charAt(index));
                index++;
            } else if (c == 'x') {
                maskedNumber.append(c);
                index++;
            } else {
                maskedNumber.append(c);
            }
        }
        // return the masked number
        return maskedNumber.toString();
    }

    /**
     * These static accessors let the anonymous listeners reach the adapter's fields through
     * CardPagerAdapter.this.
     */
    public static ItemClickInterfaceCardList getItemClickInterface(CardPagerAdapter adapter) {
        return adapter.itemClickInterface;
    }

    /**
     * Returns the list as a raw type, so callers cast each element to CardData.
     */
    public static List getCardData(CardPagerAdapter adapter) {
        return adapter.cardData;
    }

    public static Context getContext(CardPagerAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casts to RelativeLayout, so the root of item_cardlist must be a RelativeLayout, or
        // removing a page throws.
        container.removeView((RelativeLayout) object);
    }

    /**
     * With a single card, the tick is hidden. Otherwise, the selected page shows the tick, other
     * pages show the unselected image once any card is chosen, and with no choice yet the image is
     * left untouched.
     */
    private void selectedValidation(int position, ImageView img) {
        if (cardData.size() == 1) {
            img.setVisibility(View.GONE);
        } else if (selectedPosition == position) {
            img.setImageResource(R.drawable.tick);
        } else if (selectedPosition != -1) {
            img.setImageResource(R.drawable.tick_unselected);
        }
    }
}
