/*
 * Runs a card-entry screen in one of three modes, chosen by Intent flags: paying for a
 * subscription, paying for a video, or adding a card. onCreate sets the theme, binds views, reads
 * the mode and any saved-card data from the Intent, creates three presenters and attaches watchers
 * that format the card number and the expiry. The confirm button checks the network, runs a
 * short-circuit chain of validators and sends the data to the presenter for the current mode.
 * Presenters call back into the success methods, which show the transaction receipt, set
 * isPaySuccess to block back navigation and finish the screen after a delay.
 */
package com.gartavia.blacksheepvalue.payment.view;

import helper.FileNameBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.TransactionData;
import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.payment.presenter.PaymentPresenter;
import com.gartavia.blacksheepvalue.purchasevideo.presenter.PurchaseVideoPresenter;
import com.gartavia.blacksheepvalue.purchasevideo.view.IPurchaseVideoView;
import com.gartavia.blacksheepvalue.subscription.presenter.SubscriptionPresenter;
import com.gartavia.blacksheepvalue.subscription.view.ISubscriptionView;
import com.gartavia.blacksheepvalue.views.CreditCardUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Response;

public class PaymentActivity extends AppCompatActivity implements ISubscriptionView, ICardView, CardExpiryTextWatcher.ErrorListener, IPurchaseVideoView {
    @BindView(R.id.cvv_et)
    public EditText cvvEditText;

    @BindView(R.id.filter_text)
    public CheckBox save;

    @BindView(R.id.title_bar_back)
    public ImageView backIv;

    @BindView(R.id.textInput)
    public TextInputLayout cvvTextInput;

    @BindView(R.id.confirm_payment)
    public Button confirmPayment;

    @BindView(R.id.payment_type_val)
    public TextView paymentType;

    @BindView(R.id.trasaction_id_val)
    public TextView transactionId;

    @BindView(R.id.transaction_time_val)
    public TextView transactionTime;

    @BindView(R.id.subscription_type_val)
    public TextView subscribePlanName;

    @BindView(R.id.subscription_type)
    public LinearLayout subscriptionTypeLayout;

    @BindView(R.id.success_subscription)
    public RelativeLayout successSubscribe;

    @BindView(R.id.amount)
    @Nullable
    public TextView amountTv;

    @BindView(R.id.type)
    @Nullable
    public TextView typeTv;

    @BindView(R.id.expire_et)
    public EditText expireEditText;

    @BindView(R.id.card_holder_name)
    public EditText cardHolderName;

    @BindView(R.id.subscribe_detail)
    public LinearLayout subscribeDetail;

    /**
     * subscriptionId, packageId and itemPosition come from the Intent and are passed unchanged to
     * putSubscriptionData.
     */
    private int subscriptionId;
    private int packageId;
    private int itemPosition;
    private boolean isFromSubscribe;
    /**
     * Set once a payment succeeds; from then on onBackPressed does nothing until the delayed
     * finish runs.
     */
    private boolean isPaySuccess;
    private boolean isFromCardActivity;
    private boolean isFromDetail;
    /**
     * isValidationFailure holds the last state reported by the expiry watcher through hasError,
     * and confirm does nothing while it is true.
     */
    private boolean isValidationFailure, mIsFromPurchase;
    private Activity activity;
    public PaymentPresenter paymentPresenter;
    private String amount;
    private String type;
    private String paymentMethod;
    private int cvvText, monthNumberText, yearNumberText;
    private String cvvTextString;
    private String cardNumberText;
    private String cardNameText;
    public SubscriptionPresenter subscriptionPresenter;
    private PurchaseVideoPresenter mPurchaseVideoPresenter;
    /**
     * A nonzero cardId means a saved card was chosen, so fromSubscribePage sends only the id
     * instead of the card details.
     */
    private int cardId;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.card_number_et)
    public EditText cardNumber;
    /**
     * mRawCardNumber holds the text the formatting watcher last wrote back into the card field.
     */
    private String mRawCardNumber, mVideoId;

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After a successful payment, back presses are swallowed so the receipt stays visible
        // until the delayed finish.
        if (!isPaySuccess) {
            super.onBackPressed();
        }
    }

    @Override
    public void subscriptionSuccess(Response<UserResponse> response, int status) {
        // A response without a body is ignored, and the screen stays as it is.
        if (null != response.body()) {
            successSubscribe.setVisibility(View.VISIBLE);
            TransactionData transactionData = response.body().getUserDetails().getTransactionData();
            setPaymentResponseForCard(transactionData);
            // The subscribed flag and plan name are stored in preferences so that other screens
            // can read them.
            AppController.storeIntegerPreference("is_subscribed", 1);
            AppController.storeStringPreferences(activity.getString(R.string.subscribed_plan), transactionData.getPlanName());
            paymentType.setText(paymentMethod);
            isPaySuccess = true;
            if (isFromDetail) {
                launchVideoDetailActivity();
            } else {
                // Outside the detail flow, the receipt is shown for 10 seconds, then MainActivity
                // starts as a new task that clears the back stack.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("payment_page", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Logger.showShortMessage(getApplicationContext(), response.body().getMessage());
                        finish();
                    }
                }, 10000);
            }
        }
    }

    @Override
    public void hasError(boolean isValidationFailure) {
        // Called by CardExpiryTextWatcher; the flag keeps the last value reported until the next
        // report.
        this.isValidationFailure = isValidationFailure;
    }


    /**
     * Reformats the card number on every edit and keeps the caret in a sensible place.
     */
    public class CreditCardNumberFormattingTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The caret position and length are captured before the text is rewritten, because
            // setText moves the caret to the start.
            final int getSelectionEnd = cardNumber.getSelectionEnd();
            final int prevLength = cardNumber.getText().length();

            final String number = CreditCardUtils.handleCardNumber(s.toString());
            mRawCardNumber = number;

            final int currLength = mRawCardNumber.length();

            // The watcher detaches itself while it calls setText, or the rewrite would trigger
            // afterTextChanged again and recurse.
            cardNumber.removeTextChangedListener(this);

            cardNumber.setText(mRawCardNumber);
            final CreditCardUtils.CardType type = CreditCardUtils.selectCardType(mRawCardNumber.replace(" ", ""));
            // The mask is used only for its length, 17 for AMEX and 19 otherwise, to cap the caret
            // position.
            final String maskedNumber = type == CreditCardUtils.CardType.AMEX_CARD ? "XXXX XXXXXX XXXXX" : "XXXX XXXX XXXX XXXX";
            final int maskedNumberLen = maskedNumber.length();

            // The caret goes to the end of the text, but never past the mask length.
            cardNumber.setSelection(cardNumber.length() <= maskedNumberLen ? cardNumber.length() : maskedNumberLen);

            cardNumber.addTextChangedListener(this);

            // If the edit did not lengthen the text and the caret was inside it, the caret is
            // restored there; deleting a middle digit keeps the caret in place instead of jumping
            // it to the end.
            if (currLength <= prevLength && getSelectionEnd < currLength) {
                cardNumber.setSelection(getSelectionEnd);
            }

        }

    }

    /**
     * Static accessors let code outside the instance read or replace the formatted card text.
     */
    public static String getRawCardNumber(PaymentActivity paymentActivity) {
        return paymentActivity.mRawCardNumber;
    }

    public static void setRawCardNumber(PaymentActivity paymentActivity, String rawCardNumber) {
        paymentActivity.mRawCardNumber = rawCardNumber;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views inflate with it.
        int theme = com.gartavia.blacksheepvalue.app.Utils.isDarkThemeEnabled() ?
                R.style.AppThemeDark : R.style.AppTheme;
        setAppTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptionsnew);
        ButterKnife.bind(this);
        activity = this;
        Intent intent = getIntent();
        com.gartavia.blacksheepvalue.app.Utils.setUpUi(findViewById(R.id.parent_layout), this);
        // Most extra keys come from string resources; missing ints default to 0, except
        // itemPosition, which defaults to -1.
        subscriptionId = intent.getIntExtra(activity.getString(R.string.subscription_plan_id), 0);
        packageId = intent.getIntExtra(activity.getString(R.string.payment_method_id), 0);
        itemPosition = intent.getIntExtra(activity.getString(R.string.item_position), -1);
        isFromSubscribe = intent.getBooleanExtra(activity.getString(R.string.isSubscription), false);
        isFromCardActivity = intent.getBooleanExtra(activity.getString(R.string.card_activity), false);
        cardId = intent.getIntExtra("card_id", 0);
        cardNumberText = intent.getStringExtra(activity.getString(R.string.card_number));
        cardNameText = intent.getStringExtra(activity.getString(R.string.card_name));
        monthNumberText = intent.getIntExtra(activity.getString(R.string.month), 0);
        yearNumberText = intent.getIntExtra(activity.getString(R.string.year), 0);
        cvvText = intent.getIntExtra(activity.getString(R.string.cvv), 0);
        isFromDetail = intent.getBooleanExtra("fromDetail", false);
        paymentMethod = intent.getStringExtra("payment_type");
        mIsFromPurchase = intent.getBooleanExtra("isPurchase", false);
        mVideoId = intent.getStringExtra(getString(R.string.video_id));
        // The CVV field accepts at most 3 characters, which matches the exact length that
        // validateCvvValue requires.
        cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        cvvTextInput.setHintEnabled(false);
        // The CVV comes as a number, so a leading zero is put back: 12 is shown as "012".
        cvvTextString = String.format(Locale.ENGLISH, "%03d", cvvText);
        paymentPresenter = new PaymentPresenter(this);
        subscriptionPresenter = new SubscriptionPresenter(this);
        mPurchaseVideoPresenter = new PurchaseVideoPresenter(this);
        mRawCardNumber = "";
        cardNumber.addTextChangedListener(new CreditCardNumberFormattingTextWatcher());
        // The expiry watcher reports its validation state back to this activity through hasError.
        CardExpiryTextWatcher cardExpiryMaskTextWatcher = new CardExpiryTextWatcher(activity, expireEditText);
        cardExpiryMaskTextWatcher.setErrorListener(this);
        expireEditText.addTextChangedListener(cardExpiryMaskTextWatcher);
        // The expiry field is capped at 5 characters, the length of an "MM/YY" entry.
        expireEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        // Subscribe mode shows the save checkbox and plan details; purchase mode hides both; any
        // other launch is add-card mode with a "save card" button.
        if (isFromSubscribe) {
            save.setVisibility(View.VISIBLE);
            subscribeDetail.setVisibility(View.VISIBLE);
            confirmPayment.setText(R.string.pay_securely);
            toolbarTitle.setText(activity.getString(R.string.credit_debit));
        } else if (mIsFromPurchase) {
            save.setVisibility(View.VISIBLE);
            subscribeDetail.setVisibility(View.GONE);
            confirmPayment.setText(R.string.pay_securely);
            save.setVisibility(View.GONE);
            toolbarTitle.setText(activity.getString(R.string.credit_debit));
        } else {
            save.setVisibility(View.GONE);
            subscribeDetail.setVisibility(View.GONE);
            confirmPayment.setText(R.string.save_card);
            toolbarTitle.setText(activity.getString(R.string.credit_debit_add));
        }
        // A launch from the card list fills the fields with the saved card and locks them, so only
        // the pay button remains active.
        if (isFromCardActivity) {
            // Setting the number here runs the formatting watcher, which rewrites it through
            // handleCardNumber.
            cardNumber.setText(cardNumberText);
            cardHolderName.setText(cardNameText);
            expireEditText.setText(monthNumberText + "/" + yearNumberText);
            cvvEditText.setText(cvvTextString);
            save.setVisibility(View.GONE);
            subscribeDetail.setVisibility(View.VISIBLE);
            cardNumber.setEnabled(false);
            cvvEditText.setEnabled(false);
            cardHolderName.setEnabled(false);
            expireEditText.setEnabled(false);
            confirmPayment.setText(R.string.pay_securely);
        }
        amount = intent.getStringExtra(activity.getString(R.string.amount));
        type = intent.getStringExtra(activity.getString(R.string.type));
        // The amount extra is shown after the currency string resource.
        amountTv.setText(getApplicationContext().getString(R.string.Rs) + amount);
        typeTv.setText(FileNameBuilder.create("/").append(type).toString());
    }

    public void setAppTheme(@StyleRes int theme) {
        setTheme(theme);
    }

    /**
     * After 5 seconds, returns RESULT_OK with is_pay_success and the fromDetail flag to the
     * calling activity and finishes.
     */
    private void launchVideoDetailActivity() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.is_pay_success), true);
                intent.putExtra("fromDetail", getFromDetail(PaymentActivity.this));
                setResult(RESULT_OK, intent);
                finish();
            }
        }, 5000L);
    }

    private void setPaymentResponseForCard(TransactionData transactionData) {
        transactionId.setText(transactionData.getTransactionId());
        String updatedAt = transactionData.getUpdatedAt();
        // Server time arrives as "dd MMM yyyy HH:mm:ss" and is shown as "MMM dd yyyy h:mm a" on a
        // 12-hour clock. The server's month names are English; the shown ones follow the device
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        Date dateOld;
        try {
            dateOld = formatter.parse(updatedAt);
        } catch (ParseException ex) {
            dateOld = null;
            Logger.logError(ex);
        }
        // If parsing fails, the raw server string is shown unchanged instead of a reformatted
        // time.
        String newdateStrings = dateOld != null ? new SimpleDateFormat("MMM dd yyyy h:mm a").format(dateOld) : updatedAt;
        transactionTime.setText(newdateStrings);
        // A receipt without a plan name hides the plan row entirely.
        if (!TextUtils.isEmpty(transactionData.getPlanName())) {
            subscribePlanName.setText(transactionData.getPlanName());
        } else {
            subscriptionTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each validator returns true, or puts focus and an error message on its field and returns
     * false.
     */
    private boolean validateName(String name) {
        if (!TextUtils.isEmpty(name)) {
            return true;
        } else {
            cardHolderName.requestFocus();
            cardHolderName.setError(getString(R.string.card_name_validation));
        }
        return false;
    }

    private boolean validateNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            return true;
        } else {
            cardNumber.requestFocus();
            cardNumber.setError(getString(R.string.card_number_validation));
        }
        return false;
    }

    private boolean validateNumberValue(String number) {
        // 19 characters is 16 digits plus the three spaces added by the formatting watcher; an
        // AMEX number is 15 digits plus two spaces, 17 characters.
        if (number.length() == (CreditCardUtils.selectCardType(number.replace(" ", "")) == CreditCardUtils.CardType.AMEX_CARD ? 17 : 19)) {
            return true;
        } else {
            cardNumber.requestFocus();
            cardNumber.setError(getString(R.string.card_number_value_validation));
        }
        return false;
    }

    private boolean validateMonth(String month) {
        if (!TextUtils.isEmpty(month)) {
            return true;
        } else {
            expireEditText.requestFocus();
            expireEditText.setError(getString(R.string.expiry_validation));
        }
        return false;
    }

    private boolean validateMonthValue(String month) {
        // Only the length is checked here, so "12/25" passes; any check of the month's value is
        // left to the expiry watcher.
        if (month.length() >= 5) {
            return true;
        } else {
            expireEditText.requestFocus();
            expireEditText.setError(getString(R.string.invalid_month));
        }
        return false;
    }

    private boolean validateCvv(String cvv) {
        if (!TextUtils.isEmpty(cvv)) {
            return true;
        } else {
            cvvEditText.requestFocus();
            cvvEditText.setError(getString(R.string.cvv_number_validation));
        }
        return false;
    }

    private boolean validateCvvValue(String cvv) {
        if (cvv.length() == 3) {
            return true;
        } else {
            cvvEditText.requestFocus();
            cvvEditText.setError(getString(R.string.cvv_number_value_validation));
        }
        return false;
    }

    /**
     * The chain runs in this order: expiry empty, expiry length, CVV empty, CVV length, then name;
     * && stops at the first failure, so only one field shows an error at a time.
     */
    private boolean validateMonthYear(String monthYear) {
        return validateMonth(monthYear) && validateMonthValue(monthYear) && validation();
    }

    /**
     * This reads the CVV and name fields directly instead of taking arguments, so the chain does
     * not depend on its parameter for them.
     */
    private boolean validation() {
        return validateCvv(cvvEditText.getText().toString()) && validateCvvValue(cvvEditText.getText().toString()) && validateName(cardHolderName.getText().toString());
    }

    @OnClick(R.id.confirm_payment)
    public void confirmPaymentButtonClick() {
        // Without a network connection, only a toast is shown and no validation runs.
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            // The card number is checked first, as empty and then by formatted length, before the
            // expiry, CVV and name checks.
            if (validateNumber(cardNumber.getText().toString()) && validateNumberValue(cardNumber.getText().toString()) && validateMonthYear(expireEditText.getText().toString())) {
                // Even when every field passes, a failure reported by the expiry watcher blocks
                // submission without a new message.
                if (!isValidationFailure) {
                    if (isFromSubscribe) {
                        fromSubscribePage();
                    } else if (mIsFromPurchase) {
                        mPurchaseVideoPresenter.purchaseVideo(this, mVideoId, amount);
                    } else {
                        // Add-card mode sends the card field's text as shown, spaces included.
                        paymentPresenter.sendPaymentDatas(this, cardHolderName.getText().toString(), cardNumber.getText().toString(), cvvEditText.getText().toString(), expireEditText.getText().toString());
                    }
                }
            }
        } else {
            Logger.showShortMessage(getApplicationContext(), getString(R.string.check_internet));
        }
    }

    /**
     * Builds the card parameters for a subscription payment and hands them, with the plan ids, to
     * the subscription presenter.
     */
    private void fromSubscribePage() {
        String month, year;
        month = "";
        year = "";
        HashMap<String, String> cardParams = new HashMap<>();
        String expiryMonth = expireEditText.getText().toString();
        if (!expiryMonth.equals("")) {
            // The expiry splits on "/", and parseInt drops leading zeros; for example, "03/27"
            // gives month "3" and year "27".
            String[] expiryMonths = expiryMonth.split("/");
            month = expiryMonths[0];
            year = expiryMonths[1];
            month = String.valueOf(Integer.parseInt(month));
            year = String.valueOf(Integer.parseInt(year));
        }
        // All whitespace is stripped, so "4111 1111 1111 1111" is sent as sixteen digits.
        String cardNumberTemp = cardNumber.getText().toString().replaceAll("\\s+", "");
        // A saved card sends only its id; a new card sends its full details and the save choice as
        // "1" or "0".
        if (cardId != 0) {
            cardParams.put("card_id", String.valueOf(cardId));
        } else {
            cardParams.put("is_save", save.isChecked() ? "1" : "0");
            cardParams.put("name", cardHolderName.getText().toString());
            cardParams.put("card_number", cardNumberTemp);
            cardParams.put("cvv", cvvEditText.getText().toString());
            cardParams.put("month", month);
            cardParams.put("year", year);
            cardParams.put("payment_type", "credit");
            cardParams.put("coupon_code", "");
        }
        subscriptionPresenter.putSubscriptionData(activity, subscriptionId, packageId, itemPosition, cardParams);
    }

    @Override
    public void onPurchaseVideoListPresenterSuccess(boolean isPurchaseListFetched, Response<TransactionResponse> response) {

    }

    /**
     * Handles a video purchase the same way as subscriptionSuccess, but stores no preferences and
     * always returns through the delayed result.
     */
    @Override
    public void purchaseVideoSuccess(Response<UserResponse> response) {
        if (null != response.body()) {
            successSubscribe.setVisibility(View.VISIBLE);
            TransactionData transactionData = response.body().getUserDetails().getTransactionData();
            setPaymentResponseForCard(transactionData);
            isPaySuccess = true;
            if (mIsFromPurchase) {
                Logger.showShortMessage(getApplicationContext(), response.body().getMessage());
                launchVideoDetailActivity();
            }
        }
    }

    /**
     * Static accessors give the delayed runnable access to the instance's fields.
     */
    public static boolean getFromDetail(PaymentActivity paymentActivity) {
        return paymentActivity.isFromDetail;
    }

    public static Activity getActivity(PaymentActivity paymentActivity) {
        return paymentActivity.activity;
    }

    /**
     * API failures, internet failures and the other unused callbacks leave this screen unchanged.
     */
    @Override
    public void onApiFailure(String message) {

    }

    @Override
    public void onInternetFailure(String message) {

    }

    @Override
    public void getResponseMessage(Response<UserResponse> response) {

    }

    @Override
    public void onSuccessSubscriptionStatus(Response<UserResponse> response, int status) {

    }

    /**
     * In subscribe mode the result is set but the screen stays open; in other modes the message is
     * shown and the screen finishes with RESULT_OK.
     */
    @Override
    public void onSuccessAddCard(boolean isSuccess, Response<UserResponse> response) throws IOException {
        if (isSuccess) {
            Logger.showShortMessage(this, response.body().getMessage());
        }
        if (isFromSubscribe) {
            setResult(RESULT_OK);
        } else {
            Logger.showShortMessage(getApplicationContext(), response.body().getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSuccessGetCardList(boolean isSuccess, Response<UserResponse> response) throws IOException {

    }

    @Override
    public void onSuccessDeleteCard(boolean isSuccess, Response<UserResponse> response) throws IOException {

    }
}
