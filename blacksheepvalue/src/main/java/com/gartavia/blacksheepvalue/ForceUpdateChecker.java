/*
 * Decides whether the installed app is older than a minimum version published in Firebase Remote
 * Config and, if so, passes the store URL, title and message to a listener. The Builder collects a
 * context and a listener and creates the checker. check reads the required flag, then compares the
 * remote version with the installed versionCode after both are reduced to digit strings.
 */
package com.gartavia.blacksheepvalue;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gartavia.blacksheepvalue.app.Logger;

public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_TITLE = "force_update_title";
    public static final String KEY_UPDATE_URL = "force_update_store_url";
    public static final String KEY_UPDATE_MESSAGE = "force_update_message";

    private Context context;

    private OnUpdateNeededListener onUpdateNeededListener;

    public ForceUpdateChecker(@NonNull Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * Reads the installed versionCode as a string and removes letters and hyphens; on any failure
     * it logs the error and returns an empty string.
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (Exception e) {
            Logger.logError(e);
        }
        return result;
    }


    /**
     * Reads values from the shared Remote Config instance as they stand; nothing here fetches or
     * activates values, so the result depends on what was activated earlier.
     */
    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            String updateTitle = remoteConfig.getString(KEY_UPDATE_TITLE);
            String message = remoteConfig.getString(KEY_UPDATE_MESSAGE);
            String appVersion = getAppVersion(context);

            long currentVersionCode, appVersionCode;

            // Dots are dropped so a dotted version compares as one number: remote "1.2.5" becomes
            // 125 and an installed versionCode of 40 stays 40, so 125 > 40 calls the listener.
            currentVersion = currentVersion.replace(".", "");
            appVersion = appVersion.replace(".", "");

            currentVersionCode = Long.parseLong(currentVersion);
            appVersionCode = Long.parseLong(appVersion);

            String updateURL = remoteConfig.getString(KEY_UPDATE_URL);

            // Only a strictly greater remote number calls the listener; equal versions do nothing.
            if (currentVersionCode > appVersionCode) {
                onUpdateNeededListener.onUpdateNeeded(updateURL, updateTitle, message);
            }

        }
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl, String title, String message);
    }

    public static class Builder {
        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {

            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Builds and checks in one call, returning the checker so it can be checked again later.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }
    }
}
