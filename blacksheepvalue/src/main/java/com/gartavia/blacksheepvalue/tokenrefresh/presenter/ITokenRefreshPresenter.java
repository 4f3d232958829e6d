/*
 * Starts a token refresh from an access and refresh token pair.
 */
package com.gartavia.blacksheepvalue.tokenrefresh.presenter;

public interface ITokenRefreshPresenter {

    void onTokenRefresh(String accessToken, String refreshToken);

}
