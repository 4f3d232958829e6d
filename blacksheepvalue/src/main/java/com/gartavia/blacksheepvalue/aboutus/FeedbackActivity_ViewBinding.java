/*
 * Binds one activity to one view tree and undoes it once. The one-argument constructor searches
 * the window's decor view, so the activity's layout must already be set, or the required lookups
 * throw. The same view is found once and serves as both the backIv field and the click target.
 * unbind reverses the binding: it clears the three fields and the listener.
 */
package com.gartavia.blacksheepvalue.aboutus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;
import com.hbb20.CountryCodePicker;

/**
 * Binds toolbarTitle, backIv and cpp and wires the back icon's click to onBackPress. Written in the
 * form of the generated bindings beside it, as the build runs no binding compiler.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept only so unbind can take off the click listener set below.
     */
    private View backIconView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
        target = activity;

        View view;
        activity.toolbarTitle = Utils.findRequiredViewAsType(
                source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_back,
                "field 'backIv' and method 'onBackPress'");
        activity.backIv = Utils.castView(view,
                R.id.title_bar_back, "field 'backIv'",
                ImageView.class);
        backIconView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
        // onBackPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onBackPress();
            }
        });
        activity.cpp = Utils.findRequiredViewAsType(
                source, R.id.cpp, "field 'cpp'", CountryCodePicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set before the fields are cleared, so a second unbind finds null and throws instead of
        // clearing again.
        this.target = null;

        target.toolbarTitle = null;
        target.backIv = null;
        target.cpp = null;

        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
