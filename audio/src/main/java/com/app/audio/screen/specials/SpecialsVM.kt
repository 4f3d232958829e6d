package com.app.audio.screen.specials

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie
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
        loadCategoryTab(
            apiRepository, userPreferencesRepository, SearchQuery.SpecialsHomeBanner.query, SearchQuery.SpecialsCollection.query,
            { banners -> _uiState.update { it.copy(banners = banners) } },
            { collections -> _uiState.update { it.copy(moviesCollections = collections) } },
            { premium -> _uiState.update { it.copy(isPremiumUser = premium, upgrade = premium, goPremium = !premium) } }
        )
    }
}

/**
 * Loads a category tab (specials, TV): the subscription, the category's featured banners and its
 * collections, each handed to its callback. The rule is the home screen's: no subscription gives
 * premium false (Subscribe), one other than id 14 gives premium true (Upgrade).
 */
fun ViewModel.loadCategoryTab(
    apiRepository: APIRepository,
    userPreferencesRepository: UserPreferencesRepository,
    bannerQuery: String,
    collectionQuery: String,
    onBanners: (List<Movie>) -> Unit,
    onCollections: (List<MCollectionGetAllResponse.Content>) -> Unit,
    onPremium: (Boolean) -> Unit
) {
    viewModelScope.launch {
        apiRepository.activeSubscription(0, 10).collect { response ->
            if (response.status == APIStatus.SUCCESS) {
                val content = response.data?.content
                if (content != null) {
                    if (content.isNotEmpty()) {
                        userPreferencesRepository.savePremiumUser(true)
                        if (content[0].subscriptionId != 14) onPremium(true)
                    } else {
                        userPreferencesRepository.savePremiumUser(false)
                        onPremium(false)
                    }
                }
            }
        }
    }
    viewModelScope.launch {
        apiRepository.searchMovies(bannerQuery, 0, 10).collect { response ->
            if (response.status == APIStatus.SUCCESS) onBanners(response.data?.content ?: arrayListOf())
        }
    }
    viewModelScope.launch {
        apiRepository.advSearch(collectionQuery, 0, 30).collect { response ->
            if (response.status == APIStatus.SUCCESS) onCollections(response.data?.content ?: arrayListOf())
        }
    }
}
