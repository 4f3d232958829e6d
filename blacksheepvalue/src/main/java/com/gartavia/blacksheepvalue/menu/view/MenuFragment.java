/*
 * Builds the side menu by reading login, subscription and profile values from stored preferences,
 * then filling a list of menu rows and a header. onCreateView applies the saved language and a
 * light or dark theme before it inflates the layout and binds the views. onViewCreated then picks
 * one of two fixed menus, based on the stored login flag, and hands the rows to
 * MenuListingAdapter. For logged-in users, refreshProfileAndPlan fills the header with the name,
 * picture and plan state, and it runs again from onActivityResult. The bound views exist only
 * between onCreateView and onDestroyView, so every method that touches them must run inside that
 * window.
 */
package com.gartavia.blacksheepvalue.menu.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.menu.presenter.MenuListingAdapter;
import com.gartavia.blacksheepvalue.model.MenuData;
import com.gartavia.blacksheepvalue.profile.view.ProfileEditActivity;
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {
    @BindView(R.id.menu_recycler)
    public RecyclerView menuRecycler;
    @BindView(R.id.profile_picture)
    public ImageView profilePic;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.plan_layout)
    public RelativeLayout planLayout;
    @BindView(R.id.rl_end_date)
    public RelativeLayout endDateLayout;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.plan_name)
    public TextView planNameTv;
    @BindView(R.id.validity_date)
    public TextView endDateTv;
    @BindView(R.id.app_version)
    public TextView appVersion;
    @BindView(R.id.profile_edit)
    public RelativeLayout profileEdit;
    @BindView(R.id.plan)
    public TextView planText;

    /**
     * Read from the "logged_in" preference in onViewCreated. onProfileClick opens the editor only
     * when it is true, so a click before onViewCreated has run does nothing.
     */
    private boolean isLogged;
    /**
     * Rebuilt as a new list on each onViewCreated and passed straight to the adapter. It holds 11
     * rows when logged in and 4 otherwise.
     */
    public List<MenuData> menuItems;
    /**
     * Language code from the "language" preference, falling back to "en" when none is stored.
     */
    private String language;
    /**
     * Copy of the "is_subscribed" preference. Only the value 1 counts as subscribed; any other
     * value takes the not-subscribed path.
     */
    private int isSubscribed;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Must run before Utils.changeLocale in onCreateView, because that call reads the field set
     * here.
     */
    private void loadLocale() {
        language = AppController.getStringPreference("language", "en");
    }

    /**
     * Takes no arguments and sets no Bundle, because all state comes from preferences when the
     * view is created.
     */
    public static Fragment newInstance() {
        return new MenuFragment();
    }

    /**
     * Picks one of three header states. VIP (is_vip == 1) wins and shows "VIP User" without the
     * end date. Otherwise is_subscribed == 1 shows the stored plan and end date. Otherwise the
     * text is "Payment in processing" when subscription_status equals "Processing", else "Go
     * Premium". Example: is_vip 0, is_subscribed 0 and status "Processing" give the processing
     * text with the date row hidden. Needs the fragment attached and its views bound.
     */
    public void refreshProfileAndPlan() {
        isSubscribed = AppController.getIntegerPreferences("is_subscribed", 0);
        int isVip = AppController.getIntegerPreferences("is_vip", 0);
        String profilePicture = AppController.getStringPreference("profile_picture", "");
        // The preference key for the plan name is itself a string resource rather than a literal.
        String plan = AppController.getStringPreference(getActivity().getString(R.string.subscribed_plan), "");
        String enddate = AppController.getStringPreference("end_date", "");
//setting the app version
        appVersion.setText("Version 3.1.2");

        if (isVip == 1) {
            planLayout.setVisibility(View.VISIBLE);
            endDateLayout.setVisibility(View.GONE);
            planNameTv.setText("VIP User");
            planText.setVisibility(View.GONE);
        } else {
            if (isSubscribed == 1) {
                planLayout.setVisibility(View.VISIBLE);
                endDateLayout.setVisibility(View.VISIBLE);
                planNameTv.setText(plan);
                endDateTv.setText(enddate);
            } else {
                endDateLayout.setVisibility(View.GONE);
                planLayout.setVisibility(View.VISIBLE);
                if (AppController.getStringPreference("subscription_status", "").equals("Processing")) {
                    planNameTv.setText("Payment in processing");
                } else {
                    planNameTv.setText("Go Premium");
                }
                planText.setVisibility(View.GONE);

            }
        }

        // Reattached on every refresh; setOnClickListener replaces the previous listener rather
        // than adding another.
        planLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent subscription = new Intent(getActivity(), SubscriptionActivity.class);
                subscription.putExtra("title", getActivity().getString(R.string.subscription_details));
                // Launched from the host activity with request code 101, the same code the profile
                // editor uses.
                getActivity().startActivityForResult(subscription, 101);
            }
        });
        Utils.profileUpdate(getActivity(), profilePicture, profilePic);
        // The fallback "BSValue User" also covers a stored empty string, because TextUtils.isEmpty
        // catches it before the value is shown.
        name.setText(!TextUtils.isEmpty(AppController.getStringPreference("name", "BSValue User")) ? AppController.getStringPreference("name", "BSValue User") : "BSValue User");

    }


    /**
     * Ignores requestCode and resultCode and always reloads the header from preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshProfileAndPlan();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The locale is changed before inflation so the layout and the menu strings resolve in the
        // saved language.
        loadLocale();
        Utils.changeLocale(language, FacebookSdk.getApplicationContext(), getActivity());
        boolean isDarkModeEnabled = Utils.isDarkThemeEnabled();
        // Cloning the inflater with a themed wrapper gives only this fragment's layout the dark or
        // light theme, leaving the activity's theme as it is.
        ContextThemeWrapper contextThemeWrapper = isDarkModeEnabled ? new ContextThemeWrapper(getActivity(), R.style.AppThemeDark) : new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.fragment_menu, container, false);
        // Fills every @BindView field; they stay null until this line has run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null again, and a second unbind call throws.
        unbinder.unbind();
    }

    /**
     * Opens the profile editor with request code 101, but only for logged-in users.
     */
    @OnClick(R.id.profile_edit)
    public void onProfileClick() {
        if (isLogged) {
            Intent profile = new Intent(getActivity(), ProfileEditActivity.class);
            getActivity().startActivityForResult(profile, 101);

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.updateAnalyticsScreen("Menu Screen", "MenuFragment");
        String[] loggedMenuTitles;
        int[] loggedMenuIcons;
        menuItems = new ArrayList<>();
        LinearLayoutManager layoutManager;
        MenuListingAdapter menuAdapter;
        // Defaults to false when the preference is missing, which selects the signed-out menu.
        isLogged = AppController.getBooleanPreference("logged_in", Boolean.FALSE);
        if (isLogged) {
//getting the menu titles and icons of login screen
            loggedMenuTitles = new String[]{
                    getContext().getString(R.string.my_favourite),
                    getContext().getString(R.string.my_playlist),
                    getContext().getString(R.string.offline_video),
                    getContext().getString(R.string.history),
                    getContext().getString(R.string.my_transactions),
                    getContext().getString(R.string.my_purchase_video),
                    getContext().getString(R.string.settings),
                    getContext().getString(R.string.feedback_form),
                    getContext().getString(R.string.contact_us),
                    getContext().getString(R.string.delete_account),
                    getContext().getString(R.string.logout_title),

            };
            loggedMenuIcons = new int[]{
                    R.drawable.favourite_videos,
                    R.drawable.my_playlist,
                    R.drawable.offline_videos,
                    R.drawable.history,
                    R.drawable.transactions,
                    R.drawable.ic_purchase_videos,
                    R.drawable.settings,
                    R.drawable.feedback,
                    R.drawable.contact,
                    R.drawable.account_delete,
                    R.drawable.sign_out
            };
//setting the menu title and icons
            for (int i = 0; i < 11; i++) {
                // The loop bound 11 must match the length of both arrays. Titles and icons pair by
                // index, so reordering one array alone mismatches rows, and a shorter array throws
                // ArrayIndexOutOfBoundsException.
                MenuData menuData = new MenuData(loggedMenuTitles[i], loggedMenuIcons[i]);
                menuItems.add(menuData);

            }

            // Only this branch fills the header from preferences; the signed-out branch sets its
            // own header below.
            refreshProfileAndPlan(); //method to refresh the subscription plan expiry data and user profile

//creating the layout manager to show the menu data
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            menuAdapter = new MenuListingAdapter(getActivity(), menuItems);

        } else {
//getting the menu titles and icons for not logged in screen
            String[] unloggedMenuTitles = {
                    getString(R.string.sign_in),
                    getString(R.string.pricing_text),
                    getContext().getString(R.string.settings),
                    getString(R.string.contact_us),

            };
            int[] unloggedMenuIcons = {
                    R.drawable.sign_in,
                    R.drawable.pricing,
                    R.drawable.settings,
                    R.drawable.contact
            };

//setting the menu title and icons
            for (int i = 0; i < 4; i++) {
                // Same index pairing as the logged-in loop, with a bound of 4 that must match both
                // signed-out arrays.
                MenuData menuData = new MenuData(unloggedMenuTitles[i], unloggedMenuIcons[i]);
                menuItems.add(menuData);
            }

//hiding the unwanted fields to show the logo
            logo.setVisibility(View.VISIBLE);
            profilePic.setVisibility(View.GONE);
            planLayout.setVisibility(View.GONE);

            // refreshProfileAndPlan is never called on this path, so the version text and the
            // profile click target keep their layout defaults.
            name.setText(R.string.welcome_mivavik);

//creating the layout manager to show the menu data
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            menuAdapter = new MenuListingAdapter(getActivity(), menuItems);
        }
        // Both branches build the same vertical layout manager and adapter; only the item list
        // differs.
        menuRecycler.setLayoutManager(layoutManager);
        menuRecycler.setAdapter(menuAdapter);

    }
}
