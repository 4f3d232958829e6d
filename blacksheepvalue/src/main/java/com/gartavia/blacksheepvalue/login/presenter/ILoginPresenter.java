package com.gartavia.blacksheepvalue.login.presenter;

import android.app.Activity;

/**
 * Sign-in requests: by e-mail or mobile number with a password, or with the details a social
 * sign-in screen stored.
 */
public interface ILoginPresenter {
    void onLogin(Activity activity, String userName, String password);

    void onSocialLogin(Activity activity, String email, String loginType, String socialUserId, String accessToken,
                       String profilePicture, String name);
}
