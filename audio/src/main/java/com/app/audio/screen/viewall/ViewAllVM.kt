package com.app.audio.screen.viewall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.enums.LoadMoreState
import com.app.audio.enums.SearchQuery
import com.app.audio.enums.ViewAllType
import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.Movie
import com.app.audio.network.repository.APIRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View all: the whole list behind a home row (trending, top ten or one collection), one page of
 * PAGE_SIZE at a time. The id is the category for trending (-1 for none) and the collection for a
 * collection; it arrives after the type and starts the first page.
 */
@HiltViewModel
class ViewAllVM @Inject constructor(
    private val apiRepository: APIRepository,
    val userPreferencesRepository: UserPreferencesRepository
) : ViewModel(), ViewAllContract {

    private val _uiState = MutableStateFlow(ViewAllContract.State())
    val uiState: StateFlow<ViewAllContract.State> = _uiState.asStateFlow()

    // Snapshot state, so the screen's paginator (a derivedStateOf) sees each change.
    var loadMoreState by mutableStateOf(LoadMoreState.IDLE)
        private set

    private var viewAllType = ""
    private var id = -1
    private var nextPage = 0
    private var loadJob: Job? = null

    override fun onEvent(event: ViewAllContract.Event) {
        when (event) {
            is ViewAllContract.Event.ViewAllTypeChanged -> viewAllType = event.viewAllType

            is ViewAllContract.Event.IdChanged -> {
                id = event.id
                nextPage = 0
                _uiState.update { currentState -> currentState.copy(list = arrayListOf()) }
                loadJob?.cancel()
                loadPage()
            }

            is ViewAllContract.Event.TitleChanged -> {
                _uiState.update { currentState -> currentState.copy(title = event.title) }
            }

            // Only an idle list asks for more: one page at a time, and none after the last.
            is ViewAllContract.Event.LoadMore -> if (loadMoreState == LoadMoreState.IDLE) loadPage()
        }
    }

    private suspend fun page(page: Int): Flow<Response<List<Movie>?>>? = when (viewAllType) {
        ViewAllType.Trending.type, ViewAllType.TopTenList.type -> apiRepository.searchMovies(
            when {
                viewAllType == ViewAllType.TopTenList.type -> SearchQuery.TopTenMovie.query
                id == -1 -> SearchQuery.TrendingNowWithoutCategory.query
                else -> SearchQuery.TrendingNow.query.replace("%d", id.toString())
            },
            page,
            PAGE_SIZE
        ).map { Response(it.status, it.data?.content, it.message) }

        ViewAllType.MovieCollection.type -> apiRepository.movieByCollectionId(id, page, PAGE_SIZE)
            .map { Response(it.status, it.data?.content, it.message) }

        else -> null
    }

    private fun loadPage() {
        loadMoreState = LoadMoreState.LOADING
        loadJob = viewModelScope.launch {
            val pages = page(nextPage)
            if (pages == null) {
                loadMoreState = LoadMoreState.END
                return@launch
            }
            pages.collect { response ->
                when (response.status) {
                    APIStatus.SUCCESS -> {
                        val items = response.data ?: arrayListOf()
                        _uiState.update { currentState -> currentState.copy(list = currentState.list + items) }
                        nextPage++
                        // A short page is the last one.
                        loadMoreState = if (items.size < PAGE_SIZE) LoadMoreState.END else LoadMoreState.IDLE
                    }

                    // Back to idle would ask again at once (the screen asks whenever it is idle
                    // near the end), so a failed page ends the list.
                    APIStatus.ERROR -> loadMoreState = LoadMoreState.END

                    APIStatus.LOADING -> {
                    }
                }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
