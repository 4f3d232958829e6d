/*
 * Describes the HTTP API that Retrofit turns into a working client. Each suspend method maps to
 * one endpoint: @Path fills URL segments, @Query builds the query string, and @Body or @Part
 * supplies the request body, converted by whatever converter the Retrofit instance is built with.
 * Every method returns Response<T>, so a non-2xx status does not throw: callers must check
 * isSuccessful and read errorBody, while body() is null on failure. Network failures still surface
 * as exceptions from the suspend call. Endpoints sit under two path prefixes, one for
 * authentication and account data and one for the catalogue, playback, favourites, orders,
 * playlists and static pages.
 */
package com.app.audio.network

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL, which must end
 * with "/". Query parameters are appended in the order they are declared here.
 */
interface APIService {


    /**
     * Posts the request object as the body. A successful response carries a GenerateToken body,
     * and an error status leaves body() null.
     */
    @POST("authentication/api/v1/users/generatetoken")
    suspend fun generateToken(@Body request: GenerateTokenRequest): Response<GenerateToken>

    /**
     * Sends credentials in the body. As with every method here, a rejected login arrives as a
     * non-successful Response rather than an exception.
     */
    @POST("authentication/api/v1/users/login")
    suspend fun login( @Body loginRequest: LoginRequest): Response<LoginResponse>

    // register or login

    @POST("authentication/api/v1/users/loginOrRegisterUser")
    suspend fun loginOrRegisterUser(
        @Body loginRequest: RegisterOrLoginRequest
    ): Response<RegisterOrLoginResponse>

    /**
     * The Int userId is written into the URL as decimal text, for example 42 gives
     * updatefirstlogin/42. The details travel in the body.
     */
    @POST("authentication/api/v1/updatefirstlogin/{userId}")
    suspend fun updateFirstLogin(
        @Path("userId") userId: Int,
        @Body request: UserDetailUpdateRequest
    ): Response<CommonResponse>


    /**
     * Takes the same shape as forgotPasswordByPhone and returns the same CommonResponse. The two
     * differ only in path and request type.
     */
    @POST("authentication/api/v1/users/forgotpassword")
    suspend fun forgotPassword(
        @Body request: ForgotPasswordRequest
    ): Response<CommonResponse>

    /**
     * Phone-based variant of forgotPassword, with its own request type and path.
     */
    @POST("authentication/api/v1/users/forgotpasswordbyphone")
    suspend fun forgotPasswordByPhone(
        @Body request: ForgotPasswordByPhoneRequest
    ): Response<CommonResponse>


    @Multipart
    @POST("authentication/api/v1/uploadprofileimage/{userId}")
    suspend fun uploadProfileImage(
        @Path("userId") userId: Int,
        @Part file: MultipartBody.Part
    ): Response<Any>

    /**
     * Takes no user id, so the server identifies the profile without any argument from this
     * method.
     */
    @GET("authentication/api/v1/myprofile")
    suspend fun myProfile(): Response<Profile>

    /**
     * PUT to userinfo with the user id in the path. It returns the same Profile model as
     * myProfile.
     */
    @PUT("authentication/api/v1/userinfo/{userId}")
    suspend fun editProfile(
        @Path("userId") userId:Int,
        @Body request: EditProfileRequest
    ): Response<Profile>


    /**
     * Paged by page and size. For example, page=0 and size=10 produce ?page=0&size=10.
     */
    @GET("cholaottservice/api/v1/activesubscription")
    suspend fun activeSubscription(
        @Query("page") page: Int,
        @Query("size") size: Int
    ):Response<ActiveSubscriptionResponse>

    /**
     * Uses the same page/size pagination as activeSubscription, returning a TransactionResponse.
     */
    @GET("cholaottservice/api/v1/getmovieorders")
    suspend fun allTransaction(
        @Query("page") page: Int,
        @Query("size") size: Int
    ):Response<TransactionResponse>

    /**
     * q is URL-encoded. An empty string is still sent, as q= with no value.
     */
    @GET("cholaottservice/api/v1/public/categories/search")
    suspend fun categoriesSearch(
        @Query("q") q: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ):Response<CategoriesSearchResponse>


    /**
     * Uses the same page/size scheme and returns MostPlayedResponse, the model relatedVideos also
     * uses.
     */
    @GET("cholaottservice/api/v1/getmostplayedbyuser")
    suspend fun getMostPlayedByUser(
        @Query("page") page: Int,
        @Query("size") size: Int
    ):Response<MostPlayedResponse>


    /**
     * id selects the item whose related entries are searched. The results come back in the
     * MostPlayedResponse model shared with getMostPlayedByUser.
     */
    @GET("cholaottservice/api/v1/public/movies/related/search")
    suspend fun relatedVideos(
        @Query("id") id: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ):Response<MostPlayedResponse>



    /**
     * Takes no paging parameters, so the whole list comes back in one response.
     */
    @GET("cholaottservice/api/v1/favourites/getmyfavourites")
    suspend fun getMyFavourites(
    ):Response<MyFavouriteResponse>

    /**
     * Paged with page and size, in that order in the query string.
     */
    @GET("cholaottservice/api/v1/getwatchlist")
    suspend fun getWatchList(
        @Query("page")page:Int,
        @Query("size") size: Int
    ):Response<WatchListResponse>

    /**
     * Kotlin fills in the defaults at the call site, so a bare getAllPlan() still sends
     * ?page=0&size=100.
     */
    @GET("cholaottservice/api/v1/public/subsgroup/getall")
    suspend fun getAllPlan(
        @Query("page")page:Int = 0,
        @Query("size") size: Int = 100
    ):Response<PlanResponse>

    /**
     * Same q/page/size layout as categoriesSearch.
     */
    @GET("cholaottservice/api/v1/public/adzones/search")
    suspend fun adZones(
        @Query("q") q: String,
        @Query("page")page:Int,
        @Query("size") size: Int
    ):Response<AdZonesResponse>

    /**
     * Null parameters are left out of the URL by Retrofit. sortSorted defaults to true, so a call
     * with only pageNumber=0 and pageSize=10 sends ?pageNumber=0&pageSize=10&sort.sorted=true.
     */
    @GET("cholaottservice/api/v1/mcollections/getall")
    suspend fun mCollectionsGetAll(
        @Query("offset") offset: Int? = null,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("paged") paged: Boolean? = null,
        @Query("sort.sorted") sortSorted: Boolean? = true,
        @Query("sort.unsorted") sortUnsorted: Boolean? = null,
        @Query("unpaged") unpaged: Boolean? = null
    ): Response<MCollectionGetAllResponse>


    /**
     * Same paging parameters as mCollectionsGetAll, but sortSorted defaults to null here. Unless a
     * caller sets it, sort.sorted is omitted.
     */
    @GET("cholaottservice/api/v1/moviecollections/bycollection/{id}")
    suspend fun movieByCollectionId(
        @Path("id") id: Int,
        @Query("offset") offset: Int? = null,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("paged") paged: Boolean? = null,
        @Query("sort.sorted") sortSorted: Boolean? = null,
        @Query("sort.unsorted") sortUnsorted: Boolean? = null,
        @Query("unpaged") unpaged: Boolean? = null
    ): Response<MovieByCollectionIdResponse>

    /**
     * Same parameters as mCollectionsGetAll plus a leading q. It returns the same
     * MCollectionGetAllResponse, so both can feed one list.
     */
    @GET("cholaottservice/api/v1/public/mcollections/advsearch")
    suspend fun advSearch(
        @Query("q") q: String,
        @Query("offset") offset: Int? = null,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("paged") paged: Boolean? = null,
        @Query("sort.sorted") sortSorted: Boolean? = true,
        @Query("sort.unsorted") sortUnsorted: Boolean? = null,
        @Query("unpaged") unpaged: Boolean? = null
    ):Response<MCollectionGetAllResponse>


    /**
     * Paging as in movieByCollectionId. Only pageNumber and pageSize are required, and all the
     * sort and paging flags default to null and are omitted.
     */
    @GET("cholaottservice/api/v1/moviereviewsbymovie/{movieId}")
    suspend fun movieReviewsByMovieId(
        @Path("movieId") movieId: Int,
        @Query("offset") offset: Int? = null,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("paged") paged: Boolean? = null,
        @Query("sort.sorted") sortSorted: Boolean? = null,
        @Query("sort.unsorted") sortUnsorted: Boolean? = null,
        @Query("unpaged") unpaged: Boolean? = null
    ): Response<MovieReviewsByMovieIdResponse>


    /**
     * Adds a favourite with a POST under the movie path. Removing one goes through
     * deleteFavourites, which needs both the movie id and the user id in its path.
     */
    @POST("cholaottservice/api/v1/movie/{movieId}/favourites")
    suspend fun makeFavourites(
        @Path("movieId")movieId:Int,
        @Body request: FavouritesMovieRequest
    ):Response<CommonResponse>

    // FAVOURITE DELETE
    @DELETE("cholaottservice/api/v1/movie/{movieId}/favourites/user/{userId}")
    suspend fun deleteFavourites(
        @Path("movieId") movieId: Int,
        @Path("userId") userId: Int
    ):Response<CommonResponse>

    ///GET
    @GET("cholaottservice/api/v1/movies/{movieId}")
    suspend fun movies(
        @Path("movieId") movieId: Int,
    ):Response<Movie>


    // GET MOVIES BY TYPE
    @GET("cholaottservice/api/v1/public/movies/moviesbytype")
    suspend fun moviesByType(
        @Query("movieType") movieType: String = "Series",
        @Query("page")page:Int = 0,
        @Query("size") size: Int = 20,
        @Query("sort") sort: String = "ordering,asc"
    ):Response<MoviesByTypeResponse>


    /**
     * Every parameter has a default. A plain getAllGenres() sends ?pageNumber=0&pageSize=1000 and
     * omits the null flags.
     */
    @GET("cholaottservice/api/v1/getallgenres")
    suspend fun getAllGenres(
        @Query("offset")offset:Int? = null,
        @Query("pageNumber")pageNumber :Int = 0,
        @Query("pageSize")pageSize:Int = 1000,
        @Query("paged")paged:Boolean? = null,
        @Query("sort.sorted")sortSorted:Boolean? = null,
        @Query("sort.unsorted")sortUnsorted:Boolean? = null,
        @Query("unpaged")unpaged:Boolean? = null
    ):Response<GetAllGenresResponse>

    // MOVIE SEASON BY MOVIE ID
    @GET("cholaottservice/api/v1/movieseasonsbymovie/{movieId}")
    suspend fun movieSeasonsByMovieId(
        @Path("movieId")movieId:Int,
        @Query("offset")offset:Int? = null,
        @Query("pageNumber")pageNumber : Int,
        @Query("pageSize") pageSize:Int,
        @Query("paged")paged:Boolean? = null,
        @Query("sort.sorted")sortSorted:Boolean? = null,
        @Query("sort.unsorted")sortUnsorted:Boolean? = null,
        @Query("unpaged")unpaged:Boolean? = null,
    ):Response<MovieSeasonsByMovieIdResponse>


    /**
     * Play data is sent in the body. The resulting PlayMovieResponse is the caller's source for
     * later playback calls.
     */
    @POST("cholaottservice/api/v1/playmoview")
    suspend fun playMovie(
        @Body request:PlayMovieRequest
    ):Response<PlayMovieResponse>

    // SEARCH
    @GET("cholaottservice/api/v1/public/searchactors")
    suspend fun searchActors(
        @Query("search")search:String,
        @Query("page")page:Int,
        @Query("size")size:Int,
    ):Response<SearchActorsResponse>

    // SEARCH
    @GET("cholaottservice/api/v1/searchmovies")
    suspend fun searchMovies(
        @Query("search")search:String,
        @Query("page")page:Int,
        @Query("size")size:Int,
    ):Response<SearchMoviesResponse>

    // CLEAR ALL SONGS AND HISTORY
    @DELETE("cholaottservice/api/v1/my/movieplays")
    suspend fun clearAllMostPlayedSongsAndHistory(): Response<CommonResponse>


   // CLEAR ALL FAVOURITES
    @DELETE("cholaottservice/api/v1/my/favourites")
    suspend fun clearAllFavourites(): Response<CommonResponse>

    /**
     * moviePlayId is a String, unlike the Int ids used elsewhere. Its value is URL-encoded into
     * the path, and the body carries the new seek position.
     */
    @PUT("cholaottservice/api/v1/movieplays/{moviePlayId}")
    suspend fun updateSeekTime(
        @Path("moviePlayId")moviePlayId:String,
        @Body request:UpdateSeekTimeRequest
    ):Response<SeekTimeResponse>

    /**
     * Creates an order for the movie in the path. The order endpoints that follow, orderPayment
     * and orderDetail, identify orders by a Long.
     */
    @POST("cholaottservice/api/v1/movie/{movieId}/orders")
    suspend fun createOrder(
        @Path("movieId")movieId:Int,
        @Body createOrderRequest: CreateOrderRequest
    ):Response<CreateOrderResponse>

    // PLAYLIST
    @POST("cholaottservice/api/v1/playlists")
    suspend fun createPlayList( @Body request:CreatePlayListRequest ):Response<PlayList>

    /**
     * Search with q plus page and size. The results come back as PlayListResponse, while
     * createPlayList returns a single PlayList.
     */
    @GET("cholaottservice/api/v1/playlists/advsearch")
    suspend fun playList(
        @Query("q") q: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ):Response<PlayListResponse>

    /**
     * Sends DELETE to playlists/{id}, so the id passed here is a playlist id.
     */
    @DELETE("cholaottservice/api/v1/playlists/{id}")
    suspend fun deletePlaylistEntries(
        @Path("id") id: Int
    ):Response<CommonResponse>
    /**
     * The Kotlin parameter is orderNo, but Retrofit binds by the annotation value, so it fills
     * {orderId}. For example, 1001L produces orderpayment/1001.
     */
    @PUT("cholaottservice/api/v1/orderpayment/{orderId}")
    suspend fun orderPayment(
        @Path("orderId")orderNo:Long,
        @Body orderPaymentRequest: OrderPaymentRequest
    ):Response<OrderPaymentResponse>

    /**
     * Uses the same Long-to-{orderId} binding as orderPayment and returns a single Transaction.
     */
    @GET("cholaottservice/api/v1/orders/{orderId}")
    suspend fun orderDetail(
      @Path("orderId")orderNo:Long
    ):Response<Transaction>

    // SETTING
    @GET("cholaottservice/api/v1/public/pages/about-us")
    suspend fun aboutUs(): Response<StaticContentResponse>

    /**
     * Takes no parameters and returns the same StaticContentResponse model as aboutUs.
     */
    @GET("cholaottservice/api/v1/public/pages/contact-us")
    suspend fun contactUs(): Response<StaticContentResponse>

    /**
     * Another static page sharing the StaticContentResponse model.
     */
    @GET("cholaottservice/api/v1/public/pages/terms-and-conditions")
    suspend fun termsAndConditions(): Response<StaticContentResponse>

    /**
     * Last of the static pages. All four differ only in their path.
     */
    @GET("cholaottservice/api/v1/public/pages/privacy-policy")
    suspend fun privacyPolicy(): Response<StaticContentResponse>

    // REVIEWS
    @POST("cholaottservice/api/v1/movie/{movieId}/moviereviews")
    suspend fun saveReview(
        @Path("movieId") movieId: Int,
        @Body request: SaveReviewRequest
    ): Response<CommonResponse>

    // PLAYLIST_ENTRY
    @POST("cholaottservice/api/v1/movie/{movieId}/playlistentries")
    suspend fun playlistEntries(
        @Path("movieId")movieId:Int,
        @Body request: PlayListEntriesRequest
    ):Response<CommonResponse>

    /**
     * Both ids go into the path in the order playlist, then movie. Swapping the arguments targets
     * a different entry without any compile error, since both are Int.
     */
    @DELETE("cholaottservice/api/v1/playlistentries/playlist/{playlistId}/movie/{movieId}")
    suspend fun deleteMovieFromPlaylistEntries(
        @Path("playlistId") playlistId: Int,
        @Path("movieId") movieId: Int
    ):Response<CommonResponse>

    // UPDATE REVIEW
    @PUT("cholaottservice/api/v1/moviereviews/{movieId}")
    suspend fun updateReview(
        @Path("movieId") movieId: Int,
        @Body request: UpdateReviewRequest
    ):Response<CommonResponse>

    /**
     * Takes no user id and sits under the authentication prefix. The account is chosen by the
     * server, just as in myProfile.
     */
    @DELETE("authentication/api/v1/my/user")
    suspend fun deleteAccount(): Response<CommonResponse>
}
