package com.gartavia.blacksheepvalue.settings.model;

import android.content.Context;
import android.widget.EditText;

/**
 * Contract for the settings screen's model. Results are not returned from these methods but are
 * handed back later through a callback object.
 */
public interface ISettingsModel {

    /**
     *  Change password values
     */
    void getChangePasswordValue(Context context, String oldPassword, String newPassword,
                                String ConformPassword, EditText current_Password, EditText new_Password,
                                EditText conform_Password);


    /**
     * Subscription API call
     */

    void cancelSubscription(Context context);

    /**
     * Notification Settings API
     * @param newVideo for new video
     * @param replyComment for reply comment
     */

     void notificationStatus(Context context,String newVideo,String replyComment,String autoPlay);

    /**
     * Device Lists API call
     */

    void deviceListDetails(Context context);


    /**
     * Sends a revoke request built from the given message and requested device id.
     */
    void revokeApi(Context context,String message,String requestedDeviceId);


}
