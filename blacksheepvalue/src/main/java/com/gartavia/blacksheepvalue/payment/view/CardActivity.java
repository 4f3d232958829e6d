/*
 * Loads the saved cards through PaymentPresenter into one list that CardPagerAdapter pages over,
 * and records the picked card's id and CVV field as the adapter reports each tap. The confirm
 * button checks that CVV and starts PaymentActivity with the card's details under request code
 * 987; an OK result is passed back to this screen's caller and closes it. A delete goes to the
 * presenter, whose reply reloads the list, so the clear-and-refill in the list callback keeps the
 * pages in step with the server.
 */
package com.gartavia.blacksheepvalue.payment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.CardData;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.payment.presenter.CardPagerAdapter;
import com.gartavia.blacksheepvalue.payment.presenter.PaymentPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The viewer's saved cards, one page each (CardPagerAdapter). When paying (a subscription or a
 * purchase) a card is picked and its CVV typed, and PaymentActivity pays with it; otherwise a card
 * can be deleted.
 */
public class CardActivity extends AppCompatActivity implements ICardView, CardPagerAdapter.ItemClickInterfaceCardList {

    /**
     * Shared with the adapter, so it is changed in place and the adapter notified rather than the
     * list being replaced.
     */
    private final List<CardData> cards = new ArrayList<>();
    private CardPagerAdapter adapter;
    private PaymentPresenter paymentPresenter;
    private EditText selectedCvv;
    /**
     * Holds the checked CVV text just before it is parsed into the intent extra.
     */
    private String cvvValue = "";
    /**
     * Card id from the last page tap; 0 until one is picked, which matches no card unless a card
     * has id 0.
     */
    private int selectedCardId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views inflated below use it.
        setTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.credit_debit);
        findViewById(R.id.title_bar_back).setOnClickListener(view -> finish());
        findViewById(R.id.confirm_payment).setOnClickListener(view -> onPay());
        // The two flags from the starting intent tell the adapter whether this is a subscription
        // or a purchase; both default to false.
        adapter = new CardPagerAdapter(this, cards, this, this,
                getIntent().getBooleanExtra(getString(R.string.isSubscription), false), getIntent().getBooleanExtra("isPurchase", false));
        ((ViewPager) findViewById(R.id.card_pager)).setAdapter(adapter);
        paymentPresenter = new PaymentPresenter(this);
        paymentPresenter.getCardList(this);
    }

    public int getSelectedPosition() {
        return adapter.selectedPosition;
    }

    public void setEditTextValue(String value) {
        cvvValue = value;
    }

    /** The CVV field of the picked card's page. */
    public void setView(EditText cvvField) {
        selectedCvv = cvvField;
    }

    @Override
    public void onItemClickListener(Activity activity, int id, int position) {
        paymentPresenter.deleteCard(this, id);
    }

    @Override
    public void onLayoutClickListener(String cardNumber, int month, int year, String cardName, boolean isSelectedState, int cardId, EditText cvvField) {
        // Only the id is kept, not the card; onPay looks it up in the current list.
        selectedCardId = cardId;
        selectedCvv = cvvField;
    }

    /** Pays with the picked card: PaymentActivity gets its details and the CVV, and its result is this screen's. */
    private void onPay() {
        CardData card = null;
        // The last card with a matching id wins; with none, or no CVV field yet, the button does
        // nothing.
        for (CardData each : cards) if (each.getId() == selectedCardId) card = each;
        if (card == null || selectedCvv == null) return;
        String cvv = selectedCvv.getText().toString().trim();
        // Fewer than 3 characters after trimming shows the error on the field, e.g. "12" stops
        // here while "123" goes on.
        if (cvv.length() < 3) {
            selectedCvv.setError(getString(R.string.cvv_number_validation));
            return;
        }
        setEditTextValue(cvv);
        Intent intent = new Intent(this, PaymentActivity.class);
        // Copies this screen's own extras, such as the subscription and purchase flags, so
        // PaymentActivity sees how it was reached.
        intent.putExtras(getIntent());
        intent.putExtra(getString(R.string.card_activity), true);
        intent.putExtra("card_id", card.getId());
        intent.putExtra(getString(R.string.card_number), card.getCardNumber());
        intent.putExtra(getString(R.string.card_name), card.getName());
        intent.putExtra(getString(R.string.month), card.getMonth());
        intent.putExtra(getString(R.string.year), card.getYear());
        intent.putExtra(getString(R.string.cvv), Integer.parseInt(cvvValue));
        startActivityForResult(intent, 987);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or a cancelled payment leaves this screen open for another try.
        if (requestCode == 987 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onSuccessGetCardList(boolean success, Response<UserResponse> response) {
        // Cleared first so a reload after a delete does not duplicate cards; a failed reply leaves
        // the pager empty.
        cards.clear();
        if (success && response.body().getUserDetails().getCardData() != null) {
            cards.addAll(response.body().getUserDetails().getCardData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessDeleteCard(boolean success, Response<UserResponse> response) {
        Logger.showShortMessage(this, response.body().getMessage());
        paymentPresenter.getCardList(this);
    }

    @Override
    public void onSuccessAddCard(boolean success, Response<UserResponse> response) {
    }

    @Override
    public void onInternetFailure(String networkFailureMessage) {
        Logger.showShortMessage(this, networkFailureMessage);
    }
}
