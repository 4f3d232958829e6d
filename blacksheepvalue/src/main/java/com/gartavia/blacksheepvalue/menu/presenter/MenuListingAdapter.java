/*
 * Shows menu rows, each with an icon and a title, and routes a tap by comparing the row's title
 * with localized string resources. Login state is read once, in the constructor, and it chooses
 * the routing table: logged-in users go through callSwitch and then callSwitchTwo, while guests go
 * through callSwitchLogin. Logout and account deletion both open a confirmation dialog. Deletion
 * first calls a REST endpoint, and then both paths share initiateSignOut, which clears local video
 * rows, signs out of Firebase, clears preferences and runs an AsyncTask that ends on the login
 * screen. One progress dialog is shared by the network call and the background task.
 */
package com.gartavia.blacksheepvalue.menu.presenter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.aboutus.ContactUsActivity;
import com.gartavia.blacksheepvalue.aboutus.FeedbackActivity;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.history.view.HistoryActivity;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;
import com.gartavia.blacksheepvalue.login.view.LoginActivity;
import com.gartavia.blacksheepvalue.model.MenuData;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.myfavourites.view.MyFavouritesActivity;
import com.gartavia.blacksheepvalue.offlinevideo.view.OfflineDownloadingActivity;
import com.gartavia.blacksheepvalue.playlist.view.PlaylistItemActivity;
import com.gartavia.blacksheepvalue.purchasevideo.view.PurchaseVideoActivity;
import com.gartavia.blacksheepvalue.settings.view.SettingsActivity;
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity;
import com.gartavia.blacksheepvalue.transactions.view.TransactionActivity;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//RECYCLER VIEW ADAPTER UTILIZED TO DISPLAY MENU OF APP
public class MenuListingAdapter extends RecyclerView.Adapter<MenuListingAdapter.RecyclerViewHolder> {
  /**
   * Request code for the login screen; the settings and subscription screens use 101 instead.
   */
  private static final int SHOW_LOGIN = 222;
  private static final String SCREEN_PARAM = "mainActivity";
  private List<MenuData> menuData;
  private Activity context;
  /**
   * Read once when the adapter is created; the value 1 makes the delete-account dialog show a
   * bulleted message that includes the subscription note.
   */
  private int isSubscribed = AppController.getIntegerPreferences("is_subscribed", 0);
  private LoadingProgressDialog progress;
  /**
   * Set in the constructor and never refreshed, so the adapter must be rebuilt after the login
   * state changes.
   */
  private boolean isLogged;

  public MenuListingAdapter(Activity activity, List<MenuData> listdata) {
    this.menuData = listdata;
    this.context = activity;
    // The same dialog instance is shown and dismissed by both deleteAccount and the AsyncTask.
    this.progress = new LoadingProgressDialog(context, R.style.DialogThemeProgress, false);
    isLogged = AppController.getBooleanPreference("logged_in", false);
  }

  private void FeedbackForm()
  {
    Intent intent = new Intent(context, FeedbackActivity.class);
    intent.putExtra("title", context.getString(R.string.feedback_form));
    context.startActivity(intent);
  }

  private void contactUs() {
    Intent intent = new Intent(context, ContactUsActivity.class);
    intent.putExtra("title", context.getString(R.string.contact_us));
    context.startActivity(intent);
  }

  /**
   * handle the menu item click
   */
  private void callSwitch(String value) {
    int id;
    Intent intent;
    // Titles are matched case-insensitively against the current locale's strings, and the first
    // matching branch wins, so a row title must equal a resource text exactly apart from case.
    if (context.getString(R.string.subscription_details).equalsIgnoreCase(value)) {
      id = R.string.subscription_details;
      intent = new Intent(context, SubscriptionActivity.class);
      intent.putExtra("title", context.getString(id));
    } else if (context.getString(R.string.my_favourite).equalsIgnoreCase(value)) {
      id = R.string.my_favourite;
      intent = new Intent(context, MyFavouritesActivity.class);
      intent.putExtra("title", context.getString(id));
    } else if (context.getString(R.string.my_playlist).equalsIgnoreCase(value)) {
      // The playlist, transactions and purchase screens are started without a title extra.
      intent = new Intent(context, PlaylistItemActivity.class);
    } else if (context.getString(R.string.history).equalsIgnoreCase(value)) {
      id = R.string.history;
      intent = new Intent(context, HistoryActivity.class);
      intent.putExtra("title", context.getString(id));
    } else if (context.getString(R.string.offline_video).equalsIgnoreCase(value)) {
      id = R.string.offline_video;
      intent = new Intent(context, OfflineDownloadingActivity.class);
      intent.putExtra("title", context.getString(id));
    } else if (context.getString(R.string.my_transactions).equalsIgnoreCase(value)) {
      intent = new Intent(context, TransactionActivity.class);
    } else if (context.getString(R.string.my_purchase_video).equalsIgnoreCase(value)) {
      intent = new Intent(context, PurchaseVideoActivity.class);
    } else {
      // Titles that match nothing here go to the second table, and the return skips startActivity
      // because intent is still unassigned.
      callSwitchTwo(value);
      return;
    }
    context.startActivity(intent);
  }

  private void callSwitchLogin(String value) {
    // Guests can use only these four entries; any other title is ignored without feedback.
    if (context.getString(R.string.sign_in).equalsIgnoreCase(value)) {
      loginFunction();
    } else if (context.getString(R.string.subscription_details).equalsIgnoreCase(value)) {
      Intent intent = new Intent(context, SubscriptionActivity.class);
      // Guests reach subscription through setGoPremium, which adds caller extras and starts the
      // screen for a result instead of a plain start.
      setGoPremium(intent);
    } else if (context.getString(R.string.settings).equalsIgnoreCase(value)) {
      settings();
    } else if (context.getString(R.string.contact_us).equalsIgnoreCase(value)) {
      contactUs();
    }
  }

  private void settings() {
    int id = R.string.settings;
    Intent intent = new Intent(context, SettingsActivity.class);
    intent.putExtra("title", context.getString(id));
    // The screen is started for a result with code 101 so that the hosting activity receives its
    // outcome.
    context.startActivityForResult(intent, 101);
  }

  private void callSwitchTwo(String value) {
    if (context.getString(R.string.settings).equalsIgnoreCase(value)) {
      settings();
    } else if (context.getString(R.string.feedback_form).equalsIgnoreCase(value)) {
      FeedbackForm();
    } else if (context.getString(R.string.contact_us).equalsIgnoreCase(value)) {
      contactUs();
    } else if (context.getString(R.string.delete_account).equalsIgnoreCase(value)) {
      // Delete and logout share one dialog, and the message text passed in later decides which
      // action confirmation runs.
      String menu = context.getResources().getString(R.string.delete_account);
      String menuInfo = context.getResources().getString(R.string.delete_account_message);
      logoutFunction(menu, menuInfo);
    } else if (context.getString(R.string.logout_title).equalsIgnoreCase(value)) {
      String menu = context.getResources().getString(R.string.logout_title);
      String menuInfo = context.getResources().getString(R.string.logout_message);
      logoutFunction(menu, menuInfo);
    }
  }

  /**
   * login function to open login screen
   */
  public void loginFunction() {
    Intent intent = new Intent(context, LoginActivity.class);
    // These extras tell the login screen which caller and menu opened it.
    intent.putExtra("callingActivity", SCREEN_PARAM);
    intent.putExtra("menuid", context.getString(R.string.text_menu));
    context.startActivityForResult(intent, SHOW_LOGIN);
  }

  /**
   * goPremium function to update go premium data
   */
  private void setGoPremium(Intent intent) {
    int id = R.string.subscription_details;
    intent.putExtra("title", context.getString(id));
    intent.putExtra("callingActivity", SCREEN_PARAM);
    intent.putExtra("menuid", context.getString(R.string.text_menu));
    context.startActivityForResult(intent, 101);
  }

  /**
   * function used to handling the logout functionality.
   */
  public void logoutFunction(String title, String msg) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
    builder.setTitle(title);

    builder.setCancelable(true);
    CharSequence content;

    // Example: for the delete message with isSubscribed equal to 1, the result is two bullet lines
    // with an indent of 15; any other case is the single message in the app font.
    if(msg.equals(context.getResources().getString(R.string.delete_account_message)) && isSubscribed==1) {
      content = makeBulletList(context, 15, context.getResources().getString(R.string.delete_account_message),
              context.getResources().getString(R.string.delete_sub_account_message));
    } else {
      content = changeFont(context, new SpannableString(msg));
    }
    builder.setMessage(content);
    builder.setPositiveButton(context.getResources().getString(R.string.logout_ok),
            (dialog, which) -> {
                    // msg is compared again on confirmation to choose between deletion and plain
                    // sign-out.
                    confirmLogoutAction(msg,dialog, which);
            });
    builder.setNegativeButton(context.getResources().getString(R.string.logout_cancel),
            (dialog, which) -> {
                    dialog.dismiss();
            });
    builder.show();
  }

  /**
   * handling initiate sign out
   */
  public void initiateSignOut(final DialogInterface dialog) {
    ((AppController) context.getApplication()).getDownloadTracker();
    // user_id must be read here, before clearPreferences below wipes it, because the delete calls
    // need it; it defaults to 0.
    int userId = AppController.getIntegerPreferences("user_id", 0);
    // Runs in the calling thread. Each stored video row and its subtitle rows are deleted by video
    // id.
    List<DownloadVideo> videos = AppDatabase.getAppDatabase(context).videoDao().getAll();
    if (!videos.isEmpty()) {
      for (int i = 0; i < videos.size(); i++) {
        AppDatabase.getAppDatabase(context).videoDao().deleteVideoBasedId(videos.get(i).getVideoId(),userId);
        AppDatabase.getAppDatabase(context)
                .videoSubtitleDao()
                .deleteVideoBasedId(videos.get(i).getVideoId());
      }
    }
    // Sign-out, media stop and the preference wipe happen before the background task, which only
    // handles the remaining cleanup and navigation.
    FirebaseAuth.getInstance().signOut();
    AppController.stopMedia(context);
    AppController.clearPreferences();
    // A null dialog marks the delete-account path, and the task uses it to choose the success
    // message.
    startAsyncTask(dialog);
  }

  /**
   * Method to initiate async task
   */
  private void startAsyncTask(final DialogInterface dialog) {
    // onPreExecute shows the progress dialog, doInBackground runs backgroundTask off the main
    // thread, and onPostExecute dismisses it and reports success.
    new AsyncTask() {
      @Override
      public Object doInBackground(Object[] objects) {
        backgroundTask();
        return null;
      }

      @Override
      public void onPostExecute(Object o) {
        super.onPostExecute(o);
        progress.dismiss();
        // Only the logout path passes a dialog; deletion passes null, so it gets the
        // delete-account message instead.
        if (dialog != null) {
          dialog.dismiss();
          Logger.showShortMessage(context, context.
                  getString(R.string.logout_success));
        } else {
          Logger.showShortMessage(context, context.
                  getString(R.string.delete_account_success));
        }
      }

      @Override
      public void onPreExecute() {
        super.onPreExecute();
        progress.showProgress();
      }
    }.execute();
  }

  private void backgroundTask() {
    try {
      // deleteInstanceId is a blocking call, which is why it runs in doInBackground. If it throws
      // IOException, the error is logged and notifications are still cancelled and the login
      // screen is still opened.
      FirebaseInstanceId.getInstance().deleteInstanceId();
    } catch(IOException e) {
      Logger.logError(e);
    }
    // Notifications are cancelled whether or not deleting the instance id succeeded.
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancelAll();
    Intent intent = new Intent(context, LoginActivity.class);
    // These flags clear the existing task, so Back cannot return to the menu after logout.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
    context.finish();
  }


  /**
   * The TypefaceSpan(Typeface) constructor needs API 28, so on older versions the text is returned
   * without the font. The same Spannable that was passed in is changed and returned.
   */
  public static CharSequence changeFont(Context context, Spannable content) {
    Typeface typeface = Typeface.create(ResourcesCompat.getFont(context,R.font.sofia_pro_regular_az), Typeface.NORMAL);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      content.setSpan(new TypefaceSpan(typeface), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return content;
  }

  private void deleteAccount() {
    // The call object is created first but enqueued only if the network check passes.
    Call<UserResponse> response = AppController.getRestClient().getVplayServices().deleteAccount();
    if (Utils.checkNetworkAndShowDialog(context)) {
      progress.showProgress();
      response.enqueue(new Callback<UserResponse>() {
        @Override
        public void onFailure(Call<UserResponse> call, Throwable error) {
          progress.dismiss();
          Logger.showShortMessage(context, context.getString(R.string.something_went_wrong));
        }

        @Override
        public void onResponse(Call<UserResponse> call, Response<UserResponse> successResponse) {
          // Any non-null body counts as success and starts sign-out, and progress stays visible
          // until the sign-out task dismisses it.
          UserResponse response1 = successResponse.body();
          if (response1 != null) {
            try {
              // null selects the delete-account branch inside the sign-out task.
              initiateSignOut(null);
            } catch(Exception e) {
              Logger.logError(e);
              Logger.showShortMessage(context, context.getString(R.string.something_went_wrong));
            }
          } else {
            progress.dismiss();
            Logger.showShortMessage(context, context.getString(R.string.something_went_wrong));
          }
        }
      });
    } else {
      Logger.showShortMessage(context, context.getString(R.string.check_internet));
    }
  }

  private void confirmLogoutAction(String mymsg,DialogInterface dialog, int which) {
    // The action is chosen by exact equality with the delete message, and any other message logs
    // out.
    if (mymsg.equals(context.getResources().getString(R.string.delete_account_message))) {
      deleteAccount();
    } else {
      initiateSignOut(dialog);
    }
  }

  /**
   * Each line gets its own BulletSpan. Every line except the last ends with a newline, so for "A"
   * and "B" the result is "A\n" and "B", each with a bullet. An empty array gives an empty result.
   */
  public static CharSequence makeBulletList(Context context, int indentation, CharSequence... lines) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    for (int i = 0; i < lines.length; i++) {
      // INCLUSIVE_EXCLUSIVE below makes the bullet span cover the whole line, including its
      // newline, so each line is rendered as one paragraph.
      String line = lines[i] + (i < lines.length - 1 ? "\n" : "");
      Spannable spannable = new SpannableString(line);
      spannable.setSpan(new BulletSpan(indentation), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      sb.append(changeFont(context,spannable));
    }
    return sb;
  }



  @NonNull @Override
  public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.residemenu_item, parent, false);
    return new RecyclerViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
    // Uses the holder's current adapter position rather than the bound position argument.
    holder.img.setImageResource(menuData.get(holder.getAdapterPosition()).getMenuImage());
    holder.title.setText(menuData.get(holder.getAdapterPosition()).getMenuTitle());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if(isLogged) {
          // The title is read again when the row is clicked, so the routing follows the item at
          // the holder's current position.
          callSwitch(menuData.get(holder.getAdapterPosition()).getMenuTitle());
        } else {
          callSwitchLogin(menuData.get(holder.getAdapterPosition()).getMenuTitle());
        }

      }
    });
  }

  @Override public int getItemCount() {
    return menuData.size();
  }

  /**
   * Caches the title and icon views of a residemenu_item row so they are looked up only once per
   * holder.
   */
  public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private ImageView img;

    public RecyclerViewHolder(View view) {
      super(view);
      this.title = view.findViewById(R.id.tv_title);
      this.img = view.findViewById(R.id.iv_icon);
    }
  }

}
