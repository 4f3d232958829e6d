/*
 * Sends a device token and type to the server as request headers and reports the asynchronous
 * outcome to a presenter. A response with a body goes to onTokenRefreshSuccess, and a transport or
 * conversion failure goes to onTokenRefreshFailure with the exception message.
 */
package com.gartavia.blacksheepvalue.tokenrefresh.model;

import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.tokenrefresh.presenter.ITokenRefreshResponsePresenter;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenRefreshModel implements ITokenRefreshModel {

    private ITokenRefreshResponsePresenter iLoginResponsePresenter;

    public TokenRefreshModel(ITokenRefreshResponsePresenter iLoginResponsePresenter) {
        this.iLoginResponsePresenter = iLoginResponsePresenter;
    }

    @Override
    public void onTokenRefreshApi(String token, String deviceType) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("device_token", token);
        headers.put("device_type", deviceType);
        // The call comes from the shared REST client, and the two values travel as headers rather
        // than as a request body.
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().onTokenRefresh(headers);

        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // A response without a body reports to neither presenter callback.
                if (response.body() != null) {
                    try {
                        iLoginResponsePresenter.onTokenRefreshSuccess(true, response);
                    } catch (RuntimeException e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable exception) {
                // The message can be null for exceptions created without one.
                iLoginResponsePresenter.onTokenRefreshFailure(exception.getMessage());
            }
        });
    }

}
