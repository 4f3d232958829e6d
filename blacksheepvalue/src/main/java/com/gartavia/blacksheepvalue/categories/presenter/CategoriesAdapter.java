/*
 * Shows each category as a grid cell with its title and image, and on tap opens either the
 * web-series screen or the sub-category screen. The list is held by reference, not copied, so the
 * owning fragment appends to it and then calls notifyDataSetChanged. The click handler casts the
 * activity to MainActivity, so the adapter only works when hosted there. The next screen is
 * started for a result with request code 101.
 */
package com.gartavia.blacksheepvalue.categories.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.HomeCategory;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.subcategory.view.SubCategoryActivity;
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesCategoryActivity;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    /**
     * Same list object the fragment fills page by page, so the item count grows as pages are
     * appended.
     */
    public List<HomeCategory> categories;
    /**
     * Used to inflate cells, load images and start the next screen; it must be a MainActivity
     * because of the cast in the click handler.
     */
    public Activity activity;

    public CategoriesAdapter(Activity activity, List<HomeCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesAdapter.CategoryViewHolder holder, final int position) {
        // Binds the data first, then the listener, which looks up the category for this position
        // when the cell is tapped.
        holder.setData(categories.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Only the value 1 selects the web-series screen; any other value, such as 0, goes
                // to the sub-category screen.
                if (categories.get(position).getIsWebSeries() == 1) {
                    intent = new Intent(activity, WebSeriesCategoryActivity.class);
                } else {
                    intent = new Intent(activity, SubCategoryActivity.class);
                }
                // The id and the web-series flag are sent as strings, so the receiving screens
                // must read them as strings and not as ints.
                intent.putExtra("type", String.valueOf(categories.get(position).getId()));
                intent.putExtra("title", categories.get(position).getTitle());
                intent.putExtra("isWebSeries", String.valueOf(categories.get(position).getIsWebSeries()));
                // True while MainActivity holds a live channel fragment; the cast throws
                // ClassCastException under any other activity.
                intent.putExtra("isMiniPlayer", ((MainActivity) activity).liveChannelFragment != null);
                activity.startActivityForResult(intent, 101);

            }
        });

    }

    @NonNull
    @Override
    public CategoriesAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.category_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryText;
        private ImageView categoryImage;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            categoryText = itemView.findViewById(R.id.category_text);
            categoryImage = itemView.findViewById(R.id.category_image);

        }

        public void setData(HomeCategory homeCategory) {
            categoryText.setText(homeCategory.getTitle());
            // The image loads through the shared Utils helper, with the adapter's activity as
            // context.
            Utils.glideScapeImage(activity, homeCategory.getImageUrl(), categoryImage);
        }
    }
}
