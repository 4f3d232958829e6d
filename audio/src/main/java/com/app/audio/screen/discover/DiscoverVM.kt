/*
 * Holds the discover screen's state in one StateFlow: the category list, the movie list and
 * whether categories show. Both loads start in init. Afterwards each SearchTextChanged event sets
 * isShowCategories and reruns only the movie search, cancelling the previous one through
 * searchJob. The categories are loaded once and do not follow the typed text.
 */
package com.app.audio.screen.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.SearchQuery
import com.app.audio.network.APIStatus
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
 * Discover (search tab) state holder: the featured categories and the popular searches, or the
 * movies whose name holds the typed text.
 */
@HiltViewModel
class DiscoverVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), DiscoverContract {

    /**
     * Only this class writes the state; the screen reads the read-only asStateFlow view.
     */
    private val _uiState = MutableStateFlow(DiscoverContract.State())
    val uiState: StateFlow<DiscoverContract.State> = _uiState.asStateFlow()

    // The search in flight; a newer text cancels it, so an older answer never replaces a newer one.
    private var searchJob: Job? = null

    /**
     * Both requests start in viewModelScope when the VM is created, so the screen opens with
     * categories and popular searches.
     */
    init {
        categoriesSearch()
        searchMovies(SearchQuery.PopularSearches.query)
    }

    override fun onEvent(event: DiscoverContract.Event) {
        when (event) {
            is DiscoverContract.Event.SearchTextChanged -> {
                // Trimmed, so "  " counts as cleared and ' abc ' searches for 'abc'; non-empty
                // text is put in place of %s in the DiscoverSearch query.
                val text = event.text.trim()
                _uiState.update { currentState ->
                    currentState.copy(isShowCategories = text.isEmpty())
                }
                // A cleared field goes back to the popular searches.
                searchMovies(
                    if (text.isEmpty()) SearchQuery.PopularSearches.query
                    else SearchQuery.DiscoverSearch.query.replace("%s", text)
                )
            }
        }
    }

    private fun categoriesSearch() {
        viewModelScope.launch {
            // ERROR and LOADING emissions leave categories unchanged, so a failed load keeps the
            // empty default list.
            apiRepository.categoriesSearch(SearchQuery.Categories.query, 0, 50).collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(categories = response.data?.content ?: arrayListOf())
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

    private fun searchMovies(query: String) {
        // The launched job is stored so the next call can cancel it; cancelling a job that has
        // already finished does nothing.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            apiRepository.searchMovies(query, 0, 30).collect { response ->
                when (response.status) {
                    // No match gives an empty list: the previous movies do not stay.
                    APIStatus.SUCCESS -> {
                        _uiState.update { currentState ->
                            currentState.copy(movie = response.data?.content ?: arrayListOf())
                        }
                    }

                    // Unlike the categories, an error clears the movie list, so results for an
                    // older query are not left under the new text.
                    APIStatus.ERROR -> {
                        _uiState.update { currentState ->
                            currentState.copy(movie = arrayListOf())
                        }
                    }

                    // LOADING keeps the current list on screen until an answer arrives.
                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }
}
