/*
 * Runs the app's main screen: a toolbar, a four-item bottom grid, a main container that shows one
 * tab fragment at a time, and a separate container for a live-channel player. The tab fragments
 * are added hidden at start and switched by hide/show in setTabs, which records the visible one in
 * currentFragment. Pages pushed with addFragment go on the back stack, and navigateBack and
 * onBackStackChanged restore the toolbar as that stack empties. Results from the login, profile
 * and settings screens arrive in onActivityResult, which may rebuild fragments or recreate the
 * activity. Shared preferences hold login, profile, notification-count and subscription state,
 * kept current by the profile API, deep-link extras and a local broadcast.
 */
package com.gartavia.blacksheepvalue.navigationdrawer.view;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.gson.Gson;
import com.gartavia.blacksheepvalue.ForceUpdateChecker;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.NetworkStateReceiver;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.categories.view.CategoriesFragment;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.home.view.HomeFragment;
import com.gartavia.blacksheepvalue.home.view.HomeNewFragment;
import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment;
import com.gartavia.blacksheepvalue.livevideos.view.LiveRadioFragment;
import com.gartavia.blacksheepvalue.login.view.LoginActivity;
import com.gartavia.blacksheepvalue.menu.view.MenuFragment;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.model.LiveRadioResponse;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.MenuData;
import com.gartavia.blacksheepvalue.model.Profile;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.notification.view.NotificationFragment;
import com.gartavia.blacksheepvalue.offlinevideo.view.OfflineDownloadingActivity;
import com.gartavia.blacksheepvalue.profile.presenter.ProfilePresenter;
import com.gartavia.blacksheepvalue.profile.view.IProfileView;
import com.gartavia.blacksheepvalue.profile.view.ProfileEditActivity;
import com.gartavia.blacksheepvalue.search.view.SearchActivity;
import com.gartavia.blacksheepvalue.search.view.SearchFragment;
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity;
import com.gartavia.blacksheepvalue.viewall.ILiveView;
import com.gartavia.blacksheepvalue.viewall.presenter.LivePresenter;
import com.gartavia.exoplayer.PlayerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Several of the interface callbacks below have empty bodies and exist only to satisfy the
 * listener contracts that the presenters and fragments call into.
 */
public class MainActivity extends BaseActivity implements HomeNewFragment.HomeFragmentToMainActivity, HomeFragment.HomeFragmentToMainActivity,FragmentManager.OnBackStackChangedListener, ForceUpdateChecker.OnUpdateNeededListener, NetworkStateReceiver.NetworkStateReceiverListener, ILiveView, PlayerFragment.FullScreenInterface, IProfileView {
    public BottomMenuAdapter bottomMenuAdapter;
    public FragmentManager fragmentManager;

    /**
     * currentFragment is the tab fragment now shown in the main container; every hide/show switch
     * hides it first, so it must stay in step with what is actually visible.
     */
    public Fragment currentFragment, categoriesFragment, searchFragment, homeFragment;
    private Fragment menuFragmnet;
    private String language, deeplinkType = "",backPressToolBarName,toolbarTitleName;
    private RelativeLayout rootView, notificationLayout;
    private ImageView profileImage;
    private AppCompatImageView ivProfileView, searchIcon;
    private TextView toolbarTitle, notificationCount;
    private SearchView searchView;
    private Button clearButton;
    public LiveRadioFragment liveRadioFragment;
    private ProfilePresenter profilePresenter;

    /**
     * loadCount counts setTabs calls; the home tab skips its manual onResume on the first call.
     * silentNotificationCount mirrors the stored badge count.
     */
    private int loadCount = 0,silentNotificationCount;

    private CastContext mCastContext;
    private CastStateListener castStateListener;
    private BroadcastReceiver notificationCountReceiver;
    private Dialog updateDialog;
    private MenuItem mCastBtnItem;
    private LivePresenter livePresenter;
    /**
     * isLogged caches the "logged_in" preference; it is re-read in onResume and onActivityResult
     * because login and logout happen in other activities.
     */
    private boolean isLogged,isFAQ = false;
    private ImageView titleBack,toolbarLogo,searchImage,notificationImage;
    /**
     * Set through setToolbarDetails; when true, back navigation replaces the container with a
     * fresh home page instead of switching tabs.
     */
    private Boolean isNavigation = Boolean.FALSE;
    private RelativeLayout toolbarLayout;
    /**
     * Once true, onResume skips the profile refresh; it is set by the notification click, the
     * toolbar search listener and setNotificationFlag.
     */
    private boolean isNotification = false;
    public List<MenuData> menuItems = new ArrayList<>();
    private RecyclerView rvBottomMenu;
    private View miniMediaController;
    private RelativeLayout.LayoutParams layoutParamsController;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Lets the transaction-status snackbar in onSuccess appear at most once per activity instance.
     */
    private boolean isSubscribeStatus = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation, edge-to-edge flags and the theme are set before super.onCreate and
        // setContentView, so the layout inflates with the chosen light or dark style.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        // Nothing saved is restored (after recreate() from a theme change, say): createFragments()
        // adds the one set of tabs, with Home shown.
        super.onCreate(null);
        // The stored language, "en" by default, is applied before the layout is inflated so that
        // string resources resolve in that locale.
        loadLocale();
        Utils.changeLocale(language, getApplicationContext(), this);
        Utils.updateAnalyticsScreen("Landing Screen", "MainActivity");
        setContentView(R.layout.activity_main);

        notificationImage = findViewById(R.id.ic_notification);
        miniMediaController = findViewById(R.id.cast_mini_controller);
        // Read before initMethod, which uses it to decide whether the notification bell is shown
        // and the profile picture loaded.
        isLogged = AppController.getBooleanPreference("logged_in", false);

        networkStateReceiver = new NetworkStateReceiver(this);
        livePresenter = new LivePresenter(this);
        profilePresenter = new ProfilePresenter(this);
        // The watermark request is answered in onWatermarkApiSuccess, which stores the response as
        // JSON.
        livePresenter.onGetVideoWatermark(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            deeplinkType = extras.getString("live", "");
        }
        // initMethod must run before anything below that touches views, the fragment manager or
        // setTabs, because it binds the views and creates the tab fragments.
        initMethod();
        // These params are applied to the mini media controller when the bottom menu is hidden;
        // notificationLayoutClick relies on them already existing.
        layoutParamsController = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        /**
         * Checking whether a newer app version is required
         */
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        /**
         * Dropping the old extras when launched from history
         */
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            getIntent().replaceExtras(new Bundle());
        }
        /**
         * If no network is available and the user is logged in, opens the offline downloads
         */
        if (!Utils.checkNetConnection(this) && isLogged) {
            startActivity(new Intent(this, OfflineDownloadingActivity.class));
        }


        float screenSize = getResources().getDisplayMetrics().density;
        silentNotificationCount = AppController.getIntegerPreferences(getString(R.string.notification_count), 0);
        // Runs after initMethod because a deep link can call setTabs(2), which needs the fragments
        // and the bottom adapter. silentNotificationCount is read just above because
        // onUpdateBundle decrements it.
        onUpdateBundle(extras);
        setNotificationCount();
        rootView = findViewById(R.id.main_activity);
        clearButton = findViewById(R.id.clear_button);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // The toolbar icons are routed through the static helpers, which reach the private
        // tab-selection methods; tab 4 is search and tab 5 is the menu.
        notificationLayout.setOnClickListener(v -> notificationLayoutClick());
        rvBottomMenu.setMinimumHeight(200);
        searchImage.setOnClickListener(listener);
        clearButton.setVisibility(View.GONE);
        networkStateReceiver.addListener(this);
        // The profile icon opens the menu tab (5), and the search icon opens the in-activity
        // search tab (4).
        ivProfileView.setOnClickListener(view -> onFifthTabClick(this, view));
        searchIcon.setOnClickListener(view -> onFourthTabClick(this, view));
    }

    public static void onFourthTabClick(MainActivity activity, View view) {
        activity.selectFourthTab(view);
    }

    public static void onFifthTabClick(MainActivity activity, View view){
        activity.selectFifthTab(view);
    }

    private void selectFifthTab(View view) {

        setTabs(5);
    }

    private void selectFourthTab(View view) {

        setTabs(4);
    }

    /**
     * Falls back to "en" when no language has been stored.
     */
    private void loadLocale() {
        language = AppController.getStringPreference("language", "en");
    }

    private void setAppTheme(@StyleRes int style) {
        setTheme(style);
    }

    /**
     * Binds the toolbar and bottom-menu views, builds the tab fragments and the live-channel
     * player, and decides whether an incomplete profile must be edited first. It reads the launch
     * intent's payment_page and menu_page flags.
     */
    private void initMethod() {
        notificationCount = findViewById(R.id.notifyCount);
        searchImage = findViewById(R.id.img_search);
        toolbarLogo = findViewById(R.id.application_name);
        toolbarTitle = findViewById(R.id.toolbar_title);
        profileImage = findViewById(R.id.img_profile);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        clearButton = findViewById(R.id.clear_button);
        Intent intent = getIntent();
        boolean payment_page = intent.getBooleanExtra("payment_page", false);
        boolean menu_page = intent.getBooleanExtra("menu_page", false);
        // The image is disabled on tap so a second tap cannot start a second screen; onResume
        // enables it again. Logged-out users get the login screen, everyone else the profile
        // editor, and both report back with MAIN_REQUEST_CODE.
        profileImage.setOnClickListener(view -> {
            getProfileImage(MainActivity.this).setEnabled(false);
            Intent profileIntent;
            if (!isLoggedIn(MainActivity.this)) {
                profileIntent = new Intent(MainActivity.this, LoginActivity.class);
                profileIntent.putExtra("callingActivity", "mainActivity");
            } else {
                profileIntent = new Intent(MainActivity.this, ProfileEditActivity.class);
            }
            startActivityForResult(profileIntent, Constants.MAIN_REQUEST_CODE);
        });
        searchView = findViewById(R.id.search_view);
        searchView.setQueryHint(getResources().getString(R.string.search_videos));

        titleBack = findViewById(R.id.title_bar_back);
        ivProfileView = findViewById(R.id.ivProfileView);
        searchIcon = findViewById(R.id.search_icon);
        notificationLayout = findViewById(R.id.notify);
        rvBottomMenu = findViewById(R.id.rvBottomMenu);
        // A four-column grid holds the four items below on one row; their positions 0 to 3 are the
        // tab ids that setTabs handles as home, categories, live radio and live TV.
        rvBottomMenu.setLayoutManager(new GridLayoutManager(this, 4));
        menuItems.add(new MenuData(getString(R.string.home), R.drawable.home_gray_upd));
        menuItems.add(new MenuData(getString(R.string.categories), R.drawable.categories_gray_upd));
        menuItems.add(new MenuData(getString(R.string.live_radio), R.drawable.live_radio_gray_upd));
        menuItems.add(new MenuData(getString(R.string.live), R.drawable.live_tv_gray_upd));

        // The adapter reports the tapped position, and setTabs switches to that tab.
        bottomMenuAdapter = new BottomMenuAdapter(this, menuItems, position -> {
            setTabs(position);
        });
        rvBottomMenu.setAdapter(bottomMenuAdapter);
        fragmentManager = null;
        fragmentManager = getSupportFragmentManager();

        // All tab fragments are created here, before createFragments adds them; setTabs later only
        // hides and shows these instances.
        liveRadioFragment = (LiveRadioFragment) LiveRadioFragment.newInstance(toolbarLayout);
        homeFragment = new HomeNewFragment();
        searchFragment = new SearchFragment();
        categoriesFragment = new CategoriesFragment();
        menuFragmnet = MenuFragment.newInstance();

        createFragments();

        // An "audio" deep link marks the music service as playing and shows the radio fragment.
        // Any other launch creates the live-channel player in its own container.
        if (deeplinkType.equals("audio")) {
            MusicService.setIsPlaying(true);
            showLiveFragment(liveRadioFragment);
        } else {
            liveChannelFragment = new LiveChannelFragment();
            addLiveFragment(liveChannelFragment);
        }

        // Only for launches with payment_page or menu_page: if any of the six profile preferences
        // is empty, the menu tab is selected and the profile editor opens with request 101. A
        // missing name falls back to a non-empty default, so only an explicitly stored empty name
        // counts as incomplete.
        if ((payment_page || menu_page) &&
                (TextUtils.isEmpty(AppController.getStringPreference("user_email", "")) || TextUtils.isEmpty(AppController.getStringPreference("name", "BSValue User")) ||
                        TextUtils.isEmpty(AppController.getStringPreference("user_mobile", "")) || TextUtils.isEmpty(AppController.getStringPreference("country", "")) ||
                        TextUtils.isEmpty(AppController.getStringPreference("state", "")) || TextUtils.isEmpty(AppController.getStringPreference("city", "")))) {

            // positionSel is set ahead of setTabs(5), so the adapter skips its redraw at the end
            // of that call.
            bottomMenuAdapter.positionSel = 5;
            setTabs(5);
            Intent regIntent = new Intent(this, ProfileEditActivity.class);
            startActivityForResult(regIntent, 101);

        }
        // Logged-in users see the notification bell and their stored profile picture.
        if(isLogged){
            notificationLayout.setVisibility(View.VISIBLE);
            Utils.profileUpdate(getApplicationContext(),
                    AppController.getStringPreference("profile_picture", ""), profileImage);
        }
    }

    /**
     * Adds the home fragment and the other tab fragments hidden.
     */
    private void createFragments() {
        // The arguments must be set before homeFragment is added; once the fragment is attached,
        // its arguments can no longer be replaced safely.
        setBundle();
        // Home is the only fragment left visible; each of the others is added and hidden in its
        // own transaction. State-loss-tolerant commits let this run even after the state has been
        // saved.
        fragmentManager.beginTransaction().add(R.id.main_fragment, homeFragment).commitAllowingStateLoss();
        currentFragment = homeFragment;
        addHideFragment(menuFragmnet);
        addHideFragment(searchFragment);
        addHideFragment(categoriesFragment);
        addHideFragment(liveRadioFragment);
    }

    /**
     * Only un-hides an already added fragment; it adds nothing to the manager.
     */
    private void showLiveFragment(Fragment currentFragment) {
        fragmentManager.beginTransaction().show(currentFragment).commitAllowingStateLoss();
    }


    /**
     * Passes the launch intent's IS_ERROR flag, false when absent, on to the home fragment.
     */
    private void setBundle() {
        Bundle extras = new Bundle();
        extras.putBoolean("IS_ERROR", getIntent().getBooleanExtra("IS_ERROR", false));
        homeFragment.setArguments(extras);
    }

    /**
     * Gives access to the private profile image.
     * @return ProfileImage
     */
    public static ImageView getProfileImage(MainActivity context) {
        return context.profileImage;
    }


    public static MenuItem getCastBtnItem(MainActivity context) {
        return context.mCastBtnItem;
    }

    public static Button getClearButton(MainActivity context) {
        return context.clearButton;
    }

    /**
     * replace swaps out whatever player the live container held, and show undoes any earlier hide.
     */
    private void addLiveFragment(Fragment currentFragment) {
        fragmentManager.beginTransaction().replace(R.id.live_fragment, currentFragment).show(currentFragment).commitAllowingStateLoss();
    }

    public static boolean isLoggedIn(MainActivity context) {
        return context.isLogged;
    }
    /**
     * Adds the fragment to the main container already hidden, ready for a later hideShowFragment.
     */
    private void addHideFragment(Fragment fragment){
        fragmentManager.beginTransaction().add(R.id.main_fragment, fragment).hide(fragment).commitAllowingStateLoss();
    }
    /**
     * Each call builds a new MenuFragment, so the menu tab shows a freshly created fragment on
     * every visit.
     */
    private void checkLoginForMenu() {
        menuFragmnet = MenuFragment.newInstance();
        addHideFragment(menuFragmnet);
    }
    /**
     * Both changes happen in one transaction. Callers must pass the fragment that is really
     * visible, or it stays on screen under the new one.
     */
    private void hideShowFragment(Fragment currentFragment,Fragment nextFragment){
        fragmentManager.beginTransaction()
                .hide(currentFragment)
                .show(nextFragment)
                .commitAllowingStateLoss();
    }
    /**
     * Restores the toolbar once the back stack is empty: search hidden, clear button hidden and
     * the search tap wired back to SearchActivity.
     */
    private void backstackInitial(){
        searchView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        searchImage.setOnClickListener(listener);
        // Outside navigation mode the back arrow is hidden.
        if (!isNavigation)
            titleBack.setVisibility(View.GONE);
        // After the notification page only the profile image stays; in FAQ mode the bell and
        // profile show; otherwise all three icons show.
        if(backPressToolBarName!=null &&backPressToolBarName.equals(getString(R.string.notification))) {
            setToolbarVisibility(View.GONE, View.GONE, View.VISIBLE);
        }else if(isFAQ){
            setToolbarVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
        }else{
            setToolbarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        }
    }
    /**
     * Applies result codes from child screens. Every call re-adds a fresh hidden menu fragment,
     * and the profile image follows the login state: the stored picture when logged in, the
     * default icon otherwise.
     */
    private void setMenu(int requestCode, int resultCode, Intent data) {
        // The profile editor opened with request 101 returns 102 or 921; either one lands on the
        // menu tab.
        if (requestCode == 101 && (resultCode == 102 || resultCode == 921)) {
            setTabs(5);
        }
        if (isLogged) {
            notificationLayout.setVisibility(View.VISIBLE);
            menuFragmnet = MenuFragment.newInstance();
            addHideFragment(menuFragmnet);
            profileImage.clearColorFilter();
            Utils.profileUpdate(getApplicationContext(),
                    AppController.getStringPreference("profile_picture", ""), profileImage);
        } else {
            notificationLayout.setVisibility(View.GONE);
            menuFragmnet = MenuFragment.newInstance();
            addHideFragment(menuFragmnet);
            profileImage.setImageDrawable(getDrawable(R.drawable.profile_toolbar));
        }
        // Result 786 reapplies locale and theme in place. Every tab fragment is rebuilt and added
        // hidden, icons are recoloured for dark or light mode, and the screen ends on the menu
        // tab.
        if (resultCode == 786) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            loadLocale();
            Utils.changeLocale(language, getApplicationContext(), this);
            // The old radio fragment's player is released before its replacement is created.
            liveRadioFragment.removePlayer();
            liveRadioFragment = (LiveRadioFragment) LiveRadioFragment.newInstance(toolbarLayout);
            addHideFragment(liveRadioFragment);
            homeFragment = new HomeNewFragment();
            addHideFragment(homeFragment);
            searchFragment = new SearchFragment();
            addHideFragment(searchFragment);
            categoriesFragment = new CategoriesFragment();
            addHideFragment(categoriesFragment);
            menuFragmnet = MenuFragment.newInstance();
            addHideFragment(menuFragmnet);
            // invalidateOptionsMenu re-runs onPrepareOptionsMenu, which rebuilds the cast button
            // with the matching theme.
            if (Utils.isDarkThemeEnabled()) {
                searchImage.setColorFilter(getResources().getColor(R.color.icon_color_dark), PorterDuff.Mode.SRC_IN);
                notificationImage.setColorFilter(getResources().getColor(R.color.icon_color_dark), PorterDuff.Mode.SRC_IN);
                invalidateOptionsMenu();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (isLogged) {
                    Utils.profileUpdate(getApplicationContext(),
                            AppController.getStringPreference("profile_picture", ""), profileImage);
                } else {
                    profileImage.setColorFilter(getResources().getColor(R.color.icon_color_dark), PorterDuff.Mode.SRC_IN);
                }
            } else {
                searchImage.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_IN);
                updateProfileImage();
                invalidateOptionsMenu();
                notificationImage.setColorFilter(getResources().getColor(R.color.icon_color), PorterDuff.Mode.SRC_IN);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // setTabs hides the fragment that was current before the rebuild and shows the new
            // menu fragment.
            setTabs(5);
        }
        // Only RESULT_OK is forwarded, to every fragment the manager holds; any exception from a
        // fragment is logged and does not stop the activity.
        if (resultCode == RESULT_OK) {
            try {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                Logger.logInfo(e + getString(R.string.error));
            }
        }
    }

    @Override
    public void adCompleted() {
    }

    /**
     * Adds the fragment to the main container and to the back stack.
     *
     * @param fragment newFragment
     */
    public void addFragment(Fragment fragment) {
        // currentFragment is left as it is, so tab switches still hide the tab page while the
        // pushed page is popped separately.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_fragment, fragment, getResources().getString(R.string.fragment))
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Clears the back stack and shows the fragment in the main container in place of the current one.
     */
    public void changeFragment(Fragment fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the new fragment is then
        // added without a back-stack entry and becomes the current one.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.main_fragment, fragment, getResources().getString(R.string.fragment))
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
        currentFragment = fragment;
    }


    @Override
    public void exitFullScreen() {
    }

    /**
     * Called on every onResume. The old receiver is unregistered first, so repeated resumes keep
     * exactly one registered for the unread-count broadcast.
     */
    public void getNotificationCount() {
        if (notificationCountReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationCountReceiver);
        }
        notificationCountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshNotificationCount(MainActivity.this);
            }
        };
        // The receiver only re-reads the stored count into the badge; the broadcast's extras are
        // not used.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationCountReceiver, new IntentFilter(getString(R.string.get_chat_unread_count)));
    }

    /**
     * Clears the player's full-screen flag before hiding it, so the next show starts in normal
     * size.
     */
    public void hideLiveFragment(Fragment currentFragment) {
        liveChannelFragment.setFullScreen(false);
        fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshed first, because the login branch and setMenu both depend on the new login
        // state.
        isLogged = AppController.getBooleanPreference("logged_in", false);
        fragmentManager = getSupportFragmentManager();
        // A successful login shows the bell and loads the picture; if the result's menuid equals
        // the menu label, the menu tab opens with a fresh menu fragment.
        if (requestCode == Constants.MAIN_REQUEST_CODE && resultCode == Constants.LOGIN_SET_RESULT) {
            notificationLayout.setVisibility(View.VISIBLE);
            Utils.profileUpdate(getApplicationContext(),
                    AppController.getStringPreference("profile_picture", ""), profileImage);
            if (data != null) {
                if (data.getStringExtra("menuid") != null && data.getStringExtra("menuid").equals(getString(R.string.menu_text))) {
                    menuFragmnet = MenuFragment.newInstance();
                    addHideFragment(menuFragmnet);
                    setTabs(5);
                }
            }
        }
        // setMenu runs for every result, before the result-code branches below.
        setMenu(requestCode, resultCode, data);
        // Result 101 recreates the activity. Result 100 rebuilds the live player minimized, but
        // only if one existed. Result 150 removes the player.
        if (resultCode == 101) {
            recreate();
        } else if (resultCode == 100) {
            if (liveChannelFragment != null) {
                liveChannelFragment = new LiveChannelFragment();
                liveChannelFragment.setFullScreen(false);
                liveChannelFragment.setMinimize(true);
                addLiveFragment(liveChannelFragment);
            }
            // The current tab fragment gets result 100 as well.
            currentFragment.onActivityResult(requestCode, resultCode, data);

        } else if (resultCode == 150) {
            // removeLiveFragment also nulls the reference, so the live tab builds a new player
            // next time.
            removeLiveFragment();
        }
    }


    @Override
    public void onBackPressed() {
        // A visible full-screen player leaves full screen and returns to home instead of
        // navigating.
        if(liveChannelFragment!=null && !liveChannelFragment.isHidden()){
            if(liveChannelFragment.isFullScreen()){
                liveChannelFragment.setFullScreen(false);
                setTabs(0);
            }else {
                navigateBack();
            }
        }else if(currentFragment instanceof LiveRadioFragment && liveRadioFragment.getIsFullScreen()){
            // back press is ignored while the live radio is full screen
        }
        else {
            navigateBack();
        }

    }

    @Override
    public void onBackStackChanged() {

        // An empty stack restores the default toolbar. The first entry in navigation mode shows
        // only the back arrow and profile, plus the bell in FAQ mode. Deeper entries just keep the
        // arrow and hide the logo.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            backstackInitial();
        } else if (isNavigation && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            titleBack.setVisibility(View.VISIBLE);
            toolbarLogo.setVisibility(View.INVISIBLE);
            setToolbarVisibility(View.GONE, View.GONE, View.VISIBLE);
            if(isFAQ){notificationLayout.setVisibility(View.VISIBLE);}
        } else {

            toolbarLogo.setVisibility(View.INVISIBLE);
            titleBack.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCastMediaPlayFinished() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cast_menu, menu);
        // Kept so that onPrepareOptionsMenu and the cast-state listener can reach the cast button;
        // it stays null until the menu has been inflated.
        mCastBtnItem = menu.findItem(R.id.media_route_menu_item);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each registration has a matching release here: the network listener, the local receiver
        // and the cast-state listener.
        networkStateReceiver.removeListener(this);
        if (notificationCountReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationCountReceiver);
            notificationCountReceiver = null;
        }
        if (mCastContext != null && castStateListener != null) {
            mCastContext.removeCastStateListener(castStateListener);
            castStateListener = null;
        }
    }

    @Override
    public void onGetNotificationCount(int notificationCount) {
    }

    @Override
    public void onInternetFailure(String error) {
    }

    @Override
    public void onLoadNextVideo(Integer videoId, boolean player, boolean isLive) {
    }

    @Override
    public void onNetworkAvailable() {
        // Rebuilding the menu lets the cast button be set up again under the new connectivity.
        this.invalidateOptionsMenu();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    @Override
    public void onNetworkUnavailable() {
        Logger.showLongMessage(this,getString(R.string.check_internet));
        this.invalidateOptionsMenu();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Only extras that set share_to_radio are handed on to onUpdateBundle; deeplinkType is
            // updated for any intent that carries extras.
            boolean background = extras.getBoolean("share_to_radio") && extras.getBoolean("share_to_radio");
            deeplinkType = extras.getString("live", "");
            if (background) {
                onUpdateBundle(extras);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume.
        unregisterReceiver(networkStateReceiver);
    }

    @Override
    public void onPodcastDetailsSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {
        // Maps the radio response into a Data item: the artist name becomes the description and
        // the numeric id, as a string, becomes the slug.
        LiveRadioResponse liveRadioResponse = response.body().getLiveRadioResponse();
        Data data=new Data();
        data.setDescription(liveRadioResponse.getArtistName());
        data.setAudio_url(liveRadioResponse.getAudioUrl());
        data.setSlug(String.valueOf(liveRadioResponse.getId()));
        data.setThumbnailImage(liveRadioResponse.getAudioThumbnail());
        data.setTitle(liveRadioResponse.getAudioTitle());
        // After one second on a Handler bound to the calling thread's looper, the live-channel
        // player is removed and playback starts through MusicService with the album slug.
        new Handler().postDelayed(() -> {
            removeLiveFragment();
            MusicService.playSongs(MainActivity.this, liveRadioResponse.getAlbumSlug(), Utils.getSongsMetaDataList(data,false));
        }, 1000);
    }

    @Override
    public void onPodcastsFailure(String error) {

    }

    @Override
    public void onPodcastsSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {

    }


    @Override
    public void onPodcastViewSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {

    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs on every invalidateOptionsMenu, which happens after onCreateOptionsMenu has set
        // mCastBtnItem.
        mCastContext = CastContext.getSharedInstance(this);
        // The listener is registered only once; onDestroy removes it. It shows the cast button
        // only while the state is NOT_CONNECTED.
        if (castStateListener == null) {
            castStateListener = newState -> getCastBtnItem(MainActivity.this).setVisible(newState == CastState.NOT_CONNECTED);
            mCastContext.addCastStateListener(castStateListener);
        }
        // The media-route action provider is wrapped in a dark or light cast theme to match the
        // app theme.
        if (Utils.isDarkThemeEnabled()) {
            MenuItemCompat.setActionProvider(mCastBtnItem, new MediaRouteActionProvider(new ContextThemeWrapper(this, R.style.Theme_CastVideosThemeDark)));
        } else {
            MenuItemCompat.setActionProvider(mCastBtnItem, new MediaRouteActionProvider(new ContextThemeWrapper(this, R.style.Theme_CastVideosThemeLight)));
        }
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable from the profile-image click, after the profile or login screen
        // returns.
        profileImage.setEnabled(true);
        titleBack.setOnClickListener(view -> {
            getClearButton(MainActivity.this).setVisibility(View.GONE); navigateBack(); });
        isLogged = AppController.getBooleanPreference("logged_in", false);
        // Logged-in users get their picture refreshed and the profile re-requested; onSuccess
        // handles the answer.
        if (isLogged && !isNotification) {
            notificationLayout.setVisibility(View.VISIBLE);
            Utils.profileUpdate(getApplicationContext(), AppController.getStringPreference("profile_picture", ""), profileImage);
            profilePresenter.sendGetProfileApiRequest(MainActivity.this,false);
        }
        // The receiver is re-created and the badge is redrawn from the stored count, which other
        // screens may have changed.
        getNotificationCount();
        setNotificationCount();
        rootView.requestFocus();
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        // Listens for the connectivity-change action while the activity is resumed; onPause
        // unregisters it.
        registerReceiver(networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        invalidateOptionsMenu();
    }

    @Override
    public void onSuccess(boolean isSuccess, Response<UserResponse> response) throws IOException {
        // Stores subscription and VIP flags from the profile API and passes the contact details on
        // for push tagging.
        User user = response.body().getUserDetails();
        Profile profile = user != null ? user.getProfileDetails() : null;
        if (user != null) {
            // Only users not stored as subscribed get the transaction status, shown once and only
            // while the "subscription_status_display" preference is true.
            if (AppController.getIntegerPreferences("is_subscribed", 0) == 0) {
                if (user.getTransactionData() != null && !TextUtils.isEmpty(user.getTransactionData().getStatus())
                        && isSubscribeStatus && AppController.getBooleanPreference("subscription_status_display", true)) {
                    Utils.customSnack(rootView, this, user.getTransactionData().getStatus(), "");
                    isSubscribeStatus = false;
                } else {
                    // With no status to show, or once it has already been shown, the stored
                    // subscription_status is cleared.
                    AppController.storeStringPreferences("subscription_status", "");
                }
            }
            // The plan name and its end date are stored only when the user has a subscribed plan.
            if (user.getSubscribedPlan() != null) {
                AppController.storeStringPreferences(getString(R.string.subscribed_plan),user.getSubscribedPlan().getName());
                AppController.storeStringPreferences("end_date", user.getSubscribedPlan().getPivot().getEndDate());
            }
            AppController.storeIntegerPreference("is_subscribed", profile.getIsSubscribed());
            AppController.storeIntegerPreference("is_vip", profile.getIs_vip());
            // A new User holding only email, phone and profile name is built for the tag call.
            User userOneSignal = new User();
            userOneSignal.setEmail(profile.getEmail());
            userOneSignal.setPhone(profile.getPhoneNumber());
            userOneSignal.setName(profile.getProfileName());
            Utils.sendExtendedOneSignalTag(userOneSignal);
        }
    }

    @Override
    public void onSuccessEditProfile(boolean isSuccess, Response<UserResponse> response) throws IOException {

    }

    @Override
    public void onSuccessFollow(String isSuccess, int flag) {

    }

    @Override
    public void onSuccessUnFollow(String error, int code) {

    }

    /**
     * @param url     Store address to open for the update
     * @param title   Dialog title
     * @param message Dialog message
     */
    @Override
    public void onUpdateNeeded(final String url, String title, String message) {
        // While an update dialog is showing, repeated checks from onCreate and onResume do not
        // stack another one.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(this).setTitle(title)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.update), (dialog1, which) -> redirectToStore(this,url)).create();
        // The dialog cannot be dismissed; its single button opens the store address in a new task.
        dialog.setCancelable(false);
        updateDialog = dialog;
        dialog.show();
    }

    @Override
    public void onWatermarkApiSuccess(boolean isSuccess, Response<UserResponse> response) {
        // The whole response body is serialized with Gson and stored under "videoWatermark".
        String json = new Gson().toJson(response.body());
        AppController.storeStringPreferences("videoWatermark", json);
    }

    public void removeLiveFragment() {
        // Re-enables bottom-menu clicks before the player is removed.
        bottomMenuAdapter.clickable(true);
        if (liveChannelFragment != null) {
            fragmentManager.beginTransaction().remove(liveChannelFragment).commitAllowingStateLoss();
        }
        // The reference is nulled even when nothing was removed, so setTabs treats the player as
        // absent.
        liveChannelFragment = null;
    }

    public void setTabs(int id) {
        // Tabs 4 and 5 hide the toolbar's profile and search shortcuts; every other tab shows
        // them.
        ivProfileView.setVisibility(id==4 || id==5?View.GONE : View.VISIBLE);
        searchIcon.setVisibility(id==4 || id==5?View.GONE : View.VISIBLE);

        // Every call counts, so home's manual onResume fires on every visit after the first
        // setTabs call.
        loadCount++;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each branch accepts either a menu resource id or the bottom-grid position; for example,
        // 0 and R.id.home both select home.
        if (id == R.id.home || id == 0) {
            // Home and categories bring back a hidden player minimized if it has data; a player
            // without data is hidden and its reference dropped.
            if (liveChannelFragment != null && liveChannelFragment.isHidden()) {
                if (!liveChannelFragment.getNoData()) {
                    liveChannelFragment.setFullScreen(false);
                    liveChannelFragment.setMinimize(true);
                    showLiveFragment(liveChannelFragment);
                } else {
                    liveChannelFragment = null;
                }
            } else if (liveChannelFragment != null && liveChannelFragment.getNoData()) {
                hideLiveFragment(liveChannelFragment);
                liveChannelFragment = null;
            }
            clearButton.setVisibility(View.GONE);
            hideShowFragment(currentFragment,homeFragment);
            currentFragment = homeFragment;
            // The home fragment was only shown, not restarted, so onResume is called by hand to
            // refresh it.
            if (loadCount > 1)
                currentFragment.onResume();

        } else if (id == R.id.categories || id == 1) {
            if (liveChannelFragment != null && liveChannelFragment.isHidden()) {
                if (!liveChannelFragment.getNoData()) {
                    liveChannelFragment.setFullScreen(false);
                    liveChannelFragment.setMinimize(true);
                    showLiveFragment(liveChannelFragment);
                } else {
                    liveChannelFragment = null;
                }
            } else if (liveChannelFragment != null && liveChannelFragment.getNoData()) {
                hideLiveFragment(liveChannelFragment);
                liveChannelFragment = null;
            }
            clearButton.setVisibility(View.GONE);
            hideShowFragment(currentFragment,categoriesFragment);
            currentFragment = categoriesFragment;

        } else if (id == R.id.liveRadio || id==2) {
            // Live radio, search and the menu hide the live player, which also clears its
            // full-screen flag; hideShowFragment then swaps the visible tab.
            if (liveChannelFragment != null) {
                hideLiveFragment(liveChannelFragment);
            }
            clearButton.setVisibility(View.GONE);
            hideShowFragment(currentFragment,liveRadioFragment);
            currentFragment = liveRadioFragment;

        } else if (id == 4) {
            clearButton.setVisibility(View.GONE);
            if (liveChannelFragment != null) {
                hideLiveFragment(liveChannelFragment);
            }
            hideShowFragment(currentFragment,searchFragment);
            currentFragment = searchFragment;
        } else if (id == R.id.live || id == 3) {
            // Live TV leaves currentFragment as it is and works only in the live container: a
            // hidden player is shown full screen; a visible one resumes and enters full screen
            // through its own button; with no player, a new full-screen one is added.
            if (liveChannelFragment != null) {
                if (liveChannelFragment.isHidden()) {
                    liveChannelFragment.setFullScreen(true);
                    showLiveFragment(liveChannelFragment);
                }else if(liveChannelFragment.getPlayerManager() != null){
                    liveChannelFragment.getPlayerManager().setPlayWhenReady(true);
                    liveChannelFragment.getSimpleExoPlayerView().setUseController(true);
                    liveChannelFragment.getSimpleExoPlayerView().showController();
                    liveChannelFragment.getBinding().fullScreenImageView.performClick();
                }
            } else {
                liveChannelFragment = new LiveChannelFragment();
                liveChannelFragment.setFullScreen(true);
                addLiveFragment(liveChannelFragment);
            }

        } else if (id == R.id.menu || id==5) {
            if (liveChannelFragment != null) {
                hideLiveFragment(liveChannelFragment);
            }
            // A fresh menu fragment is added hidden and then shown in place of the current tab.
            checkLoginForMenu();
            hideShowFragment(currentFragment,menuFragmnet);
            currentFragment = menuFragmnet;
        }
        // positionSel takes whatever id was passed, resource id or position; the list redraws only
        // when it changes.
        if (id!=bottomMenuAdapter.positionSel) {
            bottomMenuAdapter.positionSel = id;
            bottomMenuAdapter.notifyDataSetChanged();
        }
    }

    public void setToolbarDetails(String subType, boolean isNavigation) {
        this.isNavigation = isNavigation;
    }

    public void navigateBack() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);

        // With an empty stack: navigation mode rebuilds home and clears the mode, a non-home tab
        // goes back to home, and on home the default back behaviour runs.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (isNavigation) {
                changeFragment(new HomeNewFragment());
                isNavigation = Boolean.FALSE;
                setToolbarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
            } else if (!(this.currentFragment instanceof HomeNewFragment)) {
                setTabs(0);
            } else {
                super.onBackPressed();
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 2) {
            // This local currentFragment is the top fragment of the main container, which can be a
            // pushed page; the tab is this.currentFragment. Exactly two entries skip this toolbar
            // reset.
            if (currentFragment instanceof NotificationFragment) {
                toolbarTitle.setVisibility(View.GONE);
                rvBottomMenu.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            } else {
                rvBottomMenu.setVisibility(View.VISIBLE);
                setToolbarVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
            }
        }
        // popBackStack is asynchronous and does nothing on an empty stack, so it also runs after
        // the branches above.
        getSupportFragmentManager().popBackStack();

    }


    /**
     * Callback contract that reports a selected tab by number.
     */
    public interface TabSelectListener {
        void setOnTabSelectListener(int tabNo);
    }


    /********************************************* Notification count starts ****************************************************************/

    private void notificationLayoutClick() {
        // Works only when online: the stored count is zeroed and the badge redrawn before the
        // notification page is pushed.
        if (Utils.checkNetConnection(this)) {
            AppController.storeIntegerPreference(getString(R.string.notification_count), 0);
            setNotificationCount();
            isNotification = true;
            addFragment(new NotificationFragment());
            // mCastBtnItem is assigned in onCreateOptionsMenu(); without an action bar the options
            // menu is not created, and there is no cast button to hide.
            if (mCastBtnItem != null) mCastBtnItem.setVisible(false);
            // With the bottom menu gone, the mini controller is aligned to the bottom of the
            // parent so it does not float above the empty space.
            rvBottomMenu.setVisibility(View.GONE);
            layoutParamsController.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            miniMediaController.setLayoutParams(layoutParamsController);
            // backPressToolBarName records the page being left, which backstackInitial uses to
            // choose the toolbar icons.
            if (isNotification){
                toolbarTitleName = getString(R.string.notification_text);
                backPressToolBarName = toolbarTitleName;
            }else {
                backPressToolBarName = getString(R.string.name);
            }
            // The toolbar icons are hidden, and the status-bar notifications posted by this app
            // are cancelled.
            setToolbarVisibility(View.GONE, View.GONE, View.GONE);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        } else {
            Logger.showShortMessage(this, getString(R.string.check_internet));
        }
    }

    /**
     * Lets other screens set or clear the flag that suppresses the profile refresh in onResume.
     */
    public static void setNotificationFlag(MainActivity context, boolean b) {
        context.isNotification = b;
    }

    public static void onNotificationLayoutClick(MainActivity context) {
        context.notificationLayoutClick();
    }

    public static void redirectToStore(MainActivity context, String url) {
        context.redirectStore(url);
    }

    public void setToolbarVisibility(int searchVisibility, int notifyVisibility, int profileImageVisibility) {
        searchImage.setVisibility(searchVisibility);
        profileImage.setVisibility(profileImageVisibility);
        // Logged-out users never see the bell, whatever visibility the caller passes.
        if (isLogged) {
            notificationLayout.setVisibility(notifyVisibility);
        } else {
            notificationLayout.setVisibility(View.GONE);
        }
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK lets the store address open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public static void refreshNotificationCount(MainActivity activity) {
        activity.setNotificationCount();
    }
    private void updateProfileImage() {
        if (isLogged) {
            Utils.profileUpdate(getApplicationContext(),
                    AppController.getStringPreference("profile_picture", ""),
                    profileImage);
        } else {
            profileImage.setColorFilter(getResources().getColor(R.color.icon_color),
                    PorterDuff.Mode.SRC_IN);
        }
    }
    /**
     * The toolbar search icon opens SearchActivity and sets isNotification, which keeps onResume
     * from refetching the profile.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MainActivity.setNotificationFlag(MainActivity.this, true);
            Intent searchIntent = new Intent(MainActivity.this, SearchActivity.class);
            startActivity(searchIntent);
        }
    };
    private void setNotificationCount() {
        // The badge reads the stored count, not the field, because other screens write it. For
        // example, 12 shows "9+", 3 shows "3", and 0 or less hides the badge.
        silentNotificationCount = AppController.getIntegerPreferences(getString(R.string.notification_count), 0);
        if (silentNotificationCount > 9) {
            notificationCount.setVisibility(View.VISIBLE);
            notificationCount.setText("9+");
        } else if (silentNotificationCount > 0) {
            notificationCount.setVisibility(View.VISIBLE);
            notificationCount.setText(String.valueOf(silentNotificationCount));
        } else {
            notificationCount.setVisibility(View.GONE);
        }
    }



    /**
     * Routes a "live" deep link. A subscription type opens the subscription screen. An "audio"
     * type with share_to_radio fetches the podcast, which continues in onPodcastDetailsSuccess,
     * and opens the radio tab. Any other type opens the detail page.
     */
    private void onUpdateBundle(Bundle extras) {
        if (extras != null && extras.containsKey("live")) {
            String type = extras.getString("live");
            boolean background = extras.getBoolean("share_to_radio") && extras.getBoolean("share_to_radio");
            int videoId = 0;
            deeplinkType = type;
            if (type.equals(getResources().getString(R.string.subscription))) {
                Intent intent = new Intent(this, SubscriptionActivity.class);
                startActivity(intent);
            } else if (type.equals("audio") && background) {
                // The slug identifies the podcast whose details are requested.
                String slug = extras.getString("slug");
                livePresenter.onGetPodcastDetails(this, slug);
                setTabs(2);
            } else {

                // video_id defaults to 0 when absent or empty; Integer.parseInt throws on anything
                // that is not a decimal integer.
                if (extras.containsKey("video_id") && !TextUtils.isEmpty(extras.getString("video_id"))) {
                    videoId = Integer.parseInt(extras.getString("video_id"));
                }
                Intent selectedPlayingScreen = new Intent(this, DetailPageActivity.class);
                selectedPlayingScreen.putExtra(getResources().getString(R.string.video_id), videoId);
                selectedPlayingScreen.putExtra(getResources().getString(R.string.video_type), type);
                startActivity(selectedPlayingScreen);
            }
            // Opening a deep link counts as reading one notification: a stored count of 4 becomes
            // 3 and the badge shows "3".
            if (silentNotificationCount != 0) {
                AppController.storeIntegerPreference(getString(R.string.notification_count), silentNotificationCount - 1);
                setNotificationCount();
            }
            // The bundle and the intent's "live" key are cleared so the same link is not routed
            // again.
            extras.clear();
            getIntent().removeExtra("live");
        }
    }
}
