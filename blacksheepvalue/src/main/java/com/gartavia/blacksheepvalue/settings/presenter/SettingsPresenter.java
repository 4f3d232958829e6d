package com.gartavia.blacksheepvalue.settings.presenter;

import android.content.Context;
import android.widget.EditText;

import com.gartavia.blacksheepvalue.model.DeviceResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.settings.model.ISettingsModel;
import com.gartavia.blacksheepvalue.settings.model.SettingsModel;
import com.gartavia.blacksheepvalue.settings.view.ISettingsView;

import retrofit2.Response;

/**
 * Acts as the view's presenter and as the model's result callback. It forwards calls both ways and
 * holds no logic or state of its own.
 */
public class SettingsPresenter implements ISettingsPresenter,ISettingsResponsePresenter {
    private ISettingsView settingsView;
    private ISettingsModel settingsModel;

    public SettingsPresenter(ISettingsView settingsView) {
        this.settingsView = settingsView;
        // The model gets this presenter as its response presenter, so every model result comes
        // back here and goes on to settingsView.
        settingsModel = new SettingsModel(this);
    }

    /**
     * it handle Change password Values
     */

    public void changePasswordValues(Context context, String oldPassword, String newPassword, String confirmPassword,
                                     EditText editTextCurrentPassword, EditText editTextNewPassword,
                                     EditText editTextConformPassword) {
        // The EditTexts are passed through so the model can set focus and errors on them directly.
        settingsModel.getChangePasswordValue(context,oldPassword,newPassword,confirmPassword,editTextCurrentPassword,editTextNewPassword
        ,editTextConformPassword);
    }

    /**
     * it handle notification settings API call
     * @param newVideo    is the option to notify new video
     * @param replyComment is the option to notify reply comment
     */


    public void notificationStatus(Context context,String newVideo,String replyComment,String autoPlay){
        settingsModel.notificationStatus(context,newVideo,replyComment,autoPlay);

    }
    public void deviceListDetails(Context context){
        settingsModel.deviceListDetails(context);
    }

    @Override
    public void revokeApi(Context context, String message, String requestedDeviceId) {
        settingsModel.revokeApi(context,message,requestedDeviceId);
    }

    /**
     * it handle cancel subscription API call
     */
    public void cancelSubscription(Context context){
        settingsModel.cancelSubscription(context);

    }


    /**
     * Change password response
     * @param responseMessage is API response messages
     */
    @Override
    public void apiResponseMessage(String responseMessage) {
        settingsView.getResponseMessage(responseMessage);

    }

    @Override
    public void revokeApiResponse(Response<UserResponse> response) {
        settingsView.revokeApiResponse(response);
    }

    /**
     * subscription cancel API response
     * @param status is the response status
     * @param response is the response data
     */

    @Override
    public void cancelSubscribeResponse(boolean status, Response<UserResponse> response) {
        // status is always true when this comes from SettingsModel, because failures and empty
        // bodies never reach here.
        settingsView.cancelSubscribeResponse(status,response);

    }
    /**
     * Notification status
     * @param b is the status value
     * @param response is the response data
     */
    @Override
    public void notificationFlagResponse(boolean b, Response<UserResponse> response) {
        // b is false after the parameterless notification call and true after a call that sent
        // newVideo, replyComment and autoPlay.
        settingsView.notificationFlagResponse(b,response);

    }

    /**
     * Device list response
     * @param response  is the response data
     */

    @Override
    public void deviceListResponse(Response<DeviceResponse> response) {
        // Called only with a non-null body, so the view can read it without a null check.
        settingsView.deviceListResponse(response);

    }
}
