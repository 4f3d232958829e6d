/*
 * Backs a searchable single-column list of strings with a case-insensitive substring filter. The
 * constructor's list is kept as the full source, while the displayed list is swapped for filter
 * results; getCount and getView read only the displayed list. Filtering runs through the nested
 * ItemFilter, whose results replace the displayed list and trigger a refresh.
 */
package com.gartavia.blacksheepvalue.signup.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.exoplayer2.util.Log;
import com.gartavia.blacksheepvalue.R;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter implements Filterable {
    /**
     * Rows currently shown; it starts as the same list object as allItems and is replaced, never
     * edited, by filter results.
     */
    public List<String> listItem;
    private ItemFilter mFilter = new ItemFilter();
    public List<String> allItems;
    private int selectedPosition = -1;
    public Activity activity;

    public ListAdapter(List<String> listItem, Activity activity, int selectedPosition) {
        this.listItem = listItem;
        this.allItems = listItem;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = activity.getLayoutInflater().
                inflate(R.layout.layout_title_item, parent, false);
        CheckedTextView itemTitle = convertView.findViewById(R.id.itemTitle);

        itemTitle.setText(listItem.get(position));

        return convertView;
    }


    public class ItemFilter extends Filter {
        private ItemFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence query) {

            // Lower-casing both the query and each item makes matching case-insensitive: the query
            // "In" becomes "in" and matches "India" and "Finland" but not "Chad". An empty query
            // restores the full list.
            String filterString = query.toString().toLowerCase();
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(filterString)) {
                List<String> filterList = allItems;
                results.values = filterList;
                results.count = filterList.size();

            } else {
                // search the full list so a shorter query can widen the results again
                final List<String> list = allItems;

                int count = list.size();
                final ArrayList<String> nlist = new ArrayList<String>();

                for (int i = 0; i < count; i++) {
                    final String filterableString = list.get(i);
                    // Null entries are skipped instead of throwing.
                    if (filterableString != null && filterableString.toLowerCase().contains(filterString)) {
                        nlist.add(filterableString);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
                Log.d("filter_data", nlist.size() + " " + nlist.toString());

            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            listItem = (List<String>) results.values;

            if (listItem == null)
                listItem = new ArrayList<>();
            notifyDataSetChanged();
        }

    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

}
