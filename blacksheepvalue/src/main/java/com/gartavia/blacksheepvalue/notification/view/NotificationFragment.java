/*
 * Shows notifications as a paged list and reacts to the presenter's answers. onViewCreated builds
 * the list, adapter and presenter, then asks for the first page. Each answer lands in onSuccess,
 * which appends rows, moves currentPage on and records lastPage, so the adapter's onLoadMore can
 * ask for the next page. Delete and read taps go to the presenter, and their answers clear the
 * list and reload from page 1. The clear-all button and toolbar live in the host activity, so they
 * are looked up there.
 */
package com.gartavia.blacksheepvalue.notification.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.notification.presenter.INotificationPresenter;
import com.gartavia.blacksheepvalue.notification.presenter.NotificationAdapter;
import com.gartavia.blacksheepvalue.notification.presenter.NotificationPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Notification Page
 */

public class NotificationFragment extends Fragment implements INotificationView, NotificationAdapter.LoadMoreListener, NotificationAdapter.ItemClickNotificationInterface, View.OnKeyListener {

    @BindView(R.id.no_video)
    public ImageView noNotification;
    public Toolbar toolbar;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.notification_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.empty_txt)
    public TextView emptyText;
    /**
     * currentPage is the next page to ask for, not the page shown; lastPage is the server's last
     * page number and stays 0 until the first answer.
     */
    private int currentPage = 1, lastPage;
    private NotificationAdapter notificationAdapter;
    private List<Data> dataArray;
    private INotificationPresenter notificationPresenter;
    private Button clearButton;
    private String language;

    /**
     * Returns null until onViewCreated has created the presenter.
     */
    public static INotificationPresenter getNotificationPresenter(NotificationFragment notificationFragment) {
        return notificationFragment.notificationPresenter;
    }

    /**
     * Falls back to "en" when no language is saved.
     */
    private void loadLocale() {
        language = AppController.getStringPreference("language", "en");
    }

    @Override
    public void clearAllNotification(boolean isSuccess, Response<UserResponse> response) {
        // Only a successful clear-all changes the screen: the rows are dropped, the server's
        // message is shown, the empty view replaces the list and the clear button is hidden.
        if (isSuccess) {
            dataArray.clear();
            Logger.showShortMessage(getActivity(), response.body().getMessage());
            noNotification.setImageResource(R.drawable.notification_empty);
            emptyMessage.setText(R.string.no_notifications_available);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notificationAdapter.notifyDataSetChanged();
            clearButton.setVisibility(View.GONE);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The locale is set before inflating so the layout's strings come out in the saved
        // language.
        loadLocale();
        String language = this.language;
        Utils.changeLocale(language, FacebookSdk.getApplicationContext(), Objects.requireNonNull(getActivity()));
        ContextThemeWrapper contextThemeWrapper;
        if (Utils.isDarkThemeEnabled()) {
            contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppThemeDark);
        } else {
            contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        }
        // The cloned inflater makes the layout take its styles from the dark or light theme chosen
        // above.
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.notification_fragmentnew, container, false);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDeleteNotification(boolean isSuccess, Response<UserResponse> response) {
        if (isSuccess) {
            // Clearing first keeps the reloaded page 1 from being appended after the old rows, and
            // resetting currentPage restarts paging; the adapter refresh shows the empty list
            // until the new page arrives.
            dataArray.clear();
            currentPage = 1;
            Logger.showShortMessage(getActivity(), response.body().getMessage());
            notificationPresenter.getNotificationList(getActivity(), currentPage, 0, null);
            notificationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemDeleteListener(String id, int pos) {
        // Only sends the delete; the row leaves the screen when onDeleteNotification reloads the
        // list.
        notificationPresenter.deleteNotification(getActivity(), id);
    }

    @Override
    public void onItemReadListener(String id) {
        notificationPresenter.readNotification(getActivity(), id);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back hides the activity-owned clear button; returning false leaves the key unconsumed so
        // normal back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearButton.setVisibility(View.GONE);

        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // With lastPage 3, the answer for page 3 sets currentPage to 4, so later calls send
        // nothing.
        if (currentPage <= lastPage) {
            notificationPresenter.getNotificationList(getActivity(), currentPage, 0, null);
        }
    }

    @Override
    public void onSuccess(boolean isSuccess, Response<UserResponse> response) {
        if (currentPage == 0) {
            dataArray.clear();
        }
        User userDetail = response.body().getUserDetails();
        // A second answer for the page just added, asked for again by a rebind before it arrived,
        // is dropped, so its rows are not listed twice.
        if (userDetail.getCurrentPage() == currentPage - 1) {
            return;
        }
        int totalCount = userDetail.getTotalValue();
        // The next page is one past the page the server says it sent, so an answer for page 2
        // makes the next request page 3.
        currentPage = userDetail.getCurrentPage() + 1;
        lastPage = userDetail.getLastPage();
        notificationAdapter.getTotalCount(totalCount);
        if (isSuccess) {
            // Rows are appended, so the empty view shows only when nothing at all is held, not
            // when a later page comes back empty.
            dataArray.addAll(userDetail.getData());
            if (dataArray.isEmpty()) {
                noNotification.setImageResource(R.drawable.notification_empty);
                emptyMessage.setText(R.string.no_notifications_available);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setText(getString(R.string.text_clearall));
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                notificationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created here and handed to the adapter; later callbacks change it in place
        // and then call notifyDataSetChanged.
        dataArray = new ArrayList<>();
        notificationAdapter = new NotificationAdapter(getActivity(), dataArray, this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(notificationAdapter);
        notificationPresenter = new NotificationPresenter(this);
        // The presenter must exist before this first request. Only this call passes 1 and the
        // localized all label; reloads and further pages pass 0 and null.
        notificationPresenter.getNotificationList(getActivity(), currentPage, 1, getString(R.string.all_text));
        // These ids are looked up in the host activity's layout, not this fragment's, so the
        // activity must hold both views.
        clearButton = getActivity().findViewById(R.id.clear_button);

        toolbar = getActivity().findViewById(R.id.toolbar);
        if (Utils.isDarkThemeEnabled()) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color_dark));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationPresenter.clearAllNotification(getActivity());
            }
        });

        // The root view is made focusable and focused so key presses, back among them, reach
        // onKey.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(this);
        }
    }

    @Override
    public void readNotifyResponse(boolean isSuccess, Response<UserResponse> response) {
        if (isSuccess) {
            // Same reset-and-reload as a delete, but without showing the server's message.
            dataArray.clear();
            currentPage = 1;
            notificationPresenter.getNotificationList(getActivity(), currentPage, 0, null);
            notificationAdapter.notifyDataSetChanged();
        }
    }
}
