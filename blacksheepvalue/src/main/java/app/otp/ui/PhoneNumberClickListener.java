/*
 * Forwards a click to one of three static handlers of PhoneNumberActivity, picked by the kind
 * fixed at construction: 0 calls dispatchSignUpClick, 1 calls dispatchGetOtpClick, and any other
 * value calls dispatchBackArrowClick.
 */
package app.otp.ui;

import android.view.View;

import com.gartavia.blacksheepvalue.otp.view.PhoneNumberActivity;

public final class PhoneNumberClickListener implements View.OnClickListener {
    /** Selects which click handler of the activity is invoked. */
    public final int kind;
    public final PhoneNumberActivity activity;

    public PhoneNumberClickListener(PhoneNumberActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PhoneNumberActivity.dispatchSignUpClick(this.activity, view);
                return;
            case 1:
                PhoneNumberActivity.dispatchGetOtpClick(this.activity, view);
                return;
            // Any kind other than 0 or 1, such as 2 or -1, ends here.
            default:
                PhoneNumberActivity.dispatchBackArrowClick(this.activity, view);
                return;
        }
    }
}
