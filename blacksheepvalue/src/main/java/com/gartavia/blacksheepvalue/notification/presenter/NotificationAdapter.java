/*
 * Lists notifications in a RecyclerView and turns row taps into navigation plus read or delete
 * requests. Each row's avatar, thumbnail and unread dot are chosen from the Data item's
 * notification type, video details and read time. Tapping a row opens a subscription or video
 * detail screen and reports the comment id as read, and the popup menu's first entry reports a
 * delete. Binding the last loaded row asks LoadMoreListener for another page until the list
 * reaches the count passed to getTotalCount.
 */
package com.gartavia.blacksheepvalue.notification.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    private List<Data> dataArray;
    private Activity activity;
    private ItemClickNotificationInterface itemClickNotificationInterface;
    private LoadMoreListener loadMoreListener;
    /**
     * Server-side total that limits paging. It stays 0 until getTotalCount is called, and while it
     * is 0 load-more never fires.
     */
    private int totalDataCount;

    public NotificationAdapter(Activity activity, List<Data> dataArray, LoadMoreListener loadMoreListener, ItemClickNotificationInterface itemClickNotificationInterface) {
        this.activity = activity;
        this.dataArray = dataArray;
        this.loadMoreListener = loadMoreListener;
        this.itemClickNotificationInterface = itemClickNotificationInterface;
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    /**
     * Stores the total count. Call it before rows bind so the load-more check below has a limit.
     */
    public void getTotalCount(int totalcount) {
        totalDataCount = totalcount;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_itemnew, parent, false);

        return new NotificationHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, final int position) {
        // The avatar depends on the type. Subscription rows show the picture stored under the
        // profile_picture preference (an empty string if unset), reply_comment rows show the
        // customer's picture, and any other type shows the launcher icon.
        if (((Data) dataArray.get(position)).getNotificationType().equals("subscription")) {
            Utils.commentPicture(activity, AppController.getStringPreference("profile_picture", ""), holder.profileImage);
        } else if (((Data) dataArray.get(position)).getNotificationType().equals("reply_comment")) {
            Utils.commentPicture(activity, ((Data) dataArray.get(position)).getCustomer().getProfilePicture(), holder.profileImage);
        } else {
            holder.profileImage.setImageResource(R.mipmap.ic_launcher);
        }
        holder.notificationMessage.setText(((Data) dataArray.get(position)).getNotificationContent());
        holder.time.setText(((Data) dataArray.get(position)).getDate());
        // A null read time marks the item as unread. INVISIBLE hides the dot but keeps its space
        // in the layout.
        if (((Data) dataArray.get(position)).getReadAt() == null)
            holder.pointTextView.setVisibility(View.VISIBLE);
        else
            holder.pointTextView.setVisibility(View.INVISIBLE);
        // Subscription rows use the launcher icon as the thumbnail. Other rows load the video
        // thumbnail only when video details exist.
        if (((Data) dataArray.get(position)).getNotificationType().equals("subscription")) {
            holder.videoThumb.setImageResource(R.mipmap.ic_launcher);
        } else if (((Data) dataArray.get(position)).getVideosDetails() != null)
            Utils.glideLoadImage(activity, ((Data) dataArray.get(position)).getVideosDetails().getVideoThumbImage(), holder.videoThumb);
        // Both listeners look up the item using the position captured at bind time.
        holder.popupImage.setOnClickListener(v -> showPopUpMenu(holder.popupImage, position));
        holder.parentLayout.setOnClickListener(view -> {
            // A video counts as live only when its details exist and getIsLive returns 1.
            boolean isLiveStream = ((Data) dataArray.get(position)).getVideosDetails() != null
                    && ((Data) dataArray.get(position)).getVideosDetails().getIsLive() == 1;
            Intent intent;
            if (((Data) dataArray.get(position)).getNotificationType().equals("subscription")) {
                intent = new Intent(activity, SubscriptionActivity.class);
                intent.putExtra("title", activity.getString(R.string.subscription_details));
            } else {
                // Non-subscription rows open the detail page, passing the video id and the live
                // flag as extras keyed by string resources.
                intent = new Intent(activity, DetailPageActivity.class);
                intent.putExtra(activity.getString(R.string.video_id), ((Data) dataArray.get(position)).
                        getVideosDetails().getVideoId());
                intent.putExtra(activity.getString(R.string.is_live_module), isLiveStream);
            }
            activity.startActivity(intent);
            // The read report goes out after the activity is started and uses the item's comment
            // id as its key.
            itemClickNotificationInterface.onItemReadListener(((Data) dataArray.get(position)).getCommentId());
        });
        // Paging trigger: with 10 rows loaded and a total of 25, binding position 9 calls
        // onLoadMore. Once 25 rows are loaded, size is no longer below the total, so it stops. It
        // can fire again each time the last row is rebound before new rows arrive.
        if (position >= dataArray.size() - 1 && dataArray.size() < totalDataCount) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Builds a modal popup anchored to the row's menu icon from the notify_menu string array,
     * sized to its widest entry by Utils.measureContentWidth.
     */
    public void showPopUpMenu(final ImageView popupImage, final int position) {
        String[] name = activity.getResources().getStringArray(R.array.notify_menu);
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.popup_menu, R.id.details, name);
        final ListPopupWindow popupWindow = new ListPopupWindow(activity);
        int width = Utils.measureContentWidth(adapter, activity);
        popupWindow.setContentWidth(width);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.res_popup_dialog_background));
        popupWindow.setAdapter(adapter);
        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupWindow.setAnchorView(popupImage);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, pos, id) -> {
            // Entry 0 is the delete action; any other entry only closes the popup.
            if (pos == 0) {
                itemClickNotificationInterface.onItemDeleteListener(((Data) dataArray.get(position)).getCommentId(), position);
                notifyDataSetChanged();
            }
            popupWindow.dismiss();
        });
        popupWindow.show();
    }

    /**
     * Implemented by the host to fetch the next page when the last row binds.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Host callbacks for delete, which receives the comment id and row position, and for read,
     * which receives the comment id.
     */
    public interface ItemClickNotificationInterface {
        void onItemDeleteListener(String commentId, int position);

        void onItemReadListener(String commentId);
    }

    public interface NotificationStatus {
        void changeNotificationStatus(Activity activity, int changeStatus);
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {
        private RelativeLayout parentLayout;
        private TextView notificationMessage;
        private ImageView popupImage;
        private TextView time;
        private ImageView videoThumb;
        private ImageView profileImage;
        private TextView pointTextView;

        public NotificationHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            notificationMessage = itemView.findViewById(R.id.notification_text);
            popupImage = itemView.findViewById(R.id.popup);
            time = itemView.findViewById(R.id.time);
            videoThumb = itemView.findViewById(R.id.video_image);
            profileImage = itemView.findViewById(R.id.profile_image);
            pointTextView = itemView.findViewById(R.id.pointTv);
        }
    }
}
