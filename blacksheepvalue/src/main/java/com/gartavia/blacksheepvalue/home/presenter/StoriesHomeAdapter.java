/*
 * Shows story thumbnails as circular images in a RecyclerView and opens StoriesMainActivity when
 * one is tapped. The isHomeLayout flag chooses between a home-row layout and a view-all layout,
 * and both are bound the same way through StoriesHolder. Each bind starts a Glide load whose
 * listener shows the placeholder view if loading fails and hides it once the image is ready.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.DataItem;
import com.gartavia.blacksheepvalue.shortstories.screen.StoriesMainActivity;

import java.util.List;

public class StoriesHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<DataItem> stories;
    private static final int CONTINUE_VIEW = 0;
    private static final int LOADER_VIEW = 1;
    private static final int BINDING_VIEW = 2;
    /**
     * Read only in onCreateViewHolder: true inflates item_home_stories, false inflates
     * item_viewall_stories.
     */
    public boolean isHomeLayout = false;

    public StoriesHomeAdapter(Activity activity, List<DataItem> stories,boolean isHomeLayout) {

        this.activity = activity;
        this.stories = stories;
        this.isHomeLayout = isHomeLayout;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == LOADER_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_layout,parent,false);
            return new PaginationViewHolder(view);

        }else{
            if (isHomeLayout){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_stories,parent,false);
                return new StoriesHolder(view);

            }else{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewall_stories,parent,false);
                return new StoriesHolder(view);

            }

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if(holder instanceof StoriesHolder) {

            StoriesHolder storiesHolder = (StoriesHolder) holder;

            // Glide is driven from the application context with animation and transformation
            // turned off and every disk cache strategy on, and the image is cropped to a circle.
            // setDefaultRequestOptions changes the defaults of that RequestManager as a whole, not
            // just this single load.
            Glide.with(activity.getApplicationContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .dontAnimate()
                                    .dontTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(stories.get(position).getThumbnailImage())
                    .circleCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks return false, so Glide still updates the target
                            // itself; the callbacks only show the placeholder on failure and hide
                            // it when the image is ready.
                            storiesHolder.placeHolder.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            storiesHolder.placeHolder.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(storiesHolder.userImage);

            // The bind-time position of the tapped row is sent to StoriesMainActivity as the
            // mCurrent_Page extra.
            storiesHolder.userImage.setOnClickListener(view -> {
                Intent intent = new Intent(activity, StoriesMainActivity.class);
                intent.putExtra("mCurrent_Page", position);
                activity.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {

        return stories.size();
    }

    /**
     * Holds the circular user image and the placeholder view that the Glide callbacks show or
     * hide.
     */
    public class StoriesHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView userImage,placeHolder;

        public StoriesHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.ivStoriesUserImage);
            placeHolder = itemView.findViewById(R.id.ivPlaceHolder);

        }

    }

}
