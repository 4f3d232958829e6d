/*
 * Shows messages as custom toasts inflated from a shared layout, keeping at most one long and one
 * short toast at a time by cancelling the earlier one before showing a new one. Failures inside
 * the toast methods are caught and passed to logError.
 */
package com.gartavia.blacksheepvalue.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartavia.blacksheepvalue.R;

public class Logger {
    private Logger() {
    }

    private static String tag = "Vplay:::";
    private static Toast toast;
    private static Toast toastLong;

    public static void logInfo(final String message) {
    }

    public static void logErrorThrowable(String message, Throwable throwable) {
    }

    public static void logError(Exception exception) {
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            exception.getMessage();
        }
    }

    /**
     * The context must be an Activity, since the cast needs it for the inflater; any other context
     * throws inside the try, so the message is not shown.
     */
    public static void showLongMessage(Context context, String string) {
        try {
            View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
            text.setText(string);
            // Cancelling the stored toast first means repeated calls replace the message instead
            // of queuing it.
            if (toastLong != null)
                toastLong.cancel();
            // The application context keeps the toast from holding the Activity, while the static
            // field keeps only the newest toast.
            toastLong = new Toast(context.getApplicationContext());
            // Centred horizontally at the bottom, raised 160 pixels.
            toastLong.setGravity(Gravity.BOTTOM, 0, 160);
            toastLong.setDuration(Toast.LENGTH_LONG);
            toastLong.setView(layout);
            toastLong.show();
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Uses its own field, so a short toast never cancels a long one.
     */
    public static void showShortMessage(Context context, String string) {
        try {
            View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.custom_toast_message);
            text.setText(string);
            if (toast != null)
                toast.cancel();
            toast = new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, 160);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            logError(e);
        }
    }
}
