/*
 * Reads and writes the user's session and media state in a Preferences DataStore, exposing each
 * value as a Flow and each change as a suspend write. Objects and lists are stored as Gson JSON
 * strings under the PreferencesKeys keys and decoded again on every emission of the store. The
 * download list is changed by read-modify-write inside a single edit, with downloadList decoding
 * the text that the edit sees, so edits on the same store are applied one after another rather
 * than overwriting each other.
 */
package com.app.audio.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences

import com.app.audio.network.model.response.MovieEpisode
import com.app.audio.network.model.response.Profile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kdownloader.Status

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Singleton
class UserPreferencesRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * A failed read emits empty preferences, so this flow yields null instead of ending with the
     * error, and the exception itself is dropped.
     */
    val token: Flow<String?> = dataStore.data.catch { exception ->
        emit(emptyPreferences())
    }.map { preferences -> preferences[PreferencesKeys.TOKEN] }


    val refreshToken: Flow<String?> = dataStore.data.catch { exception ->
        emit(emptyPreferences())
    }.map { preferences -> preferences[PreferencesKeys.REFRESH_TOKEN] }

    /**
     * An absent key reads as false; unlike token and refreshToken, errors from reading the store
     * are not caught here and reach the collector.
     */
    val isLoggedIn: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[PreferencesKeys.LOGGED_IN] ?: false
    }

    val forceLogout: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[PreferencesKeys.FORCE_LOGOUT] ?: false
    }

    val isPremiumUser: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[PreferencesKeys.PREMIUM_USER] ?: false
    }

    /**
     * Gson returns null for a null string, so with no saved profile this emits null rather than
     * throwing.
     */
    val profile: Flow<Profile?> = dataStore.data.map { preferences ->
        Gson().fromJson(preferences[PreferencesKeys.PROFILE], Profile::class.java)
    }

    /**
     * Emits null after resetPaymentListener removes the key, and otherwise the last result saved
     * by savePaymentListener.
     */
    val paymentListener: Flow<PaymentListenerModel?> = dataStore.data.map { preferences ->
        Gson().fromJson(preferences[PreferencesKeys.PAYMENT_LISTENER], PaymentListenerModel::class.java)
    }

    val downloads: Flow<List<MovieEpisode>> = dataStore.data.map { downloadList(it) }

    /**
     * Decodes the stored download list into a fresh ArrayList, or an empty one when nothing is
     * saved, so callers may change the result without touching the store.
     */
    private fun downloadList(preferences: Preferences): ArrayList<MovieEpisode> {
        val json = preferences[PreferencesKeys.DOWNLOAD_LIST]
        return if (json == null) {
            arrayListOf<MovieEpisode>()
        } else {
            Gson().fromJson<ArrayList<MovieEpisode>>(json, object : TypeToken<ArrayList<MovieEpisode>>() {}.type)
        }
    }

    /**
     * Decodes the same way as downloadList, applied to the play list written by savePlayList.
     */
    val playList: Flow<List<VideoPlayerItem>> = dataStore.data.map { preferences ->
        val json = preferences[PreferencesKeys.PLAY_LIST]
        if (json == null) {
            arrayListOf<VideoPlayerItem>()
        } else {
            Gson().fromJson<ArrayList<VideoPlayerItem>>(json, object : TypeToken<ArrayList<VideoPlayerItem>>() {}.type)
        }
    }

    /**
     * A null token is stored as an empty string, so token then emits that empty string and not
     * null.
     */
    suspend fun saveToken(token: String?) {
        dataStore.edit { it[PreferencesKeys.TOKEN] = token ?: "" }
    }

    suspend fun saveRefreshToken(token: String?) {
        dataStore.edit { it[PreferencesKeys.REFRESH_TOKEN] = token ?: "" }
    }

    suspend fun saveLoggedIn(isLoggedIn: Boolean) {
        dataStore.edit { it[PreferencesKeys.LOGGED_IN] = isLoggedIn }
    }

    suspend fun saveForceLogout(forceLogout: Boolean) {
        dataStore.edit { it[PreferencesKeys.FORCE_LOGOUT] = forceLogout }
    }

    suspend fun savePremiumUser(isPremiumUser: Boolean) {
        dataStore.edit { it[PreferencesKeys.PREMIUM_USER] = isPremiumUser }
    }

    /**
     * With a null profile no edit is made, and any previously saved profile stays.
     */
    suspend fun saveProfile(profile: Profile?) {
        profile?.let { profileBody ->
            dataStore.edit {
                val json = Gson().toJson(profileBody)
                it[PreferencesKeys.PROFILE] = json
            }
        }
    }

    /**
     * Overwrites any earlier result, so only the latest payment outcome is kept.
     */
    suspend fun savePaymentListener(isSuccess: Boolean, data: String, code: Int) {
        dataStore.edit {
            val json =
                Gson().toJson(PaymentListenerModel(isSuccess, data, code))
            it[PreferencesKeys.PAYMENT_LISTENER] = json
        }
    }

    suspend fun resetPaymentListener() {
        dataStore.edit { it.remove(PreferencesKeys.PAYMENT_LISTENER) }
    }

    // Each list below is read inside its edit, from the list as stored when the edit runs, so an
    // entry saved or removed meanwhile from another coroutine is not lost.
    suspend fun deleteDownload(data: MovieEpisode) {
        dataStore.edit {
            // Matching is by id, so every stored entry with that id is removed, whatever its other
            // fields.
            val result = downloadList(it).filter { it.id != data.id }
            val json = Gson().toJson(result)
            it[PreferencesKeys.DOWNLOAD_LIST] = json
        }
    }

    /**
     * Example: a stored list of A with status COMPLETED and B with any other status becomes just
     * B.
     */
    suspend fun deleteAllDownload() {
        dataStore.edit {
            // Only downloads that have not completed are kept
            val result = downloadList(it).filter { it.downloadStatus != Status.COMPLETED }
            val json = Gson().toJson(result)
            it[PreferencesKeys.DOWNLOAD_LIST] = json
        }
    }

    suspend fun saveDownload(data: MovieEpisode) {
        dataStore.edit {
            // This is a new list decoded from the stored one, so adding to it changes nothing
            // until it is written back whole.
            val list = downloadList(it)
            // An episode already in the list is not added twice
            list.find { it.id == data.id }?.let {
                // Returning from the edit block writes nothing back, leaving the stored list as it
                // was.
                return@edit
            }
            list.add(data)
            val json = Gson().toJson(list)
            it[PreferencesKeys.DOWNLOAD_LIST] = json
        }
    }

    /**
     * Replaces the whole stored list with data, and nothing already stored is merged in.
     */
    suspend fun saveDownload(data: List<MovieEpisode>) {
        dataStore.edit {
            val json = Gson().toJson(data)
            it[PreferencesKeys.DOWNLOAD_LIST] = json
        }
    }

    // The statuses are set on the list as stored when the edit runs, so an entry saved or removed
    // since data was read stays saved or removed.
    suspend fun updateDownload(data: List<MovieEpisode>) {
        dataStore.edit {
            // Example: stored entries 1 with status S and 2 with status T, with data holding 2
            // with status U and 3 with status V, give 1 with S and 2 with U. Id 3 is not added,
            // and only downloadStatus is taken from data.
            val json = Gson().toJson(downloadList(it).map { episode ->
                episode.copy(downloadStatus = data.find { it.id == episode.id }?.downloadStatus ?: episode.downloadStatus)
            })
            it[PreferencesKeys.DOWNLOAD_LIST] = json
        }
    }

    /**
     * Replaces the stored play list as a whole.
     */
    suspend fun savePlayList(items: List<VideoPlayerItem>) {
        dataStore.edit {
            val json = Gson().toJson(items)
            it[PreferencesKeys.PLAY_LIST] = json
        }
    }

}
