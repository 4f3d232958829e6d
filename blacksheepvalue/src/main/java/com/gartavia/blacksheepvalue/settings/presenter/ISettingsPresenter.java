package com.gartavia.blacksheepvalue.settings.presenter;

import android.content.Context;
import android.widget.EditText;

/**
 * Entry points the settings view calls. Each one hands its work to the model.
 */
public interface ISettingsPresenter {
    /**
     * it handle Change password Values
     */
    void changePasswordValues(Context context, String oldPassword, String newPassword, String confirmPassword,
                              EditText editTextCurrentPassword, EditText editTextNewPassword, EditText editTextConformPassword);

    /**
     * Asks for a device revoke using a message and the id of the requested device.
     */
    void revokeApi(Context context,String message,String requestedDeviceId);


    /**
     * it handle cancel subscription API call
     */
    void cancelSubscription(Context context);

    /**
     * it handle notification API call
     *
     * @param newVideo    is the option to notify new video
     * @param replyComment is the option to notify reply comment
     */
     void notificationStatus(Context context,String newVideo,String replyComment,String autoPlay);
    /**
     * devices list API call
     **/

    void deviceListDetails(Context context);

}
