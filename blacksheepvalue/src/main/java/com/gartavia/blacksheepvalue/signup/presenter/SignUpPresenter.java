/*
 * Relays sign-up actions from the view to a SignUpModel it creates itself, and relays the model's
 * asynchronous results back to the view. Requests pass straight through with the same arguments.
 * Each response callback forwards its flag and Retrofit response to the matching view method.
 */
package com.gartavia.blacksheepvalue.signup.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.Cities;
import com.gartavia.blacksheepvalue.model.Countries;
import com.gartavia.blacksheepvalue.model.States;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.signup.model.SignUpModel;
import com.gartavia.blacksheepvalue.signup.view.ISignUpView;

import java.io.IOException;
import java.util.Map;

import retrofit2.Response;

public class SignUpPresenter implements ISignUpPresenter, ISignUpResponsePresenter {

    private ISignUpView iSignUpView;
    private SignUpModel userRegistrationDetails;

    // sign-up presenter which controls information between model and view
    public SignUpPresenter(ISignUpView iSignUpView) {
        this.iSignUpView = iSignUpView;
        // Passing this presenter as the model's callback target makes every model result return
        // here.
        this.userRegistrationDetails = new SignUpModel(SignUpPresenter.this);
    }


    @Override
    public void getCity(Activity context, String state_id) {
        userRegistrationDetails.city(context, state_id);
    }

    @Override
    public void getCountries(Activity context) {
        userRegistrationDetails.countries(context);
    }

    @Override
    public void getStates(Activity context, String country_id) {
        userRegistrationDetails.states(context, country_id);
    }

    /**
     * The view's handlers declare IOException, which is logged here so that the model's Retrofit
     * callback never sees it.
     */
    @Override
    public void onCityApiSuccess(Boolean aBoolean, Response<Cities> response) {
        try {
            iSignUpView.onCitySuccess(aBoolean, response);
            return;
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onCountryApiSuccess(Boolean aBoolean, Response<Countries> response) {
        try {
            iSignUpView.onCountriesSuccess(aBoolean, response);
            return;
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onLogin(Activity activity, Map<String, String> loginCredentials, Integer validCode) {
        userRegistrationDetails.onCheckUserValidity(activity, loginCredentials);
    }

    @Override
    public void onRegisterFailure(String error) {
        try {
            iSignUpView.onSignupFailure(error);
            return;
        } catch (IOException e) {
            Logger.logError(e);
        }
    }


    @Override
    public void onRegisterSuccess(Boolean result, Response<UserResponse> response) {
        try {
            iSignUpView.onSignupPresenter(result, response);
            return;
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onStatesApiSuccess(Boolean aBoolean, Response<States> response) {
        try {
            iSignUpView.onStateSuccess(aBoolean, response);
            return;
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
}
