/*
 * Implements APIDataSource as a thin layer over the Retrofit-style APIService. Every method hands
 * its arguments unchanged to the matching apiService call inside a getResult lambda inherited from
 * BaseDataSource. getResult then produces the typed Response the caller receives. The class holds
 * no state besides the injected apiService, so calls can be made in any order and from any
 * coroutine. Arguments are either renamed to APIService's own parameter names or passed by
 * position, and no other logic sits in this layer.
 */
package com.app.audio.network.datasource

import com.app.audio.network.APIService
import com.app.audio.network.BaseDataSource
import com.app.audio.network.Response
import com.app.audio.network.model.request.CreateOrderRequest
import com.app.audio.network.model.request.CreatePlayListRequest
import com.app.audio.network.model.request.EditProfileRequest
import com.app.audio.network.model.request.FavouritesMovieRequest
import com.app.audio.network.model.request.ForgotPasswordByPhoneRequest
import com.app.audio.network.model.request.ForgotPasswordRequest
import com.app.audio.network.model.request.GenerateTokenRequest
import com.app.audio.network.model.request.LoginRequest
import com.app.audio.network.model.request.OrderPaymentRequest
import com.app.audio.network.model.request.PlayListEntriesRequest
import com.app.audio.network.model.request.PlayMovieRequest
import com.app.audio.network.model.request.RegisterOrLoginRequest
import com.app.audio.network.model.request.SaveReviewRequest
import com.app.audio.network.model.request.UpdateReviewRequest
import com.app.audio.network.model.request.UpdateSeekTimeRequest
import com.app.audio.network.model.request.UserDetailUpdateRequest
import com.app.audio.network.model.response.ActiveSubscriptionResponse
import com.app.audio.network.model.response.AdZonesResponse
import com.app.audio.network.model.response.CategoriesSearchResponse
import com.app.audio.network.model.response.CommonResponse
import com.app.audio.network.model.response.CreateOrderResponse
import com.app.audio.network.model.response.GenerateToken
import com.app.audio.network.model.response.GetAllGenresResponse
import com.app.audio.network.model.response.LoginResponse
import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.MostPlayedResponse
import com.app.audio.network.model.response.Movie
import com.app.audio.network.model.response.MovieByCollectionIdResponse
import com.app.audio.network.model.response.MovieReviewsByMovieIdResponse
import com.app.audio.network.model.response.MovieSeasonsByMovieIdResponse
import com.app.audio.network.model.response.MoviesByTypeResponse
import com.app.audio.network.model.response.MyFavouriteResponse
import com.app.audio.network.model.response.OrderPaymentResponse
import com.app.audio.network.model.response.PlanResponse
import com.app.audio.network.model.response.PlayList
import com.app.audio.network.model.response.PlayListResponse
import com.app.audio.network.model.response.PlayMovieResponse
import com.app.audio.network.model.response.Profile
import com.app.audio.network.model.response.RegisterOrLoginResponse
import com.app.audio.network.model.response.SearchActorsResponse
import com.app.audio.network.model.response.SearchMoviesResponse
import com.app.audio.network.model.response.SeekTimeResponse
import com.app.audio.network.model.response.StaticContentResponse
import com.app.audio.network.model.response.Transaction
import com.app.audio.network.model.response.TransactionResponse
import com.app.audio.network.model.response.WatchListResponse

import javax.inject.Inject

import okhttp3.MultipartBody

/**
 * Built by constructor injection through javax.inject. The single constructor parameter,
 * apiService, is the only field and the only thing every method depends on.
 */
class APIDataSourceImpl @Inject constructor(
    private val apiService: APIService
) : BaseDataSource(), APIDataSource {

    /**
     * Serves both sign-in and sign-up with one request, unlike login below, which takes a
     * LoginRequest and returns a LoginResponse.
     */
    override suspend fun loginOrRegisterUser(loginRequest: RegisterOrLoginRequest): Response<RegisterOrLoginResponse> =
        getResult { apiService.loginOrRegisterUser(loginRequest = loginRequest) }

    override suspend fun login(loginRequest: LoginRequest): Response<LoginResponse> =
        getResult { apiService.login(loginRequest = loginRequest) }

    /**
     * This method and forgotPassword both return a CommonResponse. They differ only in the request
     * type they forward.
     */
    override suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest): Response<CommonResponse> =
        getResult { apiService.forgotPasswordByPhone(request = request) }

    override suspend fun forgotPassword(request: ForgotPasswordRequest): Response<CommonResponse> =
        getResult { apiService.forgotPassword(request = request) }

    /**
     * Takes no user id. Which profile comes back is left entirely to apiService.myProfile, so
     * callers cannot choose a user here.
     */
    override suspend fun myProfile(): Response<Profile> = getResult { apiService.myProfile() }

    override suspend fun searchMovies(
        search: String,
        page: Int,
        size: Int
    ): Response<SearchMoviesResponse> =
        getResult { apiService.searchMovies(search = search, page = page, size = size) }

    override suspend fun getAllGenres(): Response<GetAllGenresResponse> =
        getResult { apiService.getAllGenres() }

    /**
     * The local names page and size are renamed to APIService's pageNumber and pageSize with their
     * values untouched. For example, page 2 and size 20 arrive as pageNumber 2 and pageSize 20.
     */
    override suspend fun mCollectionsGetAll(page: Int, size: Int): Response<MCollectionGetAllResponse> =
        getResult { apiService.mCollectionsGetAll(pageNumber = page, pageSize = size) }

    override suspend fun movies(movieId :Int): Response<Movie> =
        getResult { apiService.movies(movieId = movieId ) }


    /**
     * The three Int arguments go by name, so a movieId can never land in a paging slot even if
     * APIService orders its parameters differently.
     */
    override suspend fun movieReviewsByMovieId(
        movieId: Int,
        page: Int,
        size: Int
    ): Response<MovieReviewsByMovieIdResponse> =
        getResult {
            apiService.movieReviewsByMovieId(
                movieId = movieId,
                pageNumber = page,
                pageSize = size
            )
        }

    override suspend fun movieSeasonsByMovieId(
        movieId: Int,
        page: Int,
        size: Int
    ): Response<MovieSeasonsByMovieIdResponse> =
        getResult {
            apiService.movieSeasonsByMovieId(
                movieId = movieId,
                pageNumber = page,
                pageSize = size
            )
        }


    override suspend fun playMovie(request: PlayMovieRequest): Response<PlayMovieResponse> =
        getResult {
            apiService.playMovie(request = request)
        }

    /**
     * q and the paging values pass by name. Any filtering or blank-query handling happens behind
     * apiService.playList, not here.
     */
    override suspend fun playList(q: String, page: Int, size: Int): Response<PlayListResponse> =
        getResult {
            apiService.playList(
                q = q,
                page = page,
                size = size,
            )
        }

    override suspend fun generateToken(request: GenerateTokenRequest): Response<GenerateToken> =
        getResult {
            apiService.generateToken(request = request)
        }

    override suspend fun createPlayList(request: CreatePlayListRequest): Response<PlayList> =
        getResult {
            apiService.createPlayList(request = request)
        }

    /**
     * The path id is a movie id, not a playlist id. Which playlist gets the entry must therefore
     * travel inside PlayListEntriesRequest.
     */
    override suspend fun playlistEntries(
        movieId: Int,
        request: PlayListEntriesRequest
    ): Response<CommonResponse> =
        getResult {
            apiService.playlistEntries(movieId = movieId, request = request)
        }

    override suspend fun editProfile(userId: Int, request: EditProfileRequest): Response<Profile> =
        getResult {
            apiService.editProfile(userId = userId, request = request)
        }

    /**
     * The local playlistId is forwarded under APIService's name id. A caller passing a movie id
     * here would still compile, because both are Int.
     */
    override suspend fun deletePlaylistEntries(playlistId: Int): Response<CommonResponse> =
        getResult {
            apiService.deletePlaylistEntries(id = playlistId)
        }

    /**
     * Both Int ids are passed by name, so the local parameter order cannot swap playlistId and
     * movieId on the way to APIService.
     */
    override suspend fun deleteMovieFromPlaylistEntries(
        playlistId: Int,
        movieId: Int
    ): Response<CommonResponse> =
        getResult {
            apiService.deleteMovieFromPlaylistEntries(playlistId = playlistId, movieId = movieId)
        }

    override suspend fun makeFavourites(
        movieId: Int,
        request: FavouritesMovieRequest
    ): Response<CommonResponse> =
        getResult {
            apiService.makeFavourites(movieId = movieId, request = request)
        }

    /**
     * movieId and userId are both Int and go by name. Swapping them at the call site of this
     * method would compile but target the wrong favourite.
     */
    override suspend fun deleteFavourites(movieId: Int, userId: Int): Response<CommonResponse> =
        getResult {
            apiService.deleteFavourites(movieId = movieId, userId = userId)
        }

    override suspend fun getMyFavourites(): Response<MyFavouriteResponse> = getResult {
        apiService.getMyFavourites()
    }

    /**
     * page and size are passed by position, so this relies on APIService declaring page before
     * size. Because both are Int, a reordering there would swap them silently rather than fail to
     * compile.
     */
    override suspend fun getWatchList(page: Int, size: Int): Response<WatchListResponse> =
        getResult { apiService.getWatchList(page, size) }

    /**
     * Positional like getWatchList, with the same reliance on APIService's parameter order.
     */
    override suspend fun getMostPlayedByUser(page: Int, size: Int): Response<MostPlayedResponse> =
        getResult { apiService.getMostPlayedByUser(page, size) }

    override suspend fun saveReview(
        movieId: Int,
        request: SaveReviewRequest
    ): Response<CommonResponse> =
        getResult { apiService.saveReview(movieId = movieId, request = request) }

    override suspend fun updateFirstLogin(
        userId: Int,
        request: UserDetailUpdateRequest
    ): Response<CommonResponse> =
        getResult { apiService.updateFirstLogin(userId = userId, request = request) }

    /**
     * Unlike saveReview just above, the arguments go by position. A change in APIService's
     * parameter order for updateReview would not be caught by named arguments.
     */
    override suspend fun updateReview(
        movieId: Int,
        request: UpdateReviewRequest
    ): Response<CommonResponse> =
        getResult { apiService.updateReview(movieId, request) }

    /**
     * Takes no user id. The scope of what gets cleared is decided entirely behind apiService.
     */
    override suspend fun clearAllFavourites(): Response<CommonResponse> =
        getResult { apiService.clearAllFavourites() }

    override suspend fun clearAllMostPlayedSongsAndHistory(): Response<CommonResponse> =
        getResult { apiService.clearAllMostPlayedSongsAndHistory() }

    override suspend fun getAllPlan(): Response<PlanResponse> = getResult { apiService.getAllPlan() }


    /**
     * This method takes the request first and movieId second. Both go by name, so the order of
     * APIService's own parameters does not matter.
     */
    override suspend fun createOrder(request: CreateOrderRequest, movieId :Int): Response<CreateOrderResponse> =
        getResult { apiService.createOrder(movieId = movieId, createOrderRequest = request) }


    /**
     * orderNo is a Long, unlike the Int ids elsewhere. The same type is used by orderDetail, so
     * one order number can feed both calls.
     */
    override suspend fun orderPayment(orderNo: Long, request: OrderPaymentRequest): Response<OrderPaymentResponse> =
        getResult { apiService.orderPayment(orderNo = orderNo, orderPaymentRequest = request) }


    /**
     * The four static-content methods share StaticContentResponse and differ only in which
     * apiService endpoint they call.
     */
    override suspend fun termsAndConditions(): Response<StaticContentResponse> = getResult {
        apiService.termsAndConditions()
    }

    override suspend fun privacyPolicy(): Response<StaticContentResponse> = getResult {
        apiService.privacyPolicy()
    }

    override suspend fun aboutUs(): Response<StaticContentResponse> = getResult {
        apiService.aboutUs()
    }

    override suspend fun contactUs(): Response<StaticContentResponse> = getResult {
        apiService.contactUs()
    }

    /**
     * The result is typed Response<out Any>, so callers get no typed body and must cast whatever
     * they read from it. The multipart part is forwarded as given.
     */
    override suspend fun uploadProfileImage(userId: Int,  file: MultipartBody.Part): Response<out Any> = getResult {
        apiService.uploadProfileImage(userId = userId, file = file)
    }

    /**
     * page and size go by position, as in activeSubscription and getWatchList.
     */
    override suspend fun allTransaction(page: Int, size: Int): Response<TransactionResponse> = getResult {
        apiService.allTransaction(page, size)
    }

    override suspend fun activeSubscription(page: Int, size: Int): Response<ActiveSubscriptionResponse> = getResult {
        apiService.activeSubscription(page, size)
    }

    /**
     * Takes no argument, so which account is deleted is left entirely to apiService, as with
     * myProfile.
     */
    override suspend fun deleteAccount(): Response<CommonResponse> = getResult { apiService.deleteAccount() }

    override suspend fun orderDetail(orderNo: Long): Response<Transaction> = getResult {
        apiService.orderDetail(orderNo)
    }

    /**
     * All positional. The String search cannot be mixed up with the Int paging values without a
     * compile error, but page and size could be swapped silently.
     */
    override suspend fun searchActors(search: String, page: Int, size: Int): Response<SearchActorsResponse> =
        getResult { apiService.searchActors(search, page, size) }

    /**
     * The id goes by position while paging is passed by name. Only the id relies on APIService's
     * parameter order.
     */
    override suspend fun movieByCollectionId(id: Int, pageNumber: Int, pageSize: Int): Response<MovieByCollectionIdResponse> = getResult {
        apiService.movieByCollectionId(id, pageNumber = pageNumber, pageSize = pageSize)
    }

    /**
     * Returns MCollectionGetAllResponse, the same model as mCollectionsGetAll, so one result
     * handler can serve both plain listing and advanced search.
     */
    override suspend fun advSearch(q: String, pageNumber: Int, pageSize: Int): Response<MCollectionGetAllResponse> = getResult {
        apiService.advSearch(q, pageNumber = pageNumber, pageSize = pageSize)
    }

    override suspend fun moviesByType(): Response<MoviesByTypeResponse> = getResult {
        apiService.moviesByType()
    }

    /**
     * All three arguments go by position, with the same reliance on APIService's order as
     * searchActors.
     */
    override suspend fun categoriesSearch(q: String, page: Int, size: Int): Response<CategoriesSearchResponse> = getResult {
        apiService.categoriesSearch(q, page, size)
    }

    /**
     * moviePlayId is a String, unlike the Int movie ids used elsewhere. It is passed positionally
     * together with the request.
     */
    override suspend fun updateSeekTime(moviePlayId: String, request: UpdateSeekTimeRequest): Response<SeekTimeResponse> = getResult {
        apiService.updateSeekTime(moviePlayId, request)
    }

    /**
     * Positional q, page and size, matching the pattern of categoriesSearch.
     */
    override suspend fun adZones(q: String, page: Int, size: Int): Response<AdZonesResponse> = getResult {
        apiService.adZones(q, page, size)
    }

    /**
     * Reuses MostPlayedResponse, so related videos can be handled with the same model as
     * getMostPlayedByUser. The id, page and size are all Int and positional.
     */
    override suspend fun relatedVideos(id: Int, page: Int, size: Int): Response<MostPlayedResponse> = getResult {
        apiService.relatedVideos(id, page, size)
    }
}
