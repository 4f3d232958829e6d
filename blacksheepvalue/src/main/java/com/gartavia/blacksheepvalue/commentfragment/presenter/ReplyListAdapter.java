/*
 * Shows the replies to one comment in RecyclerView rows inflated from a layout the caller
 * supplies. For customer replies that carry a customer object, onBindViewHolder fills the author
 * name and avatar and shows a delete button when the stored user is the author. Every row then
 * gets its reply text and date. A delete tap reports the reply id and its current position through
 * DeleteReply. The reply list is held by reference, so the adapter reflects whatever the host puts
 * in it once the host notifies it.
 */
package com.gartavia.blacksheepvalue.commentfragment.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.Data;

import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ReplyFragmentHolder> {
    private Activity mContext;
    private int layout;
    /**
     * Not copied; getItemCount and binding read the host's list directly.
     */
    private final List<Data> replyData;
    private DeleteReply deleteReply;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface DeleteReply {
        void onReplyDeleted(String replyId, int position);
    }

    public ReplyListAdapter(int layout, Activity replyFragment, List<Data> replyData,
                            DeleteReply deleteReply) {
        this.mContext = replyFragment;
        this.layout = layout;
        this.replyData = replyData;
        this.deleteReply = deleteReply;
    }

    @Override
    public ReplyFragmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View list = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ReplyFragmentHolder itemView = new ReplyFragmentHolder(list);
        return itemView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets a distinct view type, so holders are reused only for the same
        // position.
        return position;
    }

    public class ReplyFragmentHolder extends RecyclerView.ViewHolder {
        private ImageView replyPic;
        private TextView reply;
        private TextView userName;
        private TextView date;
        private TextView deleteComment;

        public ReplyFragmentHolder(final View view) {
            super(view);
            replyPic = view.findViewById(R.id.profile_image);
            reply = view.findViewById(R.id.raw_comment);
            userName = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            deleteComment = view.findViewById(R.id.delete);
        }
    }

    /**
     * A null reply leaves the text view as it was; text over 200 characters is collapsed to 3
     * lines with a read-more link, so 201 characters get it and 200 do not.
     */
    private void checkNullComment(int position, ReplyFragmentHolder holder) {
        if (replyData.get(position).getComment() != null) {
            holder.reply.setText(replyData.get(position).getComment());
            if (replyData.get(position).getComment().length() > 200) {
                Utils.makeTextViewResizable(mContext, holder.reply, 3, mContext.getString(R.string.read_more_text),
                        true, null);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ReplyFragmentHolder holder, final int position) {
        // Replies from other user types, or customer replies without a customer object, skip name,
        // avatar and delete handling and get only text and date.
        if (replyData.get(position).getUserType().equals(mContext.getString(R.string.customer_type))) {
            if (replyData.get(position).getCustomer() != null) {
                String name = replyData.get(position).getCustomer().getName();
                if (!TextUtils.isEmpty(name)) {
                    // Upper-cases only the first letter, so "jo" becomes "Jo".
                    name = name.substring(0, 1).toUpperCase() + name.substring(1);
                    holder.userName.setText(name);
                } else {
                    // A null or empty name shows the stored "name" preference, or "BSValue User"
                    // when none is stored.
                    holder.userName.setText(AppController.getStringPreference("name",
                            "BSValue User"));
                }
                Utils.commentPicture(mContext, replyData.get(position).getCustomer().getProfilePicture(),
                        holder.replyPic);
                // Only the logged-in author may delete the reply
                if (AppController.getIntegerPreferences("user_id", 0) ==
                        replyData.get(position).getCustomer().getId()) {
                    // Reached when the stored user_id, 0 if none is stored, equals the reply
                    // author's id.
                    holder.deleteComment.setVisibility(View.VISIBLE);
                    holder.deleteComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the row's current position in the adapter.
                            int current = holder.getAdapterPosition();
                            // NO_POSITION means the row has left its adapter slot, for example
                            // during removal, so the tap is dropped rather than reading index -1.
                            if (current == RecyclerView.NO_POSITION) {
                                return;
                            }
                            deleteReply.onReplyDeleted(replyData.get(current).getCommentId(), current);
                        }
                    });
                } else
                    holder.deleteComment.setVisibility(View.GONE);
            }
        }
        // Runs for every row whatever its user type, so text and date are always set.
        checkNullComment(position, holder);
        holder.date.setText(replyData.get(position).getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return replyData.size();
    }

}
