/*
 * Reformats the expiry field after every edit and flags bad dates. Each change strips the "/" and
 * takes the first two digits as the month and the rest as the year. The month must be 1 to 12, and
 * once four digits are present the date is checked against the current month. The text is then
 * rebuilt by CreditCardUtils.handleExpiration and written back with this watcher detached.
 * setErrorListener must be called before the watcher is attached, because afterTextChanged calls
 * the listener on every edit.
 */
package com.gartavia.blacksheepvalue.payment.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.views.CreditCardUtils;

import java.util.Calendar;

/**
 * CardExpiryTextWatcher is a TextWatcher implementation that reformats the text entered into a card
 * expiry EditText using {@link CreditCardUtils} and reports an invalid month or an expired date
 * through an {@link ErrorListener}.
 */
public class CardExpiryTextWatcher implements TextWatcher {
    private EditText expireEditText;
    public Activity activity;
    private ErrorListener errorListener;
    /**
     * When false, the month and expiry checks are skipped but the text is still reformatted.
     */
    public boolean validationEnabled = true;

    public interface ErrorListener {
        void hasError(boolean hasErrors);
    }

    public CardExpiryTextWatcher(Activity context, EditText expiryEditText) {
        activity = context;
        this.expireEditText = expiryEditText;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit first reports no error; a check further down may then report true.
        errorListener.hasError(false);

        String initial = editable.toString();
        // remove the "/" separator
        String processed = initial.replace("/", "");

        String month = "";
        String year = "";

        // For example, "12/25" becomes "1225", giving month "12" and year "25". With fewer than
        // two digits, such as "1", the else branch makes the whole input the month and leaves the
        // year empty.
        if (processed.length() >= 2) {
            month = processed.substring(0, 2);
            if (processed.length() > 2) {
                year = processed.substring(2);
            }

            if (validationEnabled) {
                int monthInt = Integer.parseInt(month);
                // "00" or "13" sets the error and returns before reformatting, so the text stays
                // exactly as typed.
                if (monthInt <= 0 || monthInt >= 13) {
                    expireEditText.setError(activity.getString(R.string.invalid_month));
                    errorListener.hasError(true);
                    return;
                } else if (processed.length() >= 4) {
                    validation(processed, year, monthInt);
                }
            }
        } else {
            month = processed;
        }

        // Caret and length are read before setText, which moves the caret to the end.
        int cursorPosition = expireEditText.getSelectionEnd();
        int oldLength = expireEditText.getText().length();
        String formattedExpiry = CreditCardUtils.handleExpiration(month, year);

        // new string length
        int newLength = formattedExpiry.length();

        // update the EditText
        expireEditText.removeTextChangedListener(this);
        expireEditText.setText(formattedExpiry);
        expireEditText.setSelection(formattedExpiry.length());
        expireEditText.addTextChangedListener(this);

        // If the text grew or the caret was at or past the new end, the caret stays at the end.
        // Otherwise a middle edit or deletion is undone by restoring the caret to its earlier
        // spot.
        if (newLength > oldLength || cursorPosition >= newLength) {
            // no need to modify cursor position
        } else {
            // into the not-moving section or deleted section, reset cursor position
            expireEditText.setSelection(cursorPosition);
        }
    }

    /**
     * Two-digit years are put in the current millennium: in 2024, "25" becomes 2000 + 25 = 2025.
     * Calendar.MONTH is zero-based, hence the +1. A card expiring in the current month passes.
     */
    private void validation(String processed, String year, int monthInt) {
        if (processed.length() >= 4) {
            int yearInt = Integer.parseInt(year);
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);
            int currentMonth = cal.get(Calendar.MONTH) + 1;

            yearInt = (currentYear / 1000) * 1000 + yearInt;

            if (yearInt < currentYear) {
                expireEditText.setError(activity.getString(R.string.card_expired));
                errorListener.hasError(true);
            } else if (yearInt == currentYear && monthInt < currentMonth) {
                expireEditText.setError(activity.getString(R.string.card_expired));
                errorListener.hasError(true);
            }
        }
    }

}
