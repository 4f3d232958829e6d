/*
 * Binds a list of comment Data objects into RecyclerView rows and sends user actions back to the
 * host through two callbacks. The rows are inflated from a layout the caller supplies. For
 * customer comments, onBindViewHolder fills the name, avatar and reply count, and wires the reply
 * and delete buttons: reply taps go to ReplyComment.onReplyClicked and delete taps go to
 * onCommentDeleted. Every row also gets its comment text and date. Paging is driven from binding:
 * the host sets totalCount through getTotalCount and the page number through setCurrentPage, and
 * binding the last row while fewer than totalCount items are held calls
 * LoadMoreListener.onLoadMore with that page.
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

public class CommentsFragmentAdapter extends RecyclerView.Adapter<CommentsFragmentAdapter.CommentsFragmentHolder> {
    /**
     * The list is held by reference, not copied, so getItemCount and binding always read whatever
     * the host has put in it.
     */
    private List<Data> dataArrayList;
    private Activity mContext;
    private int layout;
    private boolean loading;
    /**
     * Starts at 1 and changes only through setCurrentPage; the adapter passes it to onLoadMore but
     * never advances it itself.
     */
    private int currentPage = 1;
    /**
     * Server-reported number of comments; while it exceeds the list size, binding the last row
     * asks for another page. At its default of 0 no page is ever requested.
     */
    public int totalCount;
    private final LoadMoreListener loadMoreListener;

    public interface ReplyComment {
        void onReplyClicked(boolean replyClicked, String commentId, Data data);

        void onCommentDeleted(String commentId, int position);
    }

    public interface LoadMoreListener {
        void onLoadMore(int currentPage);
    }

    public ReplyComment replyCommentListener;

    public CommentsFragmentAdapter(int layout, Activity context, List<Data> dataArrayList,
                                   ReplyComment replyCommentListener, LoadMoreListener listener) {
        this.dataArrayList = dataArrayList;
        this.mContext = context;
        this.layout = layout;
        this.replyCommentListener = replyCommentListener;
        this.loadMoreListener = listener;
    }

    @Override
    public CommentsFragmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are applied.
        View list = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        CommentsFragmentHolder itemView = new CommentsFragmentHolder(list);
        return itemView;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it names a slot rather than a particular comment.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position is its own view type, so a holder is only ever reused for the same
        // position and onCreateViewHolder runs once per distinct position.
        return position;
    }

    public class CommentsFragmentHolder extends RecyclerView.ViewHolder {
        private ImageView commentPic;
        private TextView userNameComment;
        private TextView comment;
        private final TextView replyBtn;
        private final TextView viewAllReplies;
        private TextView deleteComment;
        private TextView dateComment;

        public CommentsFragmentHolder(final View view) {
            super(view);
            commentPic = view.findViewById(R.id.profile_image);
            comment = view.findViewById(R.id.raw_comment);
            userNameComment = view.findViewById(R.id.name);
            dateComment = view.findViewById(R.id.date);
            viewAllReplies = view.findViewById(R.id.reply_view_all);
            replyBtn = view.findViewById(R.id.replay_to_comment);
            deleteComment = view.findViewById(R.id.delete);
        }
    }

    /**
     * A null comment leaves the text view untouched. Text over 200 characters is collapsed to 3
     * lines with a read-more link, so 250 characters get the link and exactly 200 do not.
     */
    private void checkNullComment(int position, CommentsFragmentHolder holder) {
        if (dataArrayList.get(position).getComment() != null) {
            holder.comment.setText(dataArrayList.get(position).getComment());
            if (dataArrayList.get(position).getComment().length() > 200) {
                Utils.makeTextViewResizable(mContext, holder.comment, 3, mContext.getString(R.string.read_more_text), true, null);
            }
        }
    }

    @Override
    public void onBindViewHolder(final CommentsFragmentHolder holder, final int position) {
        // Only customer comments that carry a customer object get name, avatar, reply and delete
        // handling; other rows only hide the reply button, as INVISIBLE, which keeps its space in
        // the layout.
        if (dataArrayList.get(position).getUserType().equals(mContext.getString(R.string.customer_type))
                && dataArrayList.get(position).getCustomer() != null) {
            holder.replyBtn.setVisibility(View.VISIBLE);
            String name = dataArrayList.get(position).getCustomer().getName();
            if (!TextUtils.isEmpty(name)) {
                // Upper-cases just the first character, so "jo smith" becomes "Jo smith".
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
                holder.userNameComment.setText(name);
            } else {
                // A null or empty name falls back to the stored "name" preference, or "BSValue
                // User" when nothing is stored.
                holder.userNameComment.setText(AppController.getStringPreference("name",
                        "BSValue User"));
            }
            // loading the thumbnail image
            Utils.commentPicture(mContext, dataArrayList.get(position).getCustomer().getProfilePicture(),
                    holder.commentPic);
            // Show the number of replies to this comment
            final int total = dataArrayList.get(position).getReplyComment().getTotal();
            // More than one reply gets the plural label, exactly one gets the singular label, and
            // zero or a negative count hides the link.
            if (total > 1) {
                holder.viewAllReplies.setVisibility(View.VISIBLE);
                holder.viewAllReplies.setText(mContext.getString(R.string.view) + " " + total + " " +
                        mContext.getString(R.string.replies));
            } else if (total == 1) {
                holder.viewAllReplies.setVisibility(View.VISIBLE);
                holder.viewAllReplies.setText(mContext.getString(R.string.view) + " " + total + " " +
                        mContext.getString(R.string.reply_text));
            } else
                holder.viewAllReplies.setVisibility(View.GONE);
            // Tapping the count passes true and the reply button passes false; both hand over the
            // comment id and its Data, looked up with the position captured at bind time.
            holder.viewAllReplies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyCommentListener.onReplyClicked(true, dataArrayList.get(position).getCommentId(), dataArrayList.get(position));
                }
            });
            holder.replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyCommentListener.onReplyClicked(false, dataArrayList.get(position).getCommentId(), dataArrayList.get(position));
                }
            });
            // Only the logged-in author may delete the comment
            if (AppController.getIntegerPreferences("user_id", 0) ==
                    dataArrayList.get(position).getCustomer().getId()) {
                holder.deleteComment.setVisibility(View.VISIBLE);
                holder.deleteComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the holder's current adapter position, not the position captured
                        // at bind time.
                        int currentPosition = holder.getAdapterPosition();
                        // NO_POSITION means the row is no longer tied to an adapter slot, for
                        // example while it is being removed, so the tap is dropped instead of
                        // indexing the list with -1.
                        if (currentPosition == RecyclerView.NO_POSITION) return;
                        replyCommentListener.onCommentDeleted(dataArrayList.get(currentPosition).getCommentId(), currentPosition);
                    }
                });
            } else
                holder.deleteComment.setVisibility(View.GONE);
        } else holder.replyBtn.setVisibility(View.INVISIBLE);
        checkNullComment(position, holder);
        holder.dateComment.setText(dataArrayList.get(position).getCreatedAt());
        // With 10 items and totalCount 25, binding position 9 calls onLoadMore(currentPage); once
        // the list holds 25 items, no further call is made.
        if (position >= dataArrayList.size() - 1 && dataArrayList.size() < totalCount) {
            loadMoreListener.onLoadMore(currentPage);
        }
    }

    /**
     * Stores the total rather than returning it; the load-more check in onBindViewHolder reads it.
     */
    public void getTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

}
