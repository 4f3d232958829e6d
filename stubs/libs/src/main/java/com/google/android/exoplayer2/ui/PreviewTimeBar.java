/*
 * Turns ExoPlayer's DefaultTimeBar into a PreviewBar that drives a previewseekbar PreviewDelegate.
 * The bar registers itself as its own scrub listener. Each setPosition or setDuration also passes
 * the new progress and max to the delegate, and each scrub start, move and stop is forwarded to
 * it. Until a frame is attached, every layout asks PreviewDelegate.findPreviewView to search the
 * parent for the frame.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.github.rubensousa.previewseekbar.PreviewBar;
import com.github.rubensousa.previewseekbar.PreviewDelegate;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.animator.PreviewAnimator;

/**
 * Stand-in for PreviewTimeBar, the ExoPlayer time bar of previewseekbar-exoplayer, which no registry
 * here serves. It is ExoPlayer's DefaultTimeBar made a PreviewBar: the preview itself (showing the
 * frame beside the scrubber and asking the PreviewLoader for the picture at the scrubbed position)
 * is handed on to the served previewseekbar's PreviewDelegate. The frame is the FrameLayout with the
 * id "previewFrameLayout" beside the bar in its parent.
 */
public class PreviewTimeBar extends DefaultTimeBar implements PreviewBar, TimeBar.OnScrubListener {
    private final PreviewDelegate delegate;
    private long position;
    private long duration;
    private int scrubberColor;

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new PreviewDelegate(this);
        addListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!delegate.isPreviewViewAttached() && getParent() instanceof ViewGroup) {
            int id = getResources().getIdentifier("previewFrameLayout", "id", getContext().getPackageName());
            FrameLayout frame = PreviewDelegate.findPreviewView((ViewGroup) getParent(), id == 0 ? -1 : id);
            if (frame != null) {
                delegate.attachPreviewView(frame);
            }
        }
    }

    @Override
    public void setPosition(long position) {
        super.setPosition(position);
        this.position = position;
        if (delegate != null) {
            delegate.updateProgress(getProgress(), getMax());
        }
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        this.duration = duration;
        if (delegate != null) {
            delegate.updateProgress(getProgress(), getMax());
        }
    }

    @Override
    public void setScrubberColor(int scrubberColor) {
        super.setScrubberColor(scrubberColor);
        this.scrubberColor = scrubberColor;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        this.position = position;
        delegate.onScrubStart();
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        this.position = position;
        delegate.onScrubMove(getProgress(), true);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        this.position = position;
        delegate.onScrubStop();
    }

    @Override
    public int getProgress() {
        return (int) position;
    }

    @Override
    public int getMax() {
        return (int) Math.max(duration, 0);
    }

    @Override
    public int getThumbOffset() {
        return 0;
    }

    @Override
    public int getScrubberColor() {
        return scrubberColor;
    }

    @Override
    public boolean isShowingPreview() {
        return delegate.isShowingPreview();
    }

    @Override
    public boolean isPreviewEnabled() {
        return delegate.isPreviewEnabled();
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
        delegate.setPreviewEnabled(enabled);
    }

    @Override
    public void showPreview() {
        delegate.show();
    }

    @Override
    public void hidePreview() {
        delegate.hide();
    }

    @Override
    public void setAutoHidePreview(boolean autoHide) {
        delegate.setAutoHidePreview(autoHide);
    }

    @Override
    public void setPreviewAnimator(PreviewAnimator animator) {
        delegate.setAnimator(animator);
    }

    @Override
    public void setPreviewAnimationEnabled(boolean enabled) {
        delegate.setAnimationEnabled(enabled);
    }

    @Override
    public void setPreviewLoader(PreviewLoader previewLoader) {
        delegate.setPreviewLoader(previewLoader);
    }

    @Override
    public void setPreviewThumbTint(int color) {
        setScrubberColor(color);
    }

    @Override
    public void setPreviewThumbTintResource(int colorResource) {
        setScrubberColor(ContextCompat.getColor(getContext(), colorResource));
    }

    @Override
    public void attachPreviewView(FrameLayout previewView) {
        delegate.attachPreviewView(previewView);
    }

    @Override
    public void addOnScrubListener(PreviewBar.OnScrubListener listener) {
        delegate.addOnScrubListener(listener);
    }

    @Override
    public void removeOnScrubListener(PreviewBar.OnScrubListener listener) {
        delegate.removeOnScrubListener(listener);
    }

    @Override
    public void addOnPreviewVisibilityListener(PreviewBar.OnPreviewVisibilityListener listener) {
        delegate.addOnPreviewVisibilityListener(listener);
    }

    @Override
    public void removeOnPreviewVisibilityListener(PreviewBar.OnPreviewVisibilityListener listener) {
        delegate.removeOnPreviewVisibilityListener(listener);
    }
}
