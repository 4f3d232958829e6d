/*
 * Callback contract for a sign-up screen: it receives either a registration response or a failure
 * message, plus country, state and city list responses, each paired with a Boolean flag. Every
 * callback may throw IOException, so callers must handle or propagate it.
 */
package com.gartavia.blacksheepvalue.signup.view;

import com.gartavia.blacksheepvalue.model.Cities;
import com.gartavia.blacksheepvalue.model.Countries;
import com.gartavia.blacksheepvalue.model.States;
import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ISignUpView {
    void onSignupPresenter(Boolean flag, Response<UserResponse> signUpResponseResponse) throws IOException;

    void onSignupFailure(String message) throws IOException;

    void onCountriesSuccess(Boolean flag, Response<Countries> countriesResponse) throws IOException;

    void onStateSuccess(Boolean aBoolean, Response<States> statesResponse) throws IOException;

    void onCitySuccess(Boolean aBoolean, Response<Cities> citiesResponse) throws IOException;

}
