/*
 * Model operations for sign-up: submit credentials for registration and fetch countries, states by
 * country id and cities by state id.
 */
package com.gartavia.blacksheepvalue.signup.model;

import android.app.Activity;

import java.util.Map;

public interface ISignUp {

    int onCheckUserValidity(Activity context, Map<String, String> mapLoginCredentials);

    void countries(Activity context);

    void states(Activity context, String country_id);

    void city(Activity context, String state_id);

}
