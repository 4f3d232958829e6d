package com.app.audio.screen.tv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.SearchQuery
import com.app.audio.network.model.response.Movie
import com.app.audio.network.repository.APIRepository
import com.app.audio.screen.specials.loadCategoryTab
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * TV tab: the featured banners and the collections of the TV category, the subscription that
 * decides the header's button, and live play of a channel as on the home screen.
 */
@HiltViewModel
class TVVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), TVContract {

    private val _uiState = MutableStateFlow(TVContract.State())
    val uiState: StateFlow<TVContract.State> = _uiState.asStateFlow()

    init {
        loadCategoryTab(
            apiRepository, userPreferencesRepository, SearchQuery.TVHomeBanner.query, SearchQuery.TVCollection.query,
            { banners -> _uiState.update { it.copy(banners = banners) } },
            { collections -> _uiState.update { it.copy(moviesCollections = collections) } },
            { premium -> _uiState.update { it.copy(isPremiumUser = premium, upgrade = premium, goPremium = !premium) } }
        )
    }

    override fun onEvent(event: TVContract.Event) {
        when (event) {
            is TVContract.Event.ResetUIState -> {
                _uiState.update { currentState -> currentState.copy(isMoveToPlayer = false) }
            }

            is TVContract.Event.OnPlay -> playLiveTV(event.movie)
        }
    }

    // The live channel is saved as the one-item play list before the flag is set, as on home
    // (live.stream.base.url points its host at another server).
    private fun playLiveTV(movie: Movie) {
        viewModelScope.launch {
            userPreferencesRepository.savePlayList(
                arrayListOf(
                    VideoPlayerItem.videoPlayerMapper(
                        movie, 0, 0, 0, (System.getProperty("live.stream.base.url") ?: "https://live-stream.example/") + "channel/playlist.m3u8", true, 1, "", 1, "", 0, 0, 0
                    )
                )
            )
            _uiState.update { currentState -> currentState.copy(isMoveToPlayer = true) }
        }
    }
}
