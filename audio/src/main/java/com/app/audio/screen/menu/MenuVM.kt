/*
 * Backs the menu screen with one state flow, and every step updates it by copying the current
 * State. At creation it fills the fixed menu list at once. It then starts coroutines that mirror
 * the stored profile, fetch the server profile and fetch the active subscription, each writing
 * only its own fields. Screen events drive logout, account deletion and the profile-image upload.
 * A failed upload puts the previous image back. Logout, whether direct or after a successful
 * deletion, ends by setting accountDeletedOrLogout.
 */
package com.app.audio.screen.menu

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.R
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.Profile
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@HiltViewModel
class MenuVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), MenuContract {


    private val _uiState = MutableStateFlow(MenuContract.State())
    val uiState: StateFlow<MenuContract.State> = _uiState.asStateFlow()

    /**
     * Snapshot of the state taken just before an image change; uploadProfileImage uses it to roll
     * back image and filePath when the upload fails.
     */
    private var stateBeforeImageChange: MenuContract.State? = null

    /**
     * Only loadMenus finishes here; the other three launch coroutines in viewModelScope, so their
     * results arrive later and in no fixed order.
     */
    init {

        loadMenus()
        getProfile()
        getProfileFormServer()
        activeSubscription()
    }

    override fun onEvent(event: MenuContract.Event) {
        when (event) {
            is MenuContract.Event.OnLogout -> logout()
            is MenuContract.Event.OnImageChanged -> {
                // Taken before the update so the snapshot still holds the old image; the screen
                // gets the new image right away, before the upload result is known.
                stateBeforeImageChange = _uiState.value
                _uiState.update {
                    it.copy(image = event.image, filePath = event.filePath)
                }
                uploadProfileImage()
            }
            is MenuContract.Event.OnDeleteAccount -> deleteAccount()

        }
    }

    private fun logout() {

        viewModelScope.launch {
            userPreferencesRepository.run {
                saveToken("")
                saveRefreshToken("")
                saveLoggedIn(false)

            }

            // Set once the preference writes have finished: the logout it starts leaves this
            // screen, which cancels what this view model still runs.
            _uiState.update {
                it.copy(accountDeletedOrLogout = true)
            }
        }
    }


    private fun loadMenus() {

        // Ten entries, kept in the order they are added; contact_us reuses the about drawable.
        val menuItemList = mutableListOf<MenuItem>()

        menuItemList.add(MenuItem(context.getString(R.string.my_profile), R.drawable.my_profile))
        menuItemList.add(MenuItem(context.getString(R.string.watchlist), R.drawable.your_playlists))
        menuItemList.add(
            MenuItem(
                context.getString(R.string.favourites),
                R.drawable.my_favourites
            )
        )
        menuItemList.add(MenuItem(context.getString(R.string.downloads), R.drawable.your_downloads))
        menuItemList.add(MenuItem(context.getString(R.string.settings), R.drawable.settings))
        menuItemList.add(
            MenuItem(
                context.getString(R.string.transaction_history),
                R.drawable.transaction_history
            )
        )
        menuItemList.add(
            MenuItem(
                context.getString(R.string.terms_and_condition),
                R.drawable.terms_and_conditions
            )
        )
        menuItemList.add(
            MenuItem(
                context.getString(R.string.privacy_policy),
                R.drawable.privacy_policy
            )
        )
        menuItemList.add(MenuItem(context.getString(R.string.about), R.drawable.about))
        menuItemList.add(MenuItem(context.getString(R.string.contact_us), R.drawable.about))

        _uiState.update {
            it.copy(menu = menuItemList)
        }

    }

    private fun getProfile() {

        viewModelScope.launch {

            // Collects for the life of the view model, so each later stored-profile emission
            // overwrites profile; a null stored profile becomes an empty Profile rather than null.
            userPreferencesRepository.profile.collect { profile ->

                _uiState.update {

                    it.copy(
                        profile = profile ?: Profile()
                    )

                }


            }

        }
    }

    private fun getProfileFormServer() {

        viewModelScope.launch {

            // Only a SUCCESS response with non-null data replaces profile, while errors and
            // loading keep the last value. Because getProfile also writes profile, the state shows
            // whichever source emitted last.
            apiRepository.myProfile().collect { baseResponse ->

                if (baseResponse.status == APIStatus.SUCCESS) {
                    baseResponse.data?.let { profile ->
                        _uiState.update {

                            it.copy(
                                profile = profile
                            )

                        }
                    }

                }

            }

        }
    }

    private fun deleteAccount() {

        viewModelScope.launch {

            // Each SUCCESS emission calls logout, which launches its own coroutine.
            apiRepository.deleteAccount().collect {
                // A deleted account ends the session as a logout does.
                if (it.status == APIStatus.SUCCESS) logout()
            }

        }

    }

    private fun uploadProfileImage() {

          // Read outside the coroutine so the launched work uses this event's snapshot, even if a
          // later image change replaces stateBeforeImageChange before it runs.
          val previous = stateBeforeImageChange

          viewModelScope.launch {

              // Without a file path or image URI no request is sent, and the newly picked image
              // stays in the state with no rollback.
              val filePath = _uiState.value.filePath ?: return@launch

              val file = File(filePath)

              val uri =_uiState.value.image ?: return@launch

              // A null MIME type from the content resolver yields a request body with no media
              // type.
              val mimeType = context.contentResolver.getType(uri)

              val requestBody = file.asRequestBody(mimeType?.toMediaTypeOrNull())

              // Sent as form field "file" under the local file's name.
              val multipartFile = MultipartBody.Part.createFormData("file", file.name, requestBody)

              // A missing userId is sent as 0.
              apiRepository.uploadProfileImage(_uiState.value.profile.userId?.toInt() ?: 0, multipartFile).collect {
                  // Only image and filePath are restored, so other fields changed since the
                  // snapshot are kept; SUCCESS and LOADING leave the new image in place.
                  if (it.status == APIStatus.ERROR && previous != null) {
                      _uiState.update { state ->
                          state.copy(image = previous.image, filePath = previous.filePath)
                      }
                  }
              }


          }

    }

    private fun activeSubscription() {

        viewModelScope.launch {

            // Requests the first page of ten, but only the first entry is kept.
            apiRepository.activeSubscription(
                page = 0,
                size = 10
            ).collect { baseResponse ->

                when (baseResponse.status) {

                    APIStatus.SUCCESS -> {
                        _uiState.update {
                            // A success with null data or empty content sets activeSubscription to
                            // null.
                            it.copy(activeSubscription = baseResponse.data?.content?.firstOrNull())
                        }
                    }

                    // An error keeps whatever subscription the state already holds.
                    APIStatus.ERROR -> {


                    }

                    APIStatus.LOADING -> Unit
                }

            }

        }

    }
}
