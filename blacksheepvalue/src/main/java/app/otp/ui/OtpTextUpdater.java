package app.otp.ui;

import com.gartavia.blacksheepvalue.otp.view.OtpActivity;
import com.gartavia.blacksheepvalue.views.TypefaceEditText;

public final class OtpTextUpdater {
    /**
     * Requires 0 <= start <= end <= code length, else substring throws; (0, 1) copies the first
     * character.
     */
    public static void applyOtpSegment(OtpActivity otpActivity, int start, int end, TypefaceEditText typefaceEditText) {
        String otpCode = OtpActivity.getOtpCode(otpActivity);
        typefaceEditText.setText(otpCode.substring(start, end));
    }
}
