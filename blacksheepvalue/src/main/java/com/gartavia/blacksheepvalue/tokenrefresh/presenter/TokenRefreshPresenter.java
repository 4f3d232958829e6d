/*
 * Connects a token refresh view to the model that makes the refresh call. The constructor builds
 * the model with this presenter as its callback target. onTokenRefresh hands the tokens to the
 * model, and the model's reply comes back through the success or failure method, which passes it
 * on to the view.
 */
package com.gartavia.blacksheepvalue.tokenrefresh.presenter;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.tokenrefresh.model.TokenRefreshModel;
import com.gartavia.blacksheepvalue.tokenrefresh.view.ITokenRefreshView;

import java.io.IOException;

import retrofit2.Response;

public class TokenRefreshPresenter implements ITokenRefreshPresenter, ITokenRefreshResponsePresenter {

    private ITokenRefreshView iLoginView;

    private TokenRefreshModel user;

    public TokenRefreshPresenter(ITokenRefreshView iLoginView) {
        this.iLoginView = iLoginView;
        user = new TokenRefreshModel(this);
    }

    @Override
    public void onTokenRefresh(String accessToken, String refreshToken) {
        user.onTokenRefreshApi(accessToken, refreshToken);
    }

    @Override
    public void onTokenRefreshSuccess(boolean isSuccess, Response<UserResponse> response) {
        try {
            iLoginView.onSuccessPresenter(isSuccess, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onTokenRefreshFailure(String message) {
        try {
            iLoginView.onFailurePresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
}
