/*
 * Shows transaction records as a list and opens a detail popup when a row is tapped.
 * onBindViewHolder fills each row from the record at its position. It picks the title from the
 * plan name, then the video title, then the transaction id; it colours the status and reformats
 * the update time. Rows read their text views through the holder's static accessors. The adapter
 * also drives paging: when the last loaded row is bound while the loaded count is below the total
 * set through getTotalCount, it asks the LoadMoreListener for more.
 */
package com.gartavia.blacksheepvalue.transactions.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.HomeCategory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    /**
     * The caller's list itself is kept, not a copy, and every bind and popup reads it by position,
     * so items added there appear once the adapter is notified.
     */
    public List<HomeCategory> categories;
    public Context context;
    /**
     * Used in this class for colour resources and as the popup's owner, while context is used only
     * to inflate rows.
     */
    public Activity activity;
    /**
     * Total record count given by the caller and compared with categories.size() in the load-more
     * check. It starts at 0, so load-more cannot fire until it is set.
     */
    private int totalDataCount;
    public LoadMoreListener loadMoreListener;

    public TransactionAdapter(Activity activity, Context context, List<HomeCategory> categories, LoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.context = context;
        this.categories = categories;
        this.loadMoreListener = loadMoreListener;
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Stores the total used by the load-more check in onBindViewHolder and returns nothing, so
     * call it before rows are bound.
     */
    public void getTotalCount(int totalCount) {
        this.totalDataCount = totalCount;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The parent supplies layout params but the row is not attached, because RecyclerView
        // attaches it itself.
        view = LayoutInflater.from(context).inflate(R.layout.transaction_item_new, parent, false);
        return new TransactionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, final int position) {

        String amount;

        amount = categories.get(position).getAmount();

        // A plan name takes priority, and its first character goes into the logo view, so a plan
        // named "Gold" shows "G".
        if (!TextUtils.isEmpty(categories.get(position).getPlanName())) {
            String planName = categories.get(position).getPlanName();
            // The isEmpty check above ensures at least one character, so substring(0, 1) cannot go
            // out of range.
            String initialLetter = planName.substring(0, 1);
            TransactionViewHolder.getPlanLogoTextView(holder).setVisibility(View.VISIBLE);
            TransactionViewHolder.getPlanLogoTextView(holder).setText(initialLetter);
            TransactionViewHolder.getPlanTextView(holder).setText(planName);
        } else {
            // The logo is hidden explicitly because a recycled holder may still show it from an
            // earlier plan row.
            TransactionViewHolder.getPlanLogoTextView(holder).setVisibility(View.GONE);
            // Without a plan name the video title is used, and when that is missing or empty the
            // transaction id is shown.
            if (categories.get(position).getVideoData() != null && !TextUtils.isEmpty(categories.get(position).getVideoData().getTitle())) {
                TransactionViewHolder.getPlanTextView(holder).setText(categories.get(position).getVideoData().getTitle());
            } else {
                TransactionViewHolder.getPlanTextView(holder).setText(categories.get(position).getTransactionId());
            }
        }

        // The currency comes first, then a space, then the amount, so currency "INR" and amount
        // "199" show "INR 199". An empty amount clears the field so a recycled row keeps no old
        // value.
        if (!TextUtils.isEmpty(amount)) {
            TransactionViewHolder.getAmountTextView(holder).setText(categories.get(position).getCurrency() + " " + amount);

        } else {
            TransactionViewHolder.getAmountTextView(holder).setText("");
        }

        TransactionViewHolder.getResponseTextView(holder).setText(categories.get(position).getStatus());

        // Only an exact, case-sensitive "Paid" turns the status green; any other value, null
        // included, is red.
        if ("Paid".equals(categories.get(position).getStatus())) {
            TransactionViewHolder.getResponseTextView(holder).setTextColor(activity.getResources().getColor(R.color.green));

        } else {
            TransactionViewHolder.getResponseTextView(holder).setTextColor(activity.getResources().getColor(R.color.red));
        }

        String date = categories.get(position).getUpdatedAt();
        // The server's month names are English; the output's follow the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        java.util.Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            Logger.logError(e);
        }

        // The input's 24-hour HH becomes a 12-hour h with an AM/PM marker, so an input hour of 14
        // prints as 2 with the PM marker, and the day and month swap places.
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy h:mm a");
        // Fall back to the raw value when the date could not be parsed
        String output = d != null ? outputFormat.format(d) : date;


        TransactionViewHolder.getDateTextView(holder).setText(output);

        // The text shown on the row is captured so the popup repeats the same formatted time.
        final String finalOutput = output;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TransactionAdapter adapter = TransactionAdapter.this;

                // Uses the position this row had when it was bound, captured by the listener.
                adapter.showPopup(position, finalOutput);
            }
        });

        // With 20 rows loaded and a total of 45, binding position 19 calls onLoadMore. The call
        // repeats each time that last row is bound again, until the list reaches the total.
        if (position >= categories.size() - 1 && categories.size() < totalDataCount) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Opens a full-screen translucent detail dialog for the record at position, showing time as
     * the caller already formatted it.
     */
    private void showPopup(int position, String time) {

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(true);
        // The findViewById lookups below can only find their views after this content view is set.
        dialog.setContentView(R.layout.dialog_transaction);
        dialog.show();

        TextView planTv = (TextView) dialog.findViewById(R.id.plan_tv);
        TextView videoName = (TextView) dialog.findViewById(R.id.video_name);
        TextView transactionIdTv = (TextView) dialog.findViewById(R.id.transaction_id_tv);
        TextView transactionTimeTv = (TextView) dialog.findViewById(R.id.transaction_time_text);
        LinearLayout videoLayout = (LinearLayout) dialog.findViewById(R.id.video_layout);
        RelativeLayout planlayout = (RelativeLayout) dialog.findViewById(R.id.plan_type_layout);
        RelativeLayout main_dialog = (RelativeLayout) dialog.findViewById(R.id.main_dialog);
        // Tapping anywhere on the root layout closes the dialog, and so does the download button
        // below.
        main_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button download_button = (Button) dialog.findViewById(R.id.download_button);
        download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Follows the same plan-or-video choice as the row. A plan hides the video section;
        // otherwise the plan section is hidden and the video title is filled when video data
        // exists.
        if (!TextUtils.isEmpty(categories.get(position).getPlanName())) {
            planTv.setText(categories.get(position).getPlanName());
            videoLayout.setVisibility(View.GONE);
        } else {
            if (categories.get(position).getVideoData() != null) {
                videoName.setText(categories.get(position).getVideoData().getTitle());
            }
            planlayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
        }

        transactionIdTv.setText(categories.get(position).getTransactionId());
        transactionTimeTv.setText(time);

    }

    /**
     * Looks up the row's text views once per holder, so each bind reuses them without searching
     * again.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TextView planTextView;
        private TextView amountTextView;
        private TextView responseTextView;
        private TextView dateTextView;
        private TextView planLogoTextView;

        public TransactionViewHolder(View itemView) {

            super(itemView);

            planTextView = (TextView) itemView.findViewById(R.id.plan_tv);
            amountTextView = (TextView) itemView.findViewById(R.id.amount_tv);
            responseTextView = (TextView) itemView.findViewById(R.id.response_tv);
            dateTextView = (TextView) itemView.findViewById(R.id.date_tv);
            planLogoTextView = (TextView) itemView.findViewById(R.id.plan_logo);
        }

        /**
         * These static accessors take the holder as an argument, and onBindViewHolder reads every
         * row view through them.
         */
        public static TextView getPlanTextView(TransactionViewHolder holder) {
            return holder.planTextView;
        }

        public static TextView getAmountTextView(TransactionViewHolder holder) {
            return holder.amountTextView;
        }

        public static TextView getResponseTextView(TransactionViewHolder holder) {
            return holder.responseTextView;
        }

        public static TextView getDateTextView(TransactionViewHolder holder) {
            return holder.dateTextView;
        }

        public static TextView getPlanLogoTextView(TransactionViewHolder holder) {
            return holder.planLogoTextView;
        }

    }

    /**
     * Implemented by the list's owner to fetch the next page when the adapter binds the last
     * loaded row.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}
