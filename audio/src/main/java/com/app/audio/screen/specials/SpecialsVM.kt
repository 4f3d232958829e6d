package com.app.audio.screen.specials

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Specials tab: the featured banners and the collections of the specials category, and the
 * subscription that decides the header's Subscribe or Upgrade button.
 */
@HiltViewModel
class SpecialsVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), SpecialsContract {

    private val _uiState = MutableStateFlow(SpecialsContract.State())
    val uiState: StateFlow<SpecialsContract.State> = _uiState.asStateFlow()

    init {
        activeSubscription()
        getBanner()
        movieCollections()
    }

    private fun getBanner() {
        viewModelScope.launch {
            apiRepository.searchMovies(SearchQuery.SpecialsHomeBanner.query, 0, 10).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(banners = response.data?.content ?: arrayListOf())
                        }
                    }

                    APIStatus.ERROR -> {
                    }

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }

    private fun movieCollections() {
        viewModelScope.launch {
            apiRepository.advSearch(SearchQuery.SpecialsCollection.query, 0, 30).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(moviesCollections = response.data?.content ?: arrayListOf())
                        }
                    }

                    APIStatus.ERROR -> {
                    }

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }

    // The same rule as the home screen's: no subscription shows Subscribe, one (other than id 14)
    // shows Upgrade.
    private fun activeSubscription() {
        viewModelScope.launch {
            apiRepository.activeSubscription(0, 10).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        val content = response.data?.content
                        if (content != null) {
                            if (content.isNotEmpty()) {
                                userPreferencesRepository.savePremiumUser(true)
                                if (content[0].subscriptionId != 14) {
                                    _uiState.update { currentState ->
                                        currentState.copy(isPremiumUser = true, upgrade = true, goPremium = false)
                                    }
                                }
                            } else {
                                userPreferencesRepository.savePremiumUser(false)
                                _uiState.update { currentState ->
                                    currentState.copy(isPremiumUser = false, upgrade = false, goPremium = true)
                                }
                            }
                        }
                    }

                    APIStatus.ERROR -> {
                    }

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }
}
