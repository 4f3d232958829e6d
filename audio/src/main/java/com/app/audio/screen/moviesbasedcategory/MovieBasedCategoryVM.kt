/*
 * Fills a category screen from two independent searches that start when its id arrives; the title
 * comes in as a separate event. Each search fills its own field of State through update. The two
 * can therefore finish in either order without overwriting each other.
 */
package com.app.audio.screen.moviesbasedcategory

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
 * One category's screen: its featured banners and its collections, loaded when the id arrives.
 */
@HiltViewModel
class MovieBasedCategoryVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), MovieBasedCategoryContract {

    private val _uiState = MutableStateFlow(MovieBasedCategoryContract.State())
    val uiState: StateFlow<MovieBasedCategoryContract.State> = _uiState.asStateFlow()

    override fun onEvent(event: MovieBasedCategoryContract.Event) {
        when (event) {
            is MovieBasedCategoryContract.Event.IdChanged -> {
                // Both loads run at the same time in viewModelScope; sending the same id again
                // starts both anew.
                getBanner(event.id)
                movieCollections(event.id)
            }

            is MovieBasedCategoryContract.Event.TitleChanged -> {
                _uiState.update { currentState ->
                    currentState.copy(title = event.title)
                }
            }
        }
    }

    private fun getBanner(id: Int) {
        viewModelScope.launch {
            // The category id fills the %d placeholder of the banner query, and the arguments 0
            // and 10 go to searchMovies unchanged.
            apiRepository.searchMovies(
                SearchQuery.BannerBasedCategory.query.replace("%d", id.toString()),
                0,
                10
            ).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // A success replaces the banners, and a missing body empties them.
                        _uiState.update { currentState ->
                            currentState.copy(banners = response.data?.content ?: arrayListOf())
                        }
                    }

                    // Errors and loading leave the screen as it was, with no message or spinner.
                    APIStatus.ERROR -> {
                    }

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }

    private fun movieCollections(id: Int) {
        viewModelScope.launch {
            // Collections use a different query and a different call, advSearch, with 30 instead
            // of 10 as the last argument.
            apiRepository.advSearch(
                SearchQuery.CollectionBasedCategory.query.replace("%d", id.toString()),
                0,
                30
            ).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        // As with the banners, a missing body leaves an empty collection list.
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
}
