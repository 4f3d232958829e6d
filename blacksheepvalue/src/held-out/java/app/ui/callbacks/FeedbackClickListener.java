/*
 * Forwards a view click to one of two static handlers on FeedbackActivity, passing the activity
 * held at construction along with the clicked view; no other state is kept.
 */
package app.ui.callbacks;

import android.view.View;

import com.gartavia.blacksheepvalue.aboutus.FeedbackActivity;

/**
 * The caller picks the type. Only 0 selects handleViewClick, and every other value goes to
 * handleActionClick.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * Both fields are final, so an instance routes every click to the same handler for its whole
     * life.
     */
    public final int type;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = activity;
        switch (type) {
            case 0:
                FeedbackActivity.handleViewClick(feedbackActivity, view);
                return;
            default:
                FeedbackActivity.handleActionClick(feedbackActivity, view);
                return;
        }
    }
}
