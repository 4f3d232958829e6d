/*
 * Shows playlists in a RecyclerView: each row has the name, the video count and a poster image,
 * read from a list the adapter holds by reference. Tapping a row opens PlaylistDetailActivity for
 * a result. Tapping the more icon opens a popup menu: its first entry asks the PlayListEdit
 * callback to remove the playlist, and its second opens a rename dialog that hands the new name,
 * the id and the dialog to the same callback. The click handlers read the holder's position when
 * the click happens, not when the row was bound. Static accessors expose the private fields and
 * the rename dialog to other code.
 */
package com.gartavia.blacksheepvalue.playlist.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.PlaylistData;
import com.gartavia.blacksheepvalue.playlistdetailpage.view.PlaylistDetailActivity;

import java.util.List;

public class UserPlayListAdapter extends RecyclerView.Adapter<UserPlayListAdapter.UserPlayListHolder> {

  /**
   * The list passed to the constructor, not a copy; getItemCount reads its size directly, so the
   * owner must notify the adapter after changing it.
   */
  private List<PlaylistData> playlistDetails;
  private Activity context;
  public LoadMoreListener loadMoreListener;
  /**
   * Receives remove and rename requests; nothing in this adapter edits the list or the stored
   * playlist itself.
   */
  private PlayListEdit playListEdit;

  public UserPlayListAdapter(Activity context, List<PlaylistData> playlistDetails, LoadMoreListener loadMoreListener, PlayListEdit playListEdit) {
    this.context = context;
    this.loadMoreListener = loadMoreListener;
    this.playlistDetails = playlistDetails;
    this.playListEdit = playListEdit;
  }

  @Override
  public UserPlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false because RecyclerView attaches item views itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_list_items_adapter, parent, false);

    return new UserPlayListHolder(view);
  }

  @Override
  public void onBindViewHolder(final UserPlayListHolder holder, final int position) {
    holder.videoTitle.setText(playlistDetails.get(position).getName());
    holder.videoCount.setText(String.valueOf(playlistDetails.get(position).getVideoCount()));

    // Loads the poster image into the thumbnail through the shared Utils helper.
    Utils.glideLoadImageTopCorners(context,
        playlistDetails.get(position).getPosterImage(),
        holder.thumbVideo);
    holder.moreOptions.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click may come after rows moved or this row was removed, so the current adapter
        // position is looked up again here. NO_POSITION means the holder no longer matches an
        // item, and the click is ignored.
        int currentPosition = holder.getAdapterPosition();
        if (currentPosition == RecyclerView.NO_POSITION) {
          return;
        }
        showPopUpMenu(holder.moreOptions, currentPosition);
      }
    });

    holder.parentLinearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int currentPosition = holder.getAdapterPosition();
        if (currentPosition == RecyclerView.NO_POSITION) {
          return;
        }
        // Sends the playlist id and name as extras; the result for the request code below reaches
        // the hosting Activity.
        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        intent.putExtra("playlistId", playlistDetails.get(currentPosition).getId());
        intent.putExtra("playlistName", playlistDetails.get(currentPosition).getName());
        // Request code for the playlist detail screen
        context.startActivityForResult(intent, 121);

      }

    });

  }

  @Override
  public int getItemCount() {
    return playlistDetails.size();
  }

  public void getTotalCount(int lastPageKey) {

  }

  public class UserPlayListHolder extends RecyclerView.ViewHolder {

    private ImageView thumbVideo;
    private TextView videoTitle, videoCount;
    private ImageView moreOptions;

    private LinearLayout parentLinearLayout;

    public UserPlayListHolder(View itemView) {
      super(itemView);
      thumbVideo = (ImageView) itemView.findViewById(R.id.playlist_recommended_thumb);
      videoTitle = (TextView) itemView.findViewById(R.id.video_title);
      videoCount = (TextView) itemView.findViewById(R.id.video_count);
      moreOptions = (ImageView) itemView.findViewById(R.id.list_more);
      parentLinearLayout = (LinearLayout) itemView.findViewById(R.id.parent_playlist);
    }

  }

  /**
   * Builds the row's options menu from a string array resource, so the order of that array decides
   * the actions. Index 0 removes the playlist, index 1 renames it, and any other index does
   * nothing. The popup width is measured from the menu entries, and the popup is anchored to the
   * tapped icon. The position argument is the playlist index as it was when the menu opened.
   */
  public void showPopUpMenu(ImageView imageView, final int position) {
    String[] popUpMenuStrings = context.getResources().getStringArray(R.array.popup_menu_playlist);
    ArrayAdapter<String> menuAdapter = new ArrayAdapter<>(context, R.layout.popup_menu, R.id.details, popUpMenuStrings);

    final ListPopupWindow popupWindow = new ListPopupWindow(context);
    popupWindow.setContentWidth(Utils.measureContentWidth(menuAdapter, context));
    Drawable backgroundShape = ContextCompat.getDrawable(context, R.drawable.res_popup_dialog_background);
    popupWindow.setBackgroundDrawable(backgroundShape);
    popupWindow.setAdapter(menuAdapter);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setAnchorView(imageView);
    // Modal, so the popup takes focus and a touch outside it closes the popup.
    popupWindow.setModal(true);
    popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        if (position1 == 0) {
          popupWindow.dismiss();
          // The popup closes first; removal is left to PlayListEdit, which gets both the id and
          // the index so the owner can update its list and notify the adapter.
          playListEdit.onPlaylistRemoved(playlistDetails.get(position).getId(), position);
        } else if (position1 == 1) {
          editTitlePopup(position);
          popupWindow.dismiss();
        }
      }
    });

    popupWindow.show();
  }

  /**
   * Opens a rename dialog filled with the playlist's current name, with the cursor placed at the
   * end. Save rejects only an exactly empty field, so a name made only of spaces is accepted. Save
   * does not close the dialog itself; it hands the dialog to PlayListEdit so the owner can close
   * it once the rename is handled.
   */
  private void editTitlePopup(final int position) {
    final Dialog dialog = new Dialog(context, R.style.DialogPlaylist);
    dialog.setContentView(R.layout.playlist_popup);

    final TextView cancelView = (TextView) dialog.findViewById(R.id.cancel_tv);
    final TextView saveView = (TextView) dialog.findViewById(R.id.save_tv);
    final EditText playlistTitle = (EditText) dialog.findViewById(R.id.playlist_title);
    playlistTitle.setText(playlistDetails.get(position).getName());
    playlistTitle.setSelection(playlistTitle.getText().length());
    playlistTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // Posting runs showSoftInput after the current UI pass, once the field inside the dialog
          // is ready to accept input.
          playlistTitle.post(new Runnable() {
            @Override
            public void run() {
              InputMethodManager imm =
                  (InputMethodManager) getContext(UserPlayListAdapter.this).getSystemService(Context.INPUT_METHOD_SERVICE);
              imm.showSoftInput(playlistTitle, InputMethodManager.SHOW_IMPLICIT);
            }
          });
        }
      }
    });

    // Requested before dialog.show(), so the focus listener above runs and brings up the keyboard
    // when the dialog opens.
    playlistTitle.requestFocus();
    // The id is captured now, so Save renames this playlist even if list positions change while
    // the dialog is open.
    final String playlistId = playlistDetails.get(position).getId();
    saveView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (playlistTitle.getText().toString().isEmpty()) {
          playlistTitle.setError(getContext(UserPlayListAdapter.this).getString(R.string.enter_playlist_title));

        } else {
          playListEdit.onPlayListRename(playlistTitle.getText().toString(), playlistId, dialog);

        }
      }
    });

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  /**
   * Implemented by the adapter's owner, which performs the actual remove and rename operations.
   */
  public interface PlayListEdit {
    void onPlayListRename(String name, String id, Dialog dialog);

    void onPlaylistRemoved(String playlistId, int position);
  }

  public interface LoadMoreListener {
    void onLoadMoreClick();
  }

  /**
   * Static accessors give outside code the adapter's private callback, context and list, and let
   * it open the rename dialog for a given position.
   */
  public static PlayListEdit getPlayListEdit(UserPlayListAdapter adapter) {
    return adapter.playListEdit;
  }

  public static Activity getContext(UserPlayListAdapter adapter) {
    return adapter.context;
  }

  public static List getPlaylistDetails(UserPlayListAdapter adapter) {
    return adapter.playlistDetails;
  }

  public static void openEditTitlePopup(UserPlayListAdapter adapter, int position) {
    adapter.editTitlePopup(position);
  }
}
