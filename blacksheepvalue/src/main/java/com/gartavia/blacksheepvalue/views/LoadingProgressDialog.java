package com.gartavia.blacksheepvalue.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request runs. With the three-argument form the flag says whether Back
 * may dismiss it; the one-argument form may be dismissed. The window behind is dimmed unless
 * setDimDialog(false) is called before showProgress.
 */
public class LoadingProgressDialog extends Dialog {

    private boolean dimDialog = true;

    public LoadingProgressDialog(Context context) {
        this(context, 0, true);
    }

    public LoadingProgressDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        frame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setDimDialog(boolean dimDialog) {
        this.dimDialog = dimDialog;
    }

    /**
     * Shows the spinner, unless the activity it belongs to is already finishing.
     */
    public void showProgress() {
        Context context = getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (getWindow() != null) {
            if (dimDialog) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        show();
    }
}
