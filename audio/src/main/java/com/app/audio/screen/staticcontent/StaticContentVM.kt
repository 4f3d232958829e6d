/*
 * Fetches one static page and publishes it as State. A TypeChanged event picks the repository call
 * for that type and collects its responses. Loading raises the flag, success fills the title and
 * text, and an error lowers the flag and shows the response message as a toast. An unknown type
 * fetches nothing and leaves the state as it was.
 */
package com.app.audio.screen.staticcontent

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A static page (public/pages/<type>): its title and text. */
@HiltViewModel
class StaticContentVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiRepository: APIRepository
) : ViewModel(), StaticContentContract {

    private val _uiState = MutableStateFlow(StaticContentContract.State())
    val uiState: StateFlow<StaticContentContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: StaticContentContract.Event) {
        when (event) {
            is StaticContentContract.Event.TypeChanged -> getPage(event.type)
        }
    }

    private fun getPage(type: String) {
        viewModelScope.launch {
            // An unrecognised type returns from the launch before anything is collected, so the
            // title, text and loading flag stay as they were.
            val page = when (type) {
                "terms-and-conditions" -> apiRepository.termsAndConditions()
                "privacy-policy" -> apiRepository.privacyPolicy()
                "about-us" -> apiRepository.aboutUs()
                "contact-us" -> apiRepository.contactUs()
                else -> return@launch
            }
            page.collect { response ->
                when (response.status) {
                    // A missing body gives empty strings, so a success with data null shows title
                    // "" and content "" rather than the previous page.
                    APIStatus.SUCCESS -> _uiState.update {
                        it.copy(
                            title = response.data?.title ?: "",
                            content = response.data?.content ?: "",
                            isLoading = false
                        )
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { it.copy(isLoading = false) }
                        // The injected application context serves the toast, so the ViewModel
                        // keeps no reference to an activity.
                        Utility().showToast(context, response.message)
                    }

                    // Loading only raises the flag, so any earlier title and text stay in State
                    // until a success replaces them.
                    APIStatus.LOADING -> _uiState.update { it.copy(isLoading = true) }
                }
            }
        }
    }
}
