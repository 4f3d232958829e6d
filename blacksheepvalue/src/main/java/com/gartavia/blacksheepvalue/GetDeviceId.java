/*
 * Service that, whenever Firebase issues a new instance ID token, saves it in preferences under
 * mobile_device_id.
 */
package com.gartavia.blacksheepvalue;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.gartavia.blacksheepvalue.app.AppController;

public class GetDeviceId extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String uid = FirebaseInstanceId.getInstance().getToken();
        AppController.storeStringPreferences("mobile_device_id", uid);
    }
}
