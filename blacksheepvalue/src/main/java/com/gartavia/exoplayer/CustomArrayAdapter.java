/*
 * An ArrayAdapter of plain strings whose rows use the framework's one-line list layout; getView
 * only changes the text colour.
 */
package com.gartavia.exoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartavia.blacksheepvalue.app.Utils;

/**
 * The rows of the player's pop-up menus (speed, quality, subtitles), in the theme's text colour.
 */
public class CustomArrayAdapter extends ArrayAdapter<String> {

    public CustomArrayAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Set on every call because super.getView may return a recycled row: white under the dark
        // theme, dark grey otherwise.
        view.setTextColor(Utils.isDarkThemeEnabled() ? 0xFFFFFFFF : 0xFF434343);
        return view;
    }
}
