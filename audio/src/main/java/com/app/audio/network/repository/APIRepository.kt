/*
 * Declares the backend operations as suspend functions that each return a Flow of Response.
 * APIDataSource declares the same operations with the same names and parameters. NetworkModule
 * binds this interface to APIRepositoryImpl as a singleton and also hands AuthInterceptor a
 * Provider of it, so the interceptor and every injected caller reach the same instance. A caller
 * suspends to obtain the flow and then must collect it; the flow delivers its values only while
 * being collected.
 */
package com.app.audio.network.repository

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

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody

/**
 * Changing a signature here needs the matching change in APIDataSource, or the two layers stop
 * lining up. APIRepositoryImpl must also implement the change, since NetworkModule returns that
 * class as this type.
 */
interface APIRepository {

    //Authentication
    suspend fun loginOrRegisterUser(
        loginRequest: RegisterOrLoginRequest
    ): Flow<Response<RegisterOrLoginResponse>>

    /**
     * Through the Provider that NetworkModule gives AuthInterceptor, this function is reachable
     * from inside the request pipeline as well as from ordinary callers.
     */
    suspend fun generateToken(
        request: GenerateTokenRequest
    ): Flow<Response<GenerateToken>>

    suspend fun aboutUs(): Flow<Response<StaticContentResponse>>

    suspend fun contactUs(): Flow<Response<StaticContentResponse>>

    suspend fun privacyPolicy(): Flow<Response<StaticContentResponse>>

    suspend fun termsAndConditions(): Flow<Response<StaticContentResponse>>

    /**
     * The Long orderNo produced for an order must be passed here, and to orderDetail, unchanged.
     */
    suspend fun orderPayment(
        orderNo: Long,
        request: OrderPaymentRequest
    ): Flow<Response<OrderPaymentResponse>>

    /**
     * As with every paged call here, each page is fetched by calling again with new page and size
     * values and collecting the new flow.
     */
    suspend fun searchMovies(search: String, page: Int,size: Int): Flow<Response<SearchMoviesResponse>>

    suspend fun searchActors(search: String, page: Int,size: Int): Flow<Response<SearchActorsResponse>>

    /**
     * This uses the pageNumber and pageSize names where most paged calls use page and size; only
     * the names differ.
     */
    suspend fun movieByCollectionId(id: Int, pageNumber: Int, pageSize: Int): Flow<Response<MovieByCollectionIdResponse>>

    suspend fun moviesByType(): Flow<Response<MoviesByTypeResponse>>

    suspend fun relatedVideos(id: Int, page: Int, size: Int): Flow<Response<MostPlayedResponse>>

    suspend fun playMovie(
        request: PlayMovieRequest
    ): Flow<Response<PlayMovieResponse>>

    suspend fun mCollectionsGetAll(page: Int,size: Int): Flow<Response<MCollectionGetAllResponse>>

    suspend fun getAllPlan(): Flow<Response<PlanResponse>>

    /**
     * myProfile and editProfile both stream a Profile, so one collector can handle either source.
     */
    suspend fun myProfile(): Flow<Response<Profile>>

    suspend fun editProfile(userId: Int,
                            request: EditProfileRequest
    ): Flow<Response<Profile>>

    /**
     * moviePlayId is a String, unlike the Int movieId parameters, so the two can't be mixed up
     * without conversion.
     */
    suspend fun updateSeekTime(moviePlayId: String,request: UpdateSeekTimeRequest): Flow<Response<SeekTimeResponse>>

    /**
     * The stream's element type is Response<Any>, so a collector receives an untyped body and must
     * check its type itself.
     */
    suspend fun uploadProfileImage(userId: Int, file: MultipartBody.Part): Flow<Response<Any>>

    suspend fun getMostPlayedByUser(page: Int, size: Int): Flow<Response<MostPlayedResponse>>

    suspend fun getMyFavourites(): Flow<Response<MyFavouriteResponse>>

    suspend fun playlistEntries(
        movieId: Int,
        request: PlayListEntriesRequest
    ): Flow<Response<CommonResponse>>

    suspend fun deletePlaylistEntries(playlistId: Int): Flow<Response<CommonResponse>>

    /**
     * playlistId comes before movieId and both are Int, so the compiler won't catch swapped
     * arguments.
     */
    suspend fun deleteMovieFromPlaylistEntries(playlistId: Int, movieId : Int): Flow<Response<CommonResponse>>

    /**
     * Unlike APIDataSource, this interface lists movies before createPlayList; the order of
     * declarations carries no meaning.
     */
    suspend fun movies(movieId: Int): Flow<Response<Movie>>

    suspend fun createPlayList(
        request: CreatePlayListRequest
    ): Flow<Response<PlayList>>

    /**
     * This call and clearAllFavourites take no arguments, so whatever they act on is not chosen by
     * anything passed here.
     */
    suspend fun clearAllMostPlayedSongsAndHistory(): Flow<Response<CommonResponse>>

    suspend fun clearAllFavourites(): Flow<Response<CommonResponse>>

    suspend fun getAllGenres(): Flow<Response<GetAllGenresResponse>>

    suspend fun makeFavourites(movieId: Int, request: FavouritesMovieRequest): Flow<Response<CommonResponse>>

    /**
     * movieId leads and userId follows, both as Int, so swapped values compile silently.
     */
    suspend fun deleteFavourites(movieId: Int, userId: Int): Flow<Response<CommonResponse>>

    suspend fun saveReview(movieId: Int, request: SaveReviewRequest): Flow<Response<CommonResponse>>

    suspend fun movieReviewsByMovieId(movieId: Int, page: Int, size: Int): Flow<Response<MovieReviewsByMovieIdResponse>>

    /**
     * request precedes movieId here, the reverse of the other movie-scoped calls, where the id
     * comes first.
     */
    suspend fun createOrder(
        request: CreateOrderRequest,
        movieId: Int
    ): Flow<Response<CreateOrderResponse>>

    suspend fun orderDetail(orderNo: Long): Flow<Response<Transaction>>

    /**
     * Returns TransactionResponse for a page of results, while orderDetail streams a single
     * Transaction for one order number.
     */
    suspend fun allTransaction(page: Int, size: Int): Flow<Response<TransactionResponse>>

    suspend fun playList(q: String, page: Int, size: Int): Flow<Response<PlayListResponse>>

    suspend fun adZones(q: String, page: Int, size: Int): Flow<Response<AdZonesResponse>>

    /**
     * This call is paged but has no q parameter, unlike playList and adZones.
     */
    suspend fun activeSubscription(
        page: Int,
        size: Int
    ): Flow<Response<ActiveSubscriptionResponse>>

    suspend fun movieSeasonsByMovieId(
        movieId: Int,
        page: Int,
        size: Int
    ): Flow<Response<MovieSeasonsByMovieIdResponse>>

    /**
     * The call takes no user id, so which account it applies to is not chosen by any argument
     * here.
     */
    suspend fun deleteAccount(): Flow<Response<CommonResponse>>

    suspend fun forgotPassword(request: ForgotPasswordRequest): Flow<Response<CommonResponse>>

    /**
     * This is the phone-based alternative to forgotPassword; both stream CommonResponse, so one
     * collector can serve either.
     */
    suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest): Flow<Response<CommonResponse>>

    suspend fun updateFirstLogin(
        userId: Int,
        request: UserDetailUpdateRequest
    ): Flow<Response<CommonResponse>>

    /**
     * login and loginOrRegisterUser use different request and response types, so their results
     * need separate handling.
     */
    suspend fun login(loginRequest: LoginRequest): Flow<Response<LoginResponse>>

    suspend fun categoriesSearch(q: String, page: Int, size: Int): Flow<Response<CategoriesSearchResponse>>

    /**
     * Streams MCollectionGetAllResponse, matching mCollectionsGetAll, so both can share one
     * collector.
     */
    suspend fun advSearch(q: String, pageNumber: Int, pageSize: Int): Flow<Response<MCollectionGetAllResponse>>

    suspend fun updateReview(movieId: Int, request: UpdateReviewRequest): Flow<Response<CommonResponse>>

    /**
     * getWatchList follows the same page and size convention as the other paged calls.
     */
    suspend fun getWatchList(page: Int, size: Int): Flow<Response<WatchListResponse>>

}
