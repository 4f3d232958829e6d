/*
 * Binds a list of PaymentData plans into RecyclerView cards and turns a tap on a card's button
 * into the next step of a purchase. onBindViewHolder fills in the price, name and period, parses
 * the plan's description through loadContent into a nested ListView, and styles the card as
 * subscribed or not from getIsSubscribe. At tap time, the click listener reads shared preferences
 * to stop VIP users, subscribed users and pending transactions. It sends users with an incomplete
 * profile to ProfileEditActivity and otherwise opens CheckOutActivity for the chosen plan,
 * starting both for a result on the host activity.
 */
package com.gartavia.blacksheepvalue.subscription.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.PaymentData;
import com.gartavia.blacksheepvalue.payment.view.CheckOutActivity;
import com.gartavia.blacksheepvalue.profile.view.ProfileEditActivity;
import com.gartavia.blacksheepvalue.razorpayment.view.TransparentPaymentFragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionHolder>{

    private FragmentActivity activity;
    /**
     * The backing list is held by reference; getItemCount and every bind read it directly, so
     * changes to it need a notify call before they show.
     */
    private List<PaymentData> preferenceSelectedListDetails;
    private final boolean fromDetail;
    private String languageSaved;
    /**
     * Adapter position of the most recently bound plan whose getIsSubscribe is 1; it starts at 0
     * and changes only during binding, so it depends on which cards have been bound.
     */
    public int subscribePlanPos = 0;
    /**
     * Snapshot of the is_subscribed preference, taken once in the constructor; the click handler
     * re-reads the preference instead of using this value.
     */
    public int isSubscribed;

    /**
     * Instantiates a new subscription plan adapter.
     *
     */
    public SubscriptionAdapter(final FragmentActivity activity,List<PaymentData> preferenceSelectedListDetails,final boolean fromDetail) {
        this.activity = activity;
        this.preferenceSelectedListDetails = preferenceSelectedListDetails;
        this.fromDetail = fromDetail;

        isSubscribed = AppController.getIntegerPreferences("is_subscribed", 0);

    }

    /**
     * package_item View Holder
     */
    public class SubscriptionHolder extends RecyclerView.ViewHolder{

        private TextView amount;
        private ListView listContent;
        private TextView membership;
        private TextView period;
        private LinearLayout llSubscribe;
        private AppCompatTextView subscribeButton;
        private RelativeLayout rl_subscribe_bg;

        public SubscriptionHolder(View convertView) {
            super(convertView);
            amount = convertView.findViewById(R.id.amount);
            llSubscribe = convertView.findViewById(R.id.llSubscribe);
            membership = convertView.findViewById(R.id.membership);
            period = convertView.findViewById(R.id.period);
            subscribeButton = convertView.findViewById(R.id.subscribe_button);
            listContent = convertView.findViewById(R.id.listContent);
            rl_subscribe_bg = convertView.findViewById(R.id.rl_subscribe_bg);

        }
    }

    @Override
    public int getItemCount() {
        return preferenceSelectedListDetails.size();
    }

    @Override
    public void onBindViewHolder(final SubscriptionHolder viewHolder, final int position) {

        // A description that is not a valid JSON array throws JSONException, which is only
        // printed, and the rest of the card is still bound below.
        try {
            if(!TextUtils.isEmpty(preferenceSelectedListDetails.get(position).getDescription())){
                JSONArray senses = new JSONArray(preferenceSelectedListDetails.get(position).getDescription());
                // Each row inflates layout_text_content and shows its string in the details view.
                ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.layout_text_content, R.id.details, loadContent(senses));
                viewHolder.listContent.setAdapter(arrayAdapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Currency and amount are joined with one space; for example, currency INR and amount 499
        // give "INR 499".
        viewHolder.amount.setText(preferenceSelectedListDetails.get(position).getCurrency()+" "+preferenceSelectedListDetails.get(position).getAmount().toString());
        viewHolder.membership.setText(preferenceSelectedListDetails.get(position).getName());
        viewHolder.period.setText("/ "+preferenceSelectedListDetails.get(position).getType());

        // Every property set in one branch is reset in the other, because a recycled holder keeps
        // the styling of the plan it showed before.
        if(preferenceSelectedListDetails.get(position).getIsSubscribe()==1){
            subscribePlanPos=viewHolder.getAbsoluteAdapterPosition();
            viewHolder.rl_subscribe_bg.setBackgroundResource(R.drawable.ic_subscription_active);
            viewHolder.llSubscribe.setBackgroundResource(0);
            viewHolder.llSubscribe.setBackgroundColor(ContextCompat.getColor(activity, R.color.payment_success));

            viewHolder.membership.setBackgroundColor(ContextCompat.getColor(activity, R.color.payment_success));

            viewHolder.subscribeButton.setText(R.string.subscribed);
        }else{
            viewHolder.rl_subscribe_bg.setBackgroundResource(R.drawable.ic_subscription_inactive);
            viewHolder.llSubscribe.setBackgroundColor(0);
            viewHolder.llSubscribe.setBackgroundResource(R.drawable.res_login_button);

            viewHolder.membership.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            viewHolder.subscribeButton.setText(R.string.subscribe_now);
        }

        // The listener is reattached on every bind and looks up the plan through
        // getAbsoluteAdapterPosition at click time, so it acts on the holder's current position
        // rather than the one captured at bind time.
        viewHolder.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order (VIP, then subscription, then profile completeness, then
                // a pending transaction), and the first match wins.
                if (AppController.getIntegerPreferences("is_vip", 0) == 1) {
                    Logger.showShortMessage(activity, activity.getString(R.string.vip_text));
                }
                else if (AppController.getIntegerPreferences("is_subscribed", 0) == 1
                        || preferenceSelectedListDetails.get(viewHolder.getAbsoluteAdapterPosition()).getIsSubscribe() != 0) {
                    // Reached when the stored is_subscribed flag is 1 or the tapped plan's
                    // getIsSubscribe is non-zero.
                    Logger.showShortMessage(activity, activity.getString(R.string.subscribed_already_text));
                } else {
                    // Payment needs a complete profile first
                    if(TextUtils.isEmpty(AppController.getStringPreference("user_email", ""))||
                            TextUtils.isEmpty(AppController.getStringPreference("name", "BSValue User"))||
                            TextUtils.isEmpty(AppController.getStringPreference("user_mobile", ""))||
                            TextUtils.isEmpty(AppController.getStringPreference("country",""))||
                            TextUtils.isEmpty(AppController.getStringPreference("state",""))||
                            TextUtils.isEmpty(AppController.getStringPreference("city",""))) {
                        // If any one of the six stored profile fields is empty, the user is sent
                        // to edit the profile with request code 101; the name default is
                        // non-empty, so the name counts only when an empty name was stored.
                        Intent profileIntent=new Intent(activity, ProfileEditActivity.class);
                        activity.startActivityForResult(profileIntent, 101);
                    }
                    else if (!AppController.getStringPreference("subscription_status", "").equals("Processing")) {
                        Intent paymentIntent;

                        // The checkout intent carries the plan's amount, currency, type and name,
                        // with its id as text under the video_id key, and it starts with request
                        // code 986 so the host activity can tell this result apart from the
                        // profile edit.
                        paymentIntent = new Intent(activity, CheckOutActivity.class);
                        paymentIntent.putExtra(activity.getString(R.string.isSubscription), true);
                        paymentIntent.putExtra("amount", preferenceSelectedListDetails.get(viewHolder.getAbsoluteAdapterPosition()).getAmount());
                        paymentIntent.putExtra("currency", preferenceSelectedListDetails.get(viewHolder.getAbsoluteAdapterPosition()).getCurrency());
                        paymentIntent.putExtra(activity.getString(R.string.video_id), "" + preferenceSelectedListDetails.get(viewHolder.getAbsoluteAdapterPosition()).getId());
                        paymentIntent.putExtra(activity.getString(R.string.type), preferenceSelectedListDetails.get(viewHolder.getAbsoluteAdapterPosition()).getType());
                        paymentIntent.putExtra(activity.getString(R.string.live_video_title), preferenceSelectedListDetails.get(viewHolder.getAbsoluteAdapterPosition()).getName());
                        activity.startActivityForResult(paymentIntent, 986);

                    } else {
                        // Reached only when subscription_status is exactly Processing; any other
                        // value, including the empty default, allows checkout.
                        Logger.showShortMessage(activity, "Your Previous Transaction is in process, In case of Amount Debit Please wait for Sometime before make another Payment");
                    }

                }
            }
        });
    }
    /**
     * Replaces the content of frame_layout with a TransparentPaymentFragment built from the three
     * given strings and two true flags, tagged with the fragment string resource and added to the
     * back stack so Back removes it.
     */
    public void addPaymentFragment(FragmentActivity activity, String list_events_id, String homestay_overview_section, String event_district_master_id) {
        TransparentPaymentFragment paymentFragment=
                TransparentPaymentFragment.newInstance(list_events_id,homestay_overview_section,event_district_master_id,
                        true,true);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout,paymentFragment,
                        activity.getResources().getString(R.string.fragment))
                .setTransitionStyle(4099).addToBackStack(null)
                .commit();
    }
    /**
     * Collects the description field of each JSON object in array, in order; a null array gives an
     * empty result, and an object without the field gives an empty string.
     */
    public String[] loadContent(JSONArray array){
        if(array==null) return new String[0];
        String[] sRetArray = new String[array.length()];
        for(int i=0; i<array.length(); ++i)
        {
            sRetArray[i] = array.optJSONObject(i).optString("description");
        }
        return sRetArray;
    }

    @Override
    public SubscriptionHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.package_item, viewGroup, false);
        return  new SubscriptionHolder(v);
    }


    /**
     * Callback for a clicked subscription plan.
     */
    public interface ItemClickInterfaceSubscription {

        void onItemClickListener(Activity activity, Integer amount, Integer planId, int position);

    }
}
