/*
 * Adapts a list of strings for a spinner and draws both the closed view and the dropdown rows with
 * the same custom_category_list_item layout. initView reuses a recycled row when one is passed and
 * inflates one otherwise, then writes the item's text into its android.R.id.text1 view.
 */
package com.gartavia.blacksheepvalue.aboutus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavia.blacksheepvalue.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {


    /**
     * spinner_row goes only to the superclass; both overridden view methods draw rows through
     * initView with their own layout.
     */
    public SpinnerAdapter(FeedbackActivity feedbackActivity, int spinner_row, List<String> mCategoryItems) {
        super(feedbackActivity, spinner_row, mCategoryItems);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.custom_category_list_item,
                    parent, false);
        }
        TextView sbTv = convertView
                .findViewById(android.R.id.text1);
        String gf = getItem(position);
        // A null item leaves a reused row with whatever text it held before.
        if (gf != null) {
            sbTv.setText(gf);
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }
}
