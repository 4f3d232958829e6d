package com.gartavia.blacksheepvalue.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * The clickable "read more" / "read less" part of a long text: bold, not underlined. What a click
 * does is left to the caller.
 */
public abstract class ReadmoreTextView extends ClickableSpan {

    public ReadmoreTextView(Context context) {
        super();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
