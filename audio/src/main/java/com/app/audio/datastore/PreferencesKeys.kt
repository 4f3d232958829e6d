/*
 * Declares the typed DataStore keys used by the audio module's preferences. String keys hold
 * tokens and serialized records or lists, and boolean keys hold the login, premium and
 * forced-logout flags.
 */
package com.app.audio.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferencesKeys {
    val TOKEN = stringPreferencesKey("token")
    val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
    val PROFILE = stringPreferencesKey("profile")
    val PAYMENT_LISTENER = stringPreferencesKey("payment_listener")
    val DOWNLOAD_LIST = stringPreferencesKey("download_list")
    val PLAY_CONTENT = stringPreferencesKey("play_content")
    val LOGGED_IN = booleanPreferencesKey("logged_in")
    val PREMIUM_USER = booleanPreferencesKey("premium_user")
    val PLAY_LIST = stringPreferencesKey("play_list")
    val FORCE_LOGOUT = booleanPreferencesKey("force_logout")
}
