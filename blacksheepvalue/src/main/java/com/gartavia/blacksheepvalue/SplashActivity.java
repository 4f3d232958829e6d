/*
 * Shows a launch screen for three seconds and then opens the login screen or the main screen,
 * depending on the logged_in preference read at creation. Before that it sets the unique device
 * ID, applies the stored language (English by default) and resets the backpress notification
 * preference. As the IHomeView for a HomePresenter, it also stores home-feed results in the
 * HomeBannerResponse and ContinuousWatchingResponses singletons. It announces each of those
 * outcomes with a local "home_api" broadcast; several callbacks are empty.
 */
package com.gartavia.blacksheepvalue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.home.model.HomeBannerResponse;
import com.gartavia.blacksheepvalue.home.presenter.HomePresenter;
import com.gartavia.blacksheepvalue.home.presenter.IHomePresenter;
import com.gartavia.blacksheepvalue.home.view.IHomeView;
import com.gartavia.blacksheepvalue.login.view.LoginActivity;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponses;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.server.rest.RestClient;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class SplashActivity extends Activity implements IHomeView {
    private Handler threadHandler;
    private boolean isLogged;
    private Runnable mRunnable;
    private IHomePresenter homePresenter;
    private List<User> continueResponseList = new ArrayList<>();
    private String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setUniqueID(getApplicationContext());

        // The language must be loaded before changeLocale, which reads it from the field.
        loadLocale();
        Utils.changeLocale(language, getApplicationContext(), this);
        AppController.storeBooleanPreferences(getString(R.string.backpress_notification), Boolean.FALSE);

        Utils.updateAnalyticsScreen("Splash Screen", "SplashActivity");
        // Read once here; later changes to the preference are not seen by the delayed navigation.
        isLogged = AppController.getBooleanPreference("logged_in",
                Boolean.FALSE);

        threadHandler = new Handler();
        homePresenter = new HomePresenter(this);

        // Finishes after starting the next screen, so back does not return to the splash.
        mRunnable = new Runnable() {
            @Override
            public void run() {

                Intent intent;
                if (!isUserLogged(SplashActivity.this)) {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);

                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);

                }
                startActivity(intent);
                finish();


            }
        };

    }


    private void loadLocale() {
        language = AppController.getStringPreference("language", "en");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume schedules a full 3000 ms delay. Because onPause removes the pending run,
        // leaving at 2 s and returning restarts the wait from zero rather than navigating at once.
        threadHandler.postDelayed(mRunnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        threadHandler.removeCallbacks(mRunnable);
    }

    /**
     * Returns the flag captured in onCreate, not a fresh preference read.
     */
    public static boolean isUserLogged(SplashActivity activity) {
        return activity.isLogged;
    }

    @Override
    public void onApiHomeNewSuccess(boolean isSuccess, UserResponse response) {

    }

    @Override
    public void onApiRecommendedSuccess(boolean isSuccess, UserResponse response) {

    }

    @Override
    public void onSuccessContinuousWatching(boolean isSuccess, ContinuousWatchingResponse response) {
        // The new list is replaced at once by the response list. The singleton is updated only for
        // a non-empty list, so an empty or null list keeps whatever it held before.
        continueResponseList = new ArrayList<>();
        continueResponseList = response.getUserDetailsList();
        if (continueResponseList != null && continueResponseList.size() > 0) {

            ContinuousWatchingResponses.getInstance().setUserDetailsList(response.getUserDetailsList());
            ContinuousWatchingResponses.getInstance().setStatusCode(response.getStatusCode());
        }

        // Short stories are requested after every continuous-watching result, empty or not.
        homePresenter.getShortStories(SplashActivity.this);
    }

    @Override
    public void onSendToModel(boolean isSuccess, UserResponse userResponse) {

    }

    @Override
    public void onSuccessLoadBanner(boolean isSuccess, UserResponse response) {
        // The status code goes through a static setter, while the user and status go through the
        // instance; receivers of "home_api" read these values.
        HomeBannerResponse.getInstance().setUser(response.getUserDetails());
        HomeBannerResponse.setStatusCode(response.getStatusCode());
        HomeBannerResponse.getInstance().setStatus("Success");


        Intent homeApi = new Intent("home_api");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(homeApi);


    }

    @Override
    public void onSuccessPlaylist(boolean isSuccess, UserResponse response) {

    }

    @Override
    public void onSuccessShortStories(boolean isSuccess, UserResponse response) {

        // Overwrites the banner user set by onSuccessLoadBanner and leaves the status code
        // unchanged.
        HomeBannerResponse.getInstance().setUser(response.getUserDetails());
        HomeBannerResponse.getInstance().setStatus("Success");


        Intent homeApi = new Intent("home_api");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(homeApi);
    }


    @Override
    public void onFollowSuccess(String id, int position) {


    }

    @Override
    public void onUnFollowSuccess(String id, int position) {

    }

    @Override
    public void onPromotionalAdsSuccess(boolean isSuccess, UserResponse response) {

    }

    @Override
    public void onFavouriteSuccess(String message, boolean status, int index) {

    }

    @Override
    public void onInternetFailure(String message) {
        Intent homeApi = new Intent("home_api");
        // Every outcome uses the same "home_api" action, so receivers tell them apart by this
        // status string.
        HomeBannerResponse.getInstance().setStatus("InternetFailure");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(homeApi);
    }

    @Override
    public void onApiFailure(String message, Response<UserResponse> response) {
        Intent homeApi = new Intent("home_api");

        // Status is set before parsing, so receivers see ApiFailure even when the error body
        // cannot be decoded.
        HomeBannerResponse.getInstance().setStatus("ApiFailure");

        if (response != null) {
            // Uses the Retrofit UserResponse converter to decode the error body and keep its
            // status code.
            Converter<ResponseBody, UserResponse> converter =
                    RestClient.getRetrofit(new OkHttpClient.Builder()).responseBodyConverter(UserResponse.class, new
                            Annotation[0]);


            UserResponse responseStatus;

            try {
                responseStatus = converter.convert(response.errorBody());
                HomeBannerResponse.getInstance().setStatusCode(responseStatus.getStatusCode());
            } catch (Exception e) {
                // A decoding error is only logged; the broadcast below still goes out.
                Logger.logError(e);
            }
        }
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(homeApi);
    }
}
