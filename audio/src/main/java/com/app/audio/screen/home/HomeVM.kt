/*
 * Holds the home screen's state in one StateFlow and fills it from repository flows. Requests run
 * only when the screen sends events, apart from the stored profile, which is collected from
 * construction onward. Every response is merged into the state with update and copy, so results
 * arriving in any order change only their own fields. The category selection drives the banner,
 * trending and collection queries, and their jobs are cancelled and restarted whenever it changes.
 * Playing a live item writes a one-item playlist to preferences and then raises a navigation flag,
 * which the screen clears with ResetUIState.
 */
package com.app.audio.screen.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.Profile
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt injects the API repository and the preferences repository. The preferences repository is
 * public, so callers outside the class can reach it as well.
 */
@HiltViewModel
class HomeVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), HomeContract {

    /**
     * This is the single source of truth for the screen. Each writer changes one or two fields
     * through update, so concurrent collectors don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(HomeContract.State())
    val uiState: StateFlow<HomeContract.State> = _uiState.asStateFlow()

    /**
     * These three handles are kept only for the category-dependent loaders. A reload cancels the
     * previous request so a slower response for an old category can't overwrite the new one.
     */
    private var bannerJob: Job? = null
    private var trendingNowJob: Job? = null
    private var movieCollectionsJob: Job? = null

    /**
     * The profile is collected from construction, while every network load waits for a CallAllAPI
     * event.
     */
    init {
        getProfile()
    }

    /**
     * Each branch returns right after launching coroutines or updating state. Results arrive later
     * through uiState.
     */
    override fun onEvent(event: HomeContract.Event) {
        when (event) {
            is HomeContract.Event.CallAllAPI -> {
                // These five calls start independent coroutines, so their responses may land in
                // any order. Three of the loaders share isLoading, so the last LOADING, SUCCESS or
                // ERROR seen among them decides it.
                activeSubscription()
                callCommonAPI()
                categoriesSearch()
                topTenMovies()
                genres()
            }

            is HomeContract.Event.CategoryChanged -> {
                // Selecting the already selected category clears the selection
                if (_uiState.value.selectedCategoriesId == event.id) {
                    // This is the toggle rule. With 3 selected, an event with id 3 sets -1 (no
                    // category), and an event with id 5 sets 5.
                    _uiState.update { currentState ->
                        currentState.copy(
                            selectedCategoriesId = -1
                        )
                    }
                } else {
                    _uiState.update { currentState ->
                        currentState.copy(
                            selectedCategoriesId = event.id
                        )
                    }
                }
                // Runs after the update, so each loader reads the new selectedCategoriesId when it
                // builds its query. moviesByType and the two ad loaders here don't read the
                // category and hold no job handle, so they are launched again without cancelling
                // earlier runs.
                callCommonAPI()
            }

            is HomeContract.Event.OnPlay -> {
                // Only the movie's data goes into the playlist. The stream address is built in
                // playLiveTV and does not come from the movie.
                playLiveTV(event.movie)
            }

            is HomeContract.Event.ResetUIState -> {
                // Clears the navigation flag set by playLiveTV, so returning to this screen
                // doesn't trigger another move to the player.
                _uiState.update { currentState ->
                    currentState.copy(
                        isMoveToPlayer = false
                    )
                }
            }
        }
    }

    /**
     * These are the loaders that must rerun when the category changes: the first three depend on
     * it and the last three are refreshed alongside.
     */
    private fun callCommonAPI() {
        getBanner()
        trendingNow()
        movieCollections()
        moviesByType()
        adZones()
        adZones1()
    }

    /**
     * Loads the category list once per CallAllAPI. It is not rerun on CategoryChanged, so the list
     * stays stable while the selection toggles.
     */
    private fun categoriesSearch() {
        viewModelScope.launch {
            // The fixed category query is sent with 0 and 50, a larger count than the 10 used by
            // the home rows.
            apiRepository.categoriesSearch(
                SearchQuery.Categories.query,
                0,
                50
            ).collect { response ->
                when (response.status) {
                    // A null body or null content becomes an empty list, so the UI never sees a
                    // null category list. ERROR and LOADING leave the previous list in place.
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                categories = response.data?.content ?: arrayListOf()
                            )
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

    /**
     * Runs for the life of the ViewModel, because collect keeps going as long as the preferences
     * flow emits.
     */
    private fun getProfile() {
        viewModelScope.launch {
            // A null stored profile is replaced with a default Profile(), so state.profile is
            // never null.
            userPreferencesRepository.profile.collect { profile ->
                _uiState.update { currentState ->
                    currentState.copy(
                        profile = profile ?: Profile()
                    )
                }
            }
        }
    }

    // region for get banner list
    private fun getBanner() {
        // Cancelling first ensures only one banner request is in flight. The null-safe call covers
        // the first run, when no job exists yet.
        bannerJob?.cancel()
        bannerJob = viewModelScope.launch {
            // -1 means no category is selected and picks a query with no placeholder. For id 7,
            // every "%d" in the category query becomes "7".
            val query: String = if (_uiState.value.selectedCategoriesId == -1) {
                SearchQuery.HomeBannerWithoutCategory.query
            } else {
                // replace substitutes every occurrence of "%d", not just the first.
                SearchQuery.HomeBanner.query.replace(
                    "%d",
                    _uiState.value.selectedCategoriesId.toString()
                )
            }

            // Banner results go only to banners. Failures and loading states leave the existing
            // banners untouched and don't touch isLoading.
            apiRepository.searchMovies(
                query,
                0,
                10
            ).collect { response ->
                when (response.status) {
                    // A SUCCESS with null content empties the banner row rather than keeping old
                    // items.
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                banners = response.data?.content ?: arrayListOf()
                            )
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
    // endregion

    // region for get trendingNow list
    private fun trendingNow() {
        // Uses the same cancel-and-relaunch rule as getBanner, applied to the trending row.
        trendingNowJob?.cancel()
        trendingNowJob = viewModelScope.launch {
            // Applies the same -1 rule as the banner query, with the trending query pair.
            val query: String = if (_uiState.value.selectedCategoriesId == -1) {
                SearchQuery.TrendingNowWithoutCategory.query
            } else {
                SearchQuery.TrendingNow.query.replace(
                    "%d",
                    _uiState.value.selectedCategoriesId.toString()
                )
            }

            apiRepository.searchMovies(
                query,
                0,
                10
            ).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                trendingNow = response.data?.content ?: arrayListOf()
                            )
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
    // endregion

    // region for getting top ten movies
    private fun topTenMovies() {
        // Runs only on CallAllAPI and never with a category, so the top-ten row ignores the
        // selection.
        viewModelScope.launch {
            apiRepository.searchMovies(
                SearchQuery.TopTenMovie.query,
                0,
                10
            ).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                topTenMovies = response.data?.content ?: arrayListOf()
                            )
                        }
                        // This is a second, separate update. Collectors may see topTenMovies
                        // filled while isLoading is still true for one emission.
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                    }

                    // Clearing isLoading on failure keeps the screen from staying in a loading
                    // state when this request fails. The other two isLoading writers may still set
                    // it back.
                    APIStatus.ERROR -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                    }

                    // This sets the shared flag, so a LOADING here can reopen the indicator after
                    // genres or moviesByType already cleared it.
                    APIStatus.LOADING -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = true
                            )
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region for getting genres
    private fun genres() {
        // getAllGenres takes no query or count arguments. Its content fills genres, and it toggles
        // the same shared isLoading flag.
        viewModelScope.launch {
            apiRepository.getAllGenres().collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                genres = response.data?.content ?: arrayListOf()
                            )
                        }
                        // Follows the same two-step pattern as topTenMovies: the list is set
                        // first, then the flag is cleared.
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = true
                            )
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region for movie collections list
    private fun movieCollections() {
        // Uses the same cancel-and-relaunch rule as the banner and trending loaders, applied to
        // collections.
        movieCollectionsJob?.cancel()
        movieCollectionsJob = viewModelScope.launch {
            val query: String = if (_uiState.value.selectedCategoriesId == -1) {
                SearchQuery.MovieCollectionForHomeScreen.query
            } else {
                SearchQuery.MovieCollection.query.replace(
                    "%d",
                    _uiState.value.selectedCategoriesId.toString()
                )
            }

            // Uses advSearch rather than searchMovies and passes 30 instead of 10.
            apiRepository.advSearch(
                query,
                0,
                30
            ).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                moviesCollections = response.data?.content ?: arrayListOf()
                            )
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
    // endregion

    // region for get subscription details
    private fun activeSubscription() {
        // The result is written both to preferences and to three screen flags. It is run only on
        // CallAllAPI.
        viewModelScope.launch {
            apiRepository.activeSubscription(0, 10).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // A null content leaves both preferences and state unchanged. Only an
                        // empty list counts as not subscribed.
                        val content = response.data?.content
                        if (content != null) {
                            if (content.isNotEmpty()) {
                                // This is saved for any non-empty list. When the first entry's id
                                // is 14, the stored value is true while isPremiumUser, upgrade and
                                // goPremium keep their previous values.
                                userPreferencesRepository.savePremiumUser(true)
                                // Subscription id 14 does not unlock the subscribed state
                                if (content[0].subscriptionId != 14) {
                                    _uiState.update { currentState ->
                                        currentState.copy(
                                            isPremiumUser = true,
                                            upgrade = true,
                                            goPremium = false
                                        )
                                    }
                                }
                            }else{
                                // An empty list marks the user as non-premium in preferences and
                                // sets goPremium, which is the only branch that turns goPremium
                                // on.
                                userPreferencesRepository.savePremiumUser(false)
                                _uiState.update { currentState ->
                                    currentState.copy(
                                        isPremiumUser = false,
                                        upgrade = false,
                                        goPremium = true
                                    )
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
    // endregion

    // region for movie by type
    private fun moviesByType() {
        // Takes no category or query argument, so it returns the same data regardless of the
        // selection. It feeds moviesByTypes and the shared isLoading.
        viewModelScope.launch {
            apiRepository.moviesByType().collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                moviesByTypes = response.data?.content ?: arrayListOf()
                            )
                        }
                        // Clears the shared loading flag after the list is stored. It is a
                        // separate update from the list itself.
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                    }

                    APIStatus.ERROR -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false
                            )
                        }
                    }

                    APIStatus.LOADING -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = true
                            )
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region for playing live tv
    private fun playLiveTV(movie: Movie) {
        // The stored item's stream address comes from the system property when it is set and from
        // the built-in default otherwise. "channel/playlist.m3u8" is appended to either one, so
        // the property value needs its trailing slash.
        viewModelScope.launch {
            // The playlist is saved before isMoveToPlayer is set. Anything reacting to the flag
            // can then expect the single live item to be stored already.
            // The system property live.stream.base.url points the channel's host at another server.
            userPreferencesRepository.savePlayList(
                arrayListOf(
                    VideoPlayerItem.videoPlayerMapper(
                        movie,
                        0,
                        0,
                        0,
                        (System.getProperty("live.stream.base.url") ?: "https://live-stream.example/") + "channel/playlist.m3u8",
                        true,
                        1,
                        "",
                        1,
                        "",
                        0,
                        0,
                        0
                    )
                )
            )

            // The flag is raised only after savePlayList returns inside the same coroutine. This
            // ordering is the guarantee the screen relies on.
            _uiState.update { currentState ->
                currentState.copy(
                    isMoveToPlayer = true
                )
            }
        }
    }
    // endregion

    // region for home-bottom-1 ads
    private fun adZones() {
        // Fills the slot for the "home-bottom-1" zone by substituting every "%s" in the ad query
        // and passing 0 and 5.
        viewModelScope.launch {
            apiRepository.adZones(
                SearchQuery.AdZones.query.replace("%s", "home-bottom-1"),
                0,
                5
            ).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // An empty or null response keeps the previously shown ads instead of
                        // clearing them. Only the first zone's ads are used, and null ads become
                        // an empty list.
                        if ((response.data?.content?.size ?: 0) > 0) {
                            _uiState.update { currentState ->
                                currentState.copy(
                                    adZones = response.data?.content?.getOrNull(0)?.ads
                                        ?: arrayListOf()
                                )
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
    // endregion

    // region for home-bottom-2 ads
    private fun adZones1() {
        // Repeats adZones for the "home-bottom-2" zone and writes to adZones1 instead of adZones.
        viewModelScope.launch {
            apiRepository.adZones(
                SearchQuery.AdZones.query.replace("%s", "home-bottom-2"),
                0,
                5
            ).collect { response ->
                when (response.status) {
                    // Uses the same rule as adZones: a non-empty response is required, the first
                    // zone's ads are taken, and null becomes an empty list.
                    APIStatus.SUCCESS -> {
                        if ((response.data?.content?.size ?: 0) > 0) {
                            _uiState.update { currentState ->
                                currentState.copy(
                                    adZones1 = response.data?.content?.getOrNull(0)?.ads
                                        ?: arrayListOf()
                                )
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
    // endregion
}
