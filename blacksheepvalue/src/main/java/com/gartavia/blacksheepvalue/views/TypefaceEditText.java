package com.gartavia.blacksheepvalue.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.gartavia.blacksheepvalue.app.AppController;

/**
 * An EditText in the app's font (assets/Font), keeping the style its attributes ask for.
 */
public class TypefaceEditText extends AppCompatEditText {

    static final String APP_FONT = "sofia_pro_regular_az.ttf";

    public TypefaceEditText(Context context) {
        this(context, null);
    }

    public TypefaceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppFont(this);
    }

    /**
     * The font is loaded once through AppController and shared by every widget. The layout editor
     * has no AppController, so it keeps the default font.
     */
    static void applyAppFont(TextView view) {
        if (view.isInEditMode() || !(view.getContext().getApplicationContext() instanceof AppController)) {
            return;
        }
        Typeface current = view.getTypeface();
        Typeface font = ((AppController) view.getContext().getApplicationContext()).getTypeface(APP_FONT);
        view.setTypeface(font, current == null ? Typeface.NORMAL : current.getStyle());
    }
}
