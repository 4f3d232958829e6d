/*
 * Callbacks through which SignUpModel returns results. Lookups report only when the body status is
 * 200. Registration reports success for any body and failure with the HTTP message otherwise. The
 * model always passes true as the flag.
 */
package com.gartavia.blacksheepvalue.signup.presenter;

import com.gartavia.blacksheepvalue.model.Cities;
import com.gartavia.blacksheepvalue.model.Countries;
import com.gartavia.blacksheepvalue.model.States;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ISignUpResponsePresenter {

    void onRegisterSuccess(Boolean flag, Response<UserResponse> response);

    void onRegisterFailure(String message);

    void onCountryApiSuccess(Boolean aBoolean, Response<Countries> response);

    void onStatesApiSuccess(Boolean aBoolean, Response<States> response);

    void onCityApiSuccess(Boolean aBoolean, Response<Cities> response);

}
