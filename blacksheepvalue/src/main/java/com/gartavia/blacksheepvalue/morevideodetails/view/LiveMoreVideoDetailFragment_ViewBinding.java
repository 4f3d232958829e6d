/*
 * ButterKnife binding for LiveMoreVideoDetailFragment. The constructor finds the
 * favourites_recycler view in the inflated layout and assigns it to loadMoreView, and unbind
 * clears that field and the stored target.
 */
package com.gartavia.blacksheepvalue.morevideodetails.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class LiveMoreVideoDetailFragment_ViewBinding implements Unbinder {
    private LiveMoreVideoDetailFragment target;

    @UiThread
    public LiveMoreVideoDetailFragment_ViewBinding(LiveMoreVideoDetailFragment target, View source) {
        this.target = target;

        // ButterKnife throws if the id is absent or the view is not a RecyclerView, naming the
        // field in the message.
        target.loadMoreView = Utils.findRequiredViewAsType(source, R.id.favourites_recycler, "field 'loadMoreView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMoreVideoDetailFragment target = this.target;
        // A second unbind finds target null and throws, so unbinding is allowed once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadMoreView = null;
    }
}
