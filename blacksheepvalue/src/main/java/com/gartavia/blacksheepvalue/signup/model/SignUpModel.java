/*
 * Sends the sign-up request and the country, state and city lookups over Retrofit, and reports
 * each result to the presenter given at construction. Each public entry point first runs the
 * network check and then either starts its request or shows the internet message. Every request
 * opens its own loading dialog before enqueueing and dismisses it in each callback path.
 * Registration reads the form map and the stored location preferences into fields, copies them
 * into a fresh request map and adds fixed device and login fields before sending. Results arrive
 * asynchronously, so callers learn the outcome only through the presenter callbacks.
 */
package com.gartavia.blacksheepvalue.signup.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.Cities;
import com.gartavia.blacksheepvalue.model.Countries;
import com.gartavia.blacksheepvalue.model.States;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.signup.presenter.ISignUpResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpModel implements ISignUp {

    /**
     * Snapshot of the last submitted form, filled by getMapValues on each onCheckUserValidity call
     * and read while building the request map.
     */
    private String city;
    private String countryCode;
    /**
     * Request map for the latest registration; it is replaced with a new map on every
     * onCheckUserValidity call, and signUp adds its fixed fields to it.
     */
    private Map<String, String> hashMap;
    private String name;
    private String emailId;
    private String password;
    private String country;
    private String state;
    private String mobile;
    private String userName;
    private String countryNameCode;

    /**
     * Receives every successful result and the registration failure; it is set once in the
     * constructor.
     */
    private ISignUpResponsePresenter iSignUpResponsePresenter;

    public SignUpModel(ISignUpResponsePresenter iSignUpResponsePresenter) {
        this.iSignUpResponsePresenter = iSignUpResponsePresenter;
    }

    /**
     * Fetches the cities for stateId and hands the whole Retrofit response to the presenter, so
     * reading the list out of the body happens on the presenter's side.
     */
    private void getCity(final Activity activity, String stateId) {
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        progressDialog.showProgress();
        Call<Cities> call = AppController.getRestClient().getVplayServices().getCities(stateId);

        call.enqueue(new Callback<Cities>() {
            @Override
            public void onResponse(Call<Cities> call, Response<Cities> response) {

                // Success is decided by the status code in the body, not the HTTP code. Anything
                // other than 200 shows the body's message instead, or the HTTP message when there
                // is no body.
                if (response.body() != null && response.body().getStatusCode() == 200) {
                    iSignUpResponsePresenter.onCityApiSuccess(true, response);

                    progressDialog.dismiss();
                } else {
                    Logger.showShortMessage(activity, String.valueOf(response.body() != null ? response.body().getMessage() : response.message()));
                    progressDialog.dismiss();
                }
            }


            // A transport failure only closes the dialog; nothing is shown and the presenter is
            // not called.
            @Override
            public void onFailure(Call<Cities> call, Throwable t) {
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Same flow as getCity but with no parent id: a body status of 200 goes to
     * onCountryApiSuccess, and anything else shows the body or HTTP message.
     */
    private void getCountries(final Activity activity) {
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        progressDialog.showProgress();
        Call<Countries> call = AppController.getRestClient().getVplayServices().getCountries();

        call.enqueue(new Callback<Countries>() {

            @Override
            public void onResponse(Call<Countries> call, Response<Countries> response) {

                if (response.body() != null && response.body().getStatusCode() == 200) {
                    iSignUpResponsePresenter.onCountryApiSuccess(true, response);
                    progressDialog.dismiss();
                } else {
                    Logger.showShortMessage(activity, String.valueOf(response.body() != null ? response.body().getMessage() : response.message()));
                    progressDialog.dismiss();
                }
            }


            @Override
            public void onFailure(Call<Countries> call, Throwable t) {
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Name, email and password are read with keys from string resources, and phone, country_code
     * and iso with literal keys. State, country and city come from stored preferences, with an
     * empty string when unset, not from the map. A missing map key leaves its field null.
     */
    private void getMapValues(Activity activity, Map<String, String> mapLoginCredentials) {
        name = mapLoginCredentials.get(activity.getString(R.string.login_param_user_name));
        emailId = mapLoginCredentials.get(activity.getString(R.string.login_param_email_id));
        password = mapLoginCredentials.get(activity.getString(R.string.login_param_password));
        mobile = mapLoginCredentials.get("phone");
        state = AppController.getStringPreference("state", "");
        country = AppController.getStringPreference("country", "");
        city = AppController.getStringPreference("city", "");
        countryCode = mapLoginCredentials.get("country_code");
        countryNameCode = mapLoginCredentials.get("iso");
    }

    /**
     * Loads the states for countryId with the same status-200 rule and dialog handling as the
     * other lookups.
     */
    private void getStates(final Activity activity, String countryId) {
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        progressDialog.showProgress();
        Call<States> call = AppController.getRestClient().getVplayServices().getStates(countryId);

        call.enqueue(new Callback<States>() {

            @Override
            public void onResponse(Call<States> call, Response<States> response) {

                if (response.body() != null && response.body().getStatusCode() == 200) {
                    iSignUpResponsePresenter.onStatesApiSuccess(true, response);

                    progressDialog.dismiss();
                } else {
                    Logger.showShortMessage(activity, String.valueOf(response.body() != null ? response.body().getMessage() : response.message()));
                    progressDialog.dismiss();
                }
            }


            @Override
            public void onFailure(Call<States> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Starts the city request only when the network check passes; otherwise it shows the
     * check-internet message and opens no loading dialog.
     */
    @Override
    public void city(Activity context, String state_id) {
        if (Utils.checkNetworkAndShowDialog(context)) {
            getCity(context, state_id);
        } else {
            Logger.showShortMessage(context, context.getString(R.string.check_internet));
        }
    }

    @Override
    public void countries(Activity context) {
        if (Utils.checkNetworkAndShowDialog(context)) {
            getCountries(context);
        } else {
            Logger.showShortMessage(context, context.getString(R.string.check_internet));
        }
    }

    /**
     * Always returns 0, whether or not a request was sent; the real outcome reaches the presenter
     * through onRegisterSuccess or onRegisterFailure.
     */
    @Override
    public int onCheckUserValidity(Activity context, Map<String, String> mapLoginCredentials) {
        // A new map for each call keeps keys from an earlier attempt out of this request.
        hashMap = new HashMap<>();

        // Must run before the map is filled, because the puts below read the fields it sets.
        getMapValues(context, mapLoginCredentials);

        if (Utils.checkNetworkAndShowDialog(context)) {
            hashMap.put("name", name);
            hashMap.put("email", emailId);
            hashMap.put("password", password);
            // The confirmation is sent equal to the password, so no separate confirmation value is
            // read from the form.
            hashMap.put("password_confirmation", password);
            hashMap.put("state", state);
            hashMap.put("country", country);
            hashMap.put("city", city);
            hashMap.put("phone", mobile);
            hashMap.put("country_code", countryCode);
            hashMap.put("iso", countryNameCode);
            signUp(context, hashMap);


        } else {
            Logger.showShortMessage(context, context.getString(R.string.check_internet));
        }

        return 0;
    }

    @Override
    public void states(Activity context, String country_id) {
        if (Utils.checkNetworkAndShowDialog(context)) {
            getStates(context, country_id);
        } else {
            Logger.showShortMessage(context, context.getString(R.string.check_internet));
        }
    }

    /**
     * Adds the fixed login type, access type, device token and platform to the given map, changing
     * the caller's map, and then posts it. The device token falls back to "0" when no
     * mobile_device_id preference is stored.
     */
    private void signUp(final Activity activity, Map<String, String> hashMap) {
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);

        hashMap.put("login_type", "signup");
        hashMap.put("acesstype", "mobile");
        hashMap.put("device_token", AppController.getStringPreference("mobile_device_id", "0"));
        hashMap.put("device_type", "Android");
        progressDialog.showProgress();
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().
                getUserDetails(hashMap);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Unlike the lookups, any non-null body is handed on as a success; the body's own
                // status code is not checked here.
                if (response.body() != null) {
                    // Catching runtime errors thrown by the presenter keeps the dialog dismissal
                    // below reachable.
                    try {
                        iSignUpResponsePresenter.onRegisterSuccess(true, response);
                    } catch (RuntimeException ex) {
                        Logger.logError(ex);
                    }
                } else {
                    // With no body, the presenter gets the HTTP status message and
                    // Utils.onSuccessError receives the raw response.
                    iSignUpResponsePresenter.onRegisterFailure(response.message());
                    Utils.onSuccessError(activity, response);
                }
                progressDialog.dismiss();
            }

            // As with the lookups, a network failure only closes the dialog, and neither presenter
            // callback runs.
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
