/*
 * Shows purchased-video records in a RecyclerView, one row per HomeCategory. Each row gets a
 * thumbnail, title, view counts, a reformatted timestamp and status text, with the status colored
 * red or green from the counts. Tapping a row opens DetailPageActivity for that record's video id.
 * The list is kept by reference, so a caller that changes it must notify the adapter itself.
 */
package com.gartavia.blacksheepvalue.purchasevideo.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.HomeCategory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseVideoAdapter extends RecyclerView.Adapter<PurchaseVideoAdapter.PurchaseVideoViewHolder> {

    /**
     * The caller's list; every bind, click and item count reads from it directly.
     */
    private List<HomeCategory> mPurchaseVideoList;
    private Context mContext;
    /**
     * mContext inflates rows, while mActivity supplies resources, image loading and the start of
     * the detail screen.
     */
    private Activity mActivity;

    public class PurchaseVideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_image)
        public ImageView videoImageView;
        @BindView(R.id.video_name)
        public TextView videoText;
        @BindView(R.id.purchase_date_time_text)
        public TextView dateTimeText;
        @BindView(R.id.video_view_count)
        public TextView videoViewCountText;
        @BindView(R.id.reorder_button)
        public Button mPurchaseReorderButton;
        @BindView(R.id.purchase_status_text)
        public TextView mPurchaseStatusText;
        public PurchaseVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public PurchaseVideoAdapter(Activity mActivity, Context mContext, List<HomeCategory> mPurchaseVideoList) {
        this.mPurchaseVideoList = mPurchaseVideoList;
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public PurchaseVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so that the layout parameters are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_video_layout, parent, false);
        return new PurchaseVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PurchaseVideoViewHolder holder, int position) {

        HomeCategory transaction = mPurchaseVideoList.get(position);
        // getVideoData must not be null for any record, or this line throws.
        Utils.profileUpdate(mActivity, transaction.getVideoData().getThumbnailImage(), holder.videoImageView);
        holder.videoText.setText(transaction.getVideoData().getTitle());
        // Both counts fill one string resource in order; for viewCount 2 and globalViewCount 5, it
        // receives "2" and "5".
        holder.videoViewCountText.setText(mActivity.getString(R.string.video_view_count_number, String.valueOf(transaction.getViewCount()), String.valueOf(transaction.getGlobalViewCount())));
        // An updatedAt value that cannot be parsed is shown unchanged.
        String transactedDateTime = getTransactedDateTimeFormat(transaction.getUpdatedAt());
        holder.dateTimeText.setText(transactedDateTime);
        holder.mPurchaseStatusText.setText(transaction.getStatus());

        // Red once every allowed view has been used
        if(transaction.getViewCount() > 0 && transaction.getGlobalViewCount() == transaction.getViewCount()) {
            // For viewCount 3 and globalViewCount 3 this branch applies; 0 and 0 falls to green
            // because the count must be positive.
            holder.mPurchaseStatusText.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else {
            holder.mPurchaseStatusText.setTextColor(mActivity.getResources().getColor(R.color.green));
        }

        // A new listener is set on each bind and replaces the previous one on a recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, DetailPageActivity.class);
                // The position is read at click time, not at bind time, so it follows items that
                // moved after binding.
                intent.putExtra(mActivity.getResources().getString(R.string.video_id), mPurchaseVideoList.get(holder.getAdapterPosition()).getVideoData().getId());
                // The same id is also stored under the literal key video_id, so the detail screen
                // can read it under either key.
                intent.putExtra("video_id", mPurchaseVideoList.get(holder.getAdapterPosition()).getVideoData().getId());
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPurchaseVideoList.size();
    }

    /**
     * Reformats a 24-hour input such as 14:30:00 into 2:30 PM and puts the month before the day.
     * Month names are parsed in English, as the server writes them, and printed in the device's
     * default locale.
     */
    private String getTransactedDateTimeFormat(String mTransactedDateTime) {
        // The input must have a day, an English month abbreviation, a year and a 24-hour time; a
        // new formatter is built on every bind.
        SimpleDateFormat inSimpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            // parse reads from the start of the string; a mismatch there throws, and the error is
            // only logged.
            date = inSimpleDateFormat.parse(mTransactedDateTime);
        } catch (ParseException e) {
            Logger.logError(e);
        }
        // On a parse failure the value is displayed exactly as received.
        if (date == null) {
            return mTransactedDateTime;
        }
        // For 14:30:00 this prints 2:30 PM; the hour h has no leading zero, so 09:05 becomes 9:05
        // AM.
        SimpleDateFormat outSimpleDateFormat = new SimpleDateFormat("MMM dd yyyy h:mm a");
        return outSimpleDateFormat.format(date);
    }
}
