/*
 * Actions the sign-up screen asks of its presenter: submit the entered credentials, and request
 * country, state or city lists by parent id.
 */
package com.gartavia.blacksheepvalue.signup.presenter;

import android.app.Activity;

import java.util.Map;

public interface ISignUpPresenter {

    void onLogin(Activity activity, Map<String, String> mapLoginCredentials,Integer finaltime);

    void getCountries(Activity context);

    void getStates(Activity context, String country_id);

    void getCity(Activity context, String state_id);

}
