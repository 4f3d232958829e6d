/*
 * Shows a dialog listing the user's playlists so the current video can be added to or removed from
 * them, and lets the user create a new playlist. onCreate builds a CreatePlaylistPresenter and
 * asks for page 1. The presenter answers through the ICreatePlaylistView methods, which append
 * each page to the playlists list shared with the adapter and advance currentPage. The adapter's
 * LoadMoreListener asks for further pages until currentPage passes lastPage, and its row actions
 * reach videoAdded and videoRemoved, which forward the stored videoId. When a fetch leaves the
 * list empty, this dialog closes and a create popup opens; saving a name there reopens this dialog
 * and reloads from page 1.
 */
package com.gartavia.blacksheepvalue.playlist.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.home.presenter.PlaylistAdapter;
import com.gartavia.blacksheepvalue.model.PlaylistData;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.playlist.presenter.CreatePlaylistPresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DialogPlayList extends Dialog implements ICreatePlaylistView, View.OnClickListener,
        PlaylistAdapter.UpdatePlaylist, PlaylistAdapter.LoadMoreListener {
    /**
     * Used for toasts, system services, the adapter's context and every presenter call.
     */
    public Activity activity;
    /**
     * Created in onCreate and handed to the adapter by reference, so it is null until the dialog
     * has been created; callbacks change this list and then notify the adapter.
     */
    public List<PlaylistData> playlists;
    public RelativeLayout mainLayout;
    /**
     * The caller's instance is the one dismissed when the first fetch returns; each later fetch
     * replaces it with a new loader, so every dismiss acts on the most recent one.
     */
    private LoadingProgressDialog loadingProgressDialog;
    private PlaylistAdapter adapter;
    /**
     * Rebuilt on every showCreatePopUp call; dismissed by Cancel or by a successful create.
     */
    private Dialog dialogCreatePopUp;
    /**
     * The next page to request, not the last one loaded: a response for page 2 sets it to 3.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first response, so onLoadMore does nothing before page 1 has arrived.
     */
    private int lastPage;
    private CreatePlaylistPresenter createPlaylistPresenter;
    /**
     * Sent with every fetch, add and remove call made from this dialog.
     */
    private final String videoId;

    public DialogPlayList(@NonNull Context context, Activity activity, String videoId, LoadingProgressDialog loadingProgressDialog) {
        super(context);
        this.activity = activity;
        this.videoId = videoId;
        this.loadingProgressDialog = loadingProgressDialog;
    }

    @Override
    public void onApiFailure(String apiFailureMessage) {
        //Dismiss Loader
        loadingProgressDialog.dismiss();
        Logger.showShortMessage(activity, apiFailureMessage);
    }

    @Override
    public void onInternetFailure(String apiFailureMessage) {
        //Dismiss Loader
        loadingProgressDialog.dismiss();
        Logger.showShortMessage(activity, apiFailureMessage);
    }

    @Override
    public void onFailureResponse(String message) {
        //Dismiss Loader
        loadingProgressDialog.dismiss();
    }

    /**
     * Nothing happens when result is false. isPlaylistName is true for a new playlist saved from
     * the popup and false for a video added to an existing playlist, which only shows the server
     * message.
     */
    @Override
    public void onSuccessCreatePlayList(boolean result, Response<UserResponse> response, boolean isPlaylistName) throws IOException {
        if (result) {
            Logger.showShortMessage(activity, response.body().getMessage());
            if (isPlaylistName) {
                dialogCreatePopUp.dismiss();
                // Shows this dialog again, because onSuccessGetPlayList dismisses it when the user
                // has no playlists.
                this.show();

                //Show Loader
                loadingProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
                loadingProgressDialog.setDimDialog(false);
                loadingProgressDialog.showProgress();
                //Reset data
                playlists.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                createPlaylistPresenter.getSavedPlayList(activity, currentPage, videoId);
            }
        }
    }

    /**
     * Trace: a response with current page 1 and last page 3 sets currentPage to 2 and lastPage to
     * 3. After page 3 arrives, currentPage is 4, which is past lastPage, so onLoadMore stops
     * asking. When getMyPlaylist is null, the list is left as it is.
     */
    @Override
    public void onSuccessGetPlayList(boolean result, Response<UserResponse> response) throws IOException {
        if (result) {
            if (response.body().getUserDetails().getMyPlaylist() != null) {
                int totalCount = response.body().getUserDetails().getMyPlaylist().getTotal();
                currentPage = response.body().getUserDetails().getMyPlaylist().getCurrentPage() + 1;
                lastPage = response.body().getUserDetails().getMyPlaylist().getLastPage();
                adapter.getTotalCount(totalCount);
                List<PlaylistData> playlist = response.body().getUserDetails().getMyPlaylist().getData();
                playlists.addAll(playlist);
                // The list only grows between resets, so an empty list here means no page has
                // returned any playlist; the user is sent straight to the create popup.
                if (!playlists.isEmpty()) {
                    mainLayout.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    dismiss();
                    showCreatePopUp();
                }
            }
        }
        //Dismiss Loader
        loadingProgressDialog.dismiss();
    }

    @Override
    public void onSuccessRemovePlaylist(boolean result, Response<UserResponse> response) throws IOException {

    }

    @Override
    public void onSuccessGetVideosPlayList(boolean result, Response<UserResponse> response) throws IOException {

    }

    /**
     * Only shows the server's message; the playlists list is not changed.
     */
    @Override
    public void onSuccessRemoveVideo(boolean result, Response<UserResponse> response) throws IOException {
        if (result) {
            Logger.showShortMessage(activity, response.body().getMessage());
        }

    }

    /**
     * Views, list and adapter are set up before the fetch, so the callbacks find them ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // custom dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        if (this.getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.add_to_playlist);

        // Built here rather than in the constructor, so presenter calls can only happen once the
        // dialog has been created.
        createPlaylistPresenter = new CreatePlaylistPresenter(this, true);
        RecyclerView recyclerViewForPlaylist = findViewById(R.id.recycler_list_playlist);

        Button createNewPlayListButton = findViewById(R.id.btn_new_playlist);
        ImageView closeIv = findViewById(R.id.close);
        mainLayout = findViewById(R.id.main_layout);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPlayList.this.dismiss();
            }
        });

        createNewPlayListButton.setOnClickListener(this);

        playlists = new ArrayList<>();

        adapter = new PlaylistAdapter(activity, playlists, this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerViewForPlaylist.setHasFixedSize(true);
        recyclerViewForPlaylist.setLayoutManager(mLayoutManager);
        recyclerViewForPlaylist.setAdapter(adapter);

        // The windowManager local is never read.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        //Fetch data
        createPlaylistPresenter.getSavedPlayList(activity, currentPage, videoId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_new_playlist) {
            showCreatePopUp();
        }
    }

    /**
     * playlistId goes in the argument slot that the create popup fills with the new name, and
     * title in the slot that the popup leaves empty. The false flag sends the result to the
     * message-only branch of onSuccessCreatePlayList.
     */
    @Override
    public void videoAdded(String title, String playlistId) {
        createPlaylistPresenter.onCreatePlayList(activity, playlistId, videoId, title, false);
    }

    @Override
    public void videoRemoved(String playlistId) {
        createPlaylistPresenter.removeVideosPlaylist(activity, videoId, playlistId);
    }

    /**
     * A new Dialog is built on each call and replaces the one in dialogCreatePopUp.
     */
    private void showCreatePopUp() {
        dialogCreatePopUp = new Dialog(activity, R.style.DialogPlaylist);
        dialogCreatePopUp.setContentView(R.layout.dialog_create_playlist);

        TextView cancelTv = dialogCreatePopUp.findViewById(R.id.cancel_tv);
        TextView saveTv = dialogCreatePopUp.findViewById(R.id.save_tv);
        EditText playlistTitle = dialogCreatePopUp.findViewById(R.id.playlist_title);
        playlistTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focused) {
                // Posting delays the keyboard request to a later pass of the UI thread, after the
                // focus change has been handled.
                playlistTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(playlistTitle, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        // Focus is requested before the popup is shown, so the posted keyboard request runs once
        // it is on screen.
        playlistTitle.requestFocus();

        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; a title made only of spaces still reaches the
                // presenter.
                if (playlistTitle.getText().toString().isEmpty()) {
                    playlistTitle.setError(activity.getString(R.string.enter_playlist_title));
                } else {
                    // The typed name goes in the second slot and an empty string in the fourth;
                    // true makes onSuccessCreatePlayList close the popup and reload.
                    createPlaylistPresenter.onCreatePlayList(activity, playlistTitle.getText().toString(), videoId, "", true);
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCreatePopUp.dismiss();
            }
        });

        dialogCreatePopUp.show();
    }

    @Override
    public void onLoadMore() {
        // Example: once page 3 of 3 has loaded, currentPage is 4 and this guard stops further
        // requests.
        if (currentPage <= lastPage) {
            //Show Loader
            loadingProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
            loadingProgressDialog.setDimDialog(false);
            loadingProgressDialog.showProgress();
            createPlaylistPresenter.getSavedPlayList(activity, currentPage, videoId);
        }
    }
}
