package com.gartavia.blacksheepvalue.forgotpassword.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

/**
 * Callbacks from the model: a reply with a non-null body, or a failure message string.
 */
public interface IForgotPasswordResponsePresenter {
  void onSuccessResponse(boolean status, Response<UserResponse> response);

  void onFailureResponse(String errorMessage);
}
