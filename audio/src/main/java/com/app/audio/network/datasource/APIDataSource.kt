/*
 * Declares backend operations as suspend functions. Each one takes plain arguments or a request
 * model and returns the matching response model wrapped in Response. NetworkModule binds this
 * interface to APIDataSourceImpl as a singleton. APIRepository declares the same operations with
 * the same parameters but returns each Response inside a Flow. Because every function suspends,
 * callers must invoke it from a coroutine.
 */
package com.app.audio.network.datasource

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

import okhttp3.MultipartBody

/**
 * NetworkModule returns APIDataSourceImpl as this type, so every function added here must also be
 * implemented there. To keep the two layers matching, add a Flow-returning counterpart to
 * APIRepository as well.
 */
interface APIDataSource {

    //Authentication
    suspend fun loginOrRegisterUser(loginRequest: RegisterOrLoginRequest): Response<RegisterOrLoginResponse>

    /**
     * This is separate from both login calls; its result type is GenerateToken, not LoginResponse
     * or RegisterOrLoginResponse.
     */
    suspend fun generateToken(request: GenerateTokenRequest): Response<GenerateToken>

    /**
     * aboutUs, contactUs, privacyPolicy and termsAndConditions take no arguments and all return
     * StaticContentResponse, so code that renders that type can serve all four.
     */
    suspend fun aboutUs(): Response<StaticContentResponse>

    suspend fun contactUs(): Response<StaticContentResponse>

    suspend fun privacyPolicy(): Response<StaticContentResponse>

    suspend fun termsAndConditions(): Response<StaticContentResponse>

    /**
     * orderNo is a Long, unlike the Int ids used elsewhere; orderDetail takes the same Long, so an
     * order number passes between the two without conversion.
     */
    suspend fun orderPayment(
        orderNo: Long,
        request: OrderPaymentRequest
    ): Response<OrderPaymentResponse>

    /**
     * page and size select a slice of the results; the signature fixes no base or range for page,
     * so use the numbering the server expects, consistently across all paged calls.
     */
    suspend fun searchMovies(search: String, page: Int, size: Int): Response<SearchMoviesResponse>

    suspend fun searchActors(search: String, page: Int, size: Int): Response<SearchActorsResponse>

    /**
     * This uses the same paging pair as elsewhere, but named pageNumber and pageSize, as in
     * advSearch.
     */
    suspend fun movieByCollectionId(id: Int, pageNumber: Int, pageSize: Int): Response<MovieByCollectionIdResponse>

    suspend fun moviesByType(): Response<MoviesByTypeResponse>

    /**
     * Returns MostPlayedResponse, the same type getMostPlayedByUser returns, so both lists can
     * share one handler.
     */
    suspend fun relatedVideos(id: Int, page: Int, size: Int): Response<MostPlayedResponse>

    suspend fun playMovie(request: PlayMovieRequest): Response<PlayMovieResponse>

    suspend fun mCollectionsGetAll(page: Int,size: Int): Response<MCollectionGetAllResponse>

    suspend fun getAllPlan(): Response<PlanResponse>

    suspend fun myProfile(): Response<Profile>

    /**
     * Returns a Profile, the same type as myProfile, so the result can replace a held profile
     * directly.
     */
    suspend fun editProfile(userId: Int,request: EditProfileRequest): Response<Profile>

    /**
     * moviePlayId is typed String while every movieId parameter is Int, so a movieId can't be
     * passed here without conversion.
     */
    suspend fun updateSeekTime(moviePlayId: String,request: UpdateSeekTimeRequest): Response<SeekTimeResponse>

    /**
     * The reply type is Any, so no model is declared for it and callers must check the runtime
     * type before reading anything. The file must be wrapped as a multipart part, for example with
     * MultipartBody.Part.createFormData.
     */
    suspend fun uploadProfileImage(userId: Int,file: MultipartBody.Part): Response<Any>

    suspend fun getMostPlayedByUser(page: Int, size: Int): Response<MostPlayedResponse>

    suspend fun getMyFavourites(): Response<MyFavouriteResponse>

    suspend fun playlistEntries(
        movieId: Int,
        request: PlayListEntriesRequest
    ): Response<CommonResponse>

    suspend fun deletePlaylistEntries(playlistId: Int): Response<CommonResponse>

    /**
     * playlistId comes before movieId and both are Int, so swapped arguments still compile; named
     * arguments avoid that.
     */
    suspend fun deleteMovieFromPlaylistEntries(playlistId: Int, movieId: Int): Response<CommonResponse>

    /**
     * Returns the created PlayList rather than the CommonResponse that playlistEntries and both
     * delete calls return.
     */
    suspend fun createPlayList(
        request: CreatePlayListRequest
    ): Response<PlayList>

    suspend fun clearAllMostPlayedSongsAndHistory(): Response<CommonResponse>

    suspend fun clearAllFavourites(): Response<CommonResponse>

    suspend fun getAllGenres(): Response<GetAllGenresResponse>

    suspend fun makeFavourites(movieId: Int,
                               request: FavouritesMovieRequest
    ): Response<CommonResponse>

    /**
     * Both ids are Int, so reversing movieId and userId compiles silently; makeFavourites instead
     * carries its data in a request body.
     */
    suspend fun deleteFavourites(movieId: Int,userId: Int): Response<CommonResponse>

    /**
     * saveReview and updateReview have the same shape and differ only in request type.
     */
    suspend fun saveReview(movieId: Int,
                               request: SaveReviewRequest
    ): Response<CommonResponse>

    suspend fun movieReviewsByMovieId(movieId: Int, page: Int, size: Int): Response<MovieReviewsByMovieIdResponse>

    suspend fun movies(movieId: Int): Response<Movie>

    /**
     * request comes first and movieId second, the reverse of makeFavourites, saveReview,
     * updateReview and playlistEntries, where the id leads.
     */
    suspend fun createOrder(
        request: CreateOrderRequest,
        movieId: Int
    ): Response<CreateOrderResponse>

    /**
     * Returns a single Transaction, whereas allTransaction returns TransactionResponse for a page
     * of results.
     */
    suspend fun orderDetail(orderNo: Long): Response<Transaction>

    suspend fun allTransaction(
        page: Int, size: Int
    ): Response<TransactionResponse>

    /**
     * playList, adZones and categoriesSearch share the q, page, size signature; q is passed as
     * given.
     */
    suspend fun playList(q: String, page: Int, size: Int): Response<PlayListResponse>

    suspend fun adZones(q: String, page: Int, size: Int): Response<AdZonesResponse>

    suspend fun activeSubscription(page: Int, size: Int): Response<ActiveSubscriptionResponse>

    suspend fun movieSeasonsByMovieId(
        movieId: Int,
        page: Int,
        size: Int
    ): Response<MovieSeasonsByMovieIdResponse>

    suspend fun deleteAccount(): Response<CommonResponse>

    suspend fun forgotPassword(request: ForgotPasswordRequest): Response<CommonResponse>

    suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest): Response<CommonResponse>

    suspend fun updateFirstLogin(
        userId: Int,
        request: UserDetailUpdateRequest
    ): Response<CommonResponse>

    suspend fun login(loginRequest: LoginRequest): Response<LoginResponse>

    suspend fun categoriesSearch(q: String, page: Int, size: Int): Response<CategoriesSearchResponse>

    /**
     * Returns MCollectionGetAllResponse, the same type as mCollectionsGetAll, so search results
     * and the full collection list can go through one handler.
     */
    suspend fun advSearch(q: String, pageNumber: Int, pageSize: Int): Response<MCollectionGetAllResponse>

    suspend fun updateReview(movieId: Int,
                             request: UpdateReviewRequest
    ): Response<CommonResponse>

    /**
     * getWatchList uses the same page and size convention as the other paged calls.
     */
    suspend fun getWatchList(page: Int, size: Int): Response<WatchListResponse>

}
