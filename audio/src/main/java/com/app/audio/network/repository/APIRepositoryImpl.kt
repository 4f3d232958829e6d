/*
 * Implements the APIRepository contract by forwarding every call to the injected APIDataSource,
 * wrapping each call in the shared perform helper. Control runs from a caller's coroutine into an
 * override here, then into perform. From perform's block it goes to the data-source method of the
 * same name, with the arguments passed through unchanged. No state is shared between calls besides
 * the single data-source reference, and no call needs another to run first.
 */
package com.app.audio.network.repository

import com.app.audio.network.datasource.APIDataSource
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
import com.app.audio.network.perform
import okhttp3.MultipartBody
import javax.inject.Inject

/**
 * The javax.inject constructor annotation lets the dependency injection framework build this
 * class; apiDataSource is its only field and is never reassigned.
 */
class APIRepositoryImpl @Inject constructor(private val apiDataSource: APIDataSource) :
    APIRepository {

    /**
     * Each override has an expression body, so its return type is inferred from what perform
     * returns for the block and must still match the type APIRepository declares. A change to
     * perform or to a data-source return type can therefore stop these overrides compiling. Being
     * suspend, every method can only be called from a coroutine or another suspend function.
     */
    override suspend fun loginOrRegisterUser(loginRequest: RegisterOrLoginRequest) = perform {
        apiDataSource.loginOrRegisterUser(loginRequest = loginRequest)
    }

    override suspend fun login(loginRequest: LoginRequest) = perform {
        apiDataSource.login(loginRequest = loginRequest)
    }

    override suspend fun forgotPasswordByPhone(request: ForgotPasswordByPhoneRequest) = perform {
        apiDataSource.forgotPasswordByPhone(request = request)
    }

    override suspend fun forgotPassword(request: ForgotPasswordRequest) = perform {
        apiDataSource.forgotPassword(request = request)
    }

    override suspend fun myProfile() = perform {
        apiDataSource.myProfile()
    }

    /**
     * Paging arguments here and in the other list calls are passed by position, so the data
     * source's parameter order decides which value is which. Swapping page and size there would
     * still compile, since both are Int.
     */
    override suspend fun searchMovies(search: String, page: Int, size: Int) = perform {
        apiDataSource.searchMovies(search, page, size)
    }

    override suspend fun getAllGenres() = perform {
        apiDataSource.getAllGenres()
    }

    override suspend fun mCollectionsGetAll(page: Int, size: Int) = perform {
        apiDataSource.mCollectionsGetAll(page, size)
    }

    override suspend fun movies(movieId: Int) = perform {
        apiDataSource.movies(movieId)
    }

    /**
     * movieId, page and size are all Int and go by position, so a differing parameter order in the
     * data source would send, for example, a page number as the movie id without any compile
     * error.
     */
    override suspend fun movieReviewsByMovieId(movieId: Int, page: Int, size: Int) = perform {
        apiDataSource.movieReviewsByMovieId(movieId, page, size)
    }

    override suspend fun movieSeasonsByMovieId(movieId: Int, page: Int, size: Int) = perform {
        apiDataSource.movieSeasonsByMovieId(movieId, page, size)
    }

    override suspend fun playMovie(request: PlayMovieRequest) = perform {
        apiDataSource.playMovie(request = request)
    }

    override suspend fun playList(q: String, page: Int, size: Int) = perform {
        apiDataSource.playList(q, page, size)
    }

    override suspend fun generateToken(request: GenerateTokenRequest) = perform {
        apiDataSource.generateToken(request)
    }

    override suspend fun createPlayList(request: CreatePlayListRequest) = perform {
        apiDataSource.createPlayList(request)
    }

    override suspend fun playlistEntries(movieId: Int, request: PlayListEntriesRequest) = perform {
        apiDataSource.playlistEntries(movieId, request)
    }

    override suspend fun editProfile(userId: Int, request: EditProfileRequest) = perform {
        apiDataSource.editProfile(userId, request)
    }

    override suspend fun deletePlaylistEntries(playlistId: Int) = perform {
        apiDataSource.deletePlaylistEntries(playlistId)
    }

    /**
     * The data source receives playlistId as its first argument and movieId as its second; both
     * are Int, so only their order tells them apart.
     */
    override suspend fun deleteMovieFromPlaylistEntries(playlistId: Int, movieId: Int) = perform {
        apiDataSource.deleteMovieFromPlaylistEntries(playlistId, movieId)
    }

    /**
     * Named arguments such as request = request bind by parameter name, so renaming that parameter
     * in the data source breaks compilation here, while the positional movieId is bound by order.
     */
    override suspend fun makeFavourites(movieId: Int, request: FavouritesMovieRequest) = perform {
        apiDataSource.makeFavourites(movieId, request = request)
    }

    override suspend fun deleteFavourites(movieId: Int, userId: Int) = perform {
        apiDataSource.deleteFavourites(movieId, userId)
    }

    override suspend fun getMyFavourites() = perform {
        apiDataSource.getMyFavourites()
    }

    override suspend fun getWatchList(page: Int, size: Int) = perform {
        apiDataSource.getWatchList(page, size)
    }

    override suspend fun getMostPlayedByUser(page: Int, size: Int) = perform {
        apiDataSource.getMostPlayedByUser(page, size)
    }

    override suspend fun saveReview(movieId: Int, request: SaveReviewRequest) = perform {
        apiDataSource.saveReview(movieId, request)
    }

    /**
     * userId goes by position and the body by name, the same mix used for makeFavourites and
     * updateReview.
     */
    override suspend fun updateFirstLogin(userId: Int, request: UserDetailUpdateRequest) =
        perform {
            apiDataSource.updateFirstLogin(userId, request = request)
        }

    override suspend fun updateReview(movieId: Int, request: UpdateReviewRequest) = perform {
        apiDataSource.updateReview(movieId, request = request)
    }

    override suspend fun clearAllFavourites() = perform {
        apiDataSource.clearAllFavourites()
    }

    override suspend fun clearAllMostPlayedSongsAndHistory() = perform {
        apiDataSource.clearAllMostPlayedSongsAndHistory()
    }

    override suspend fun getAllPlan() = perform {
        apiDataSource.getAllPlan()
    }

    /**
     * Unlike the other id-plus-body calls, createOrder takes the request first and the movie id
     * second, and forwards them in that order.
     */
    override suspend fun createOrder(request: CreateOrderRequest, movieId: Int) = perform {
        apiDataSource.createOrder(request, movieId)
    }

    /**
     * Order numbers are Long here and in orderDetail, while movie, user and playlist ids are Int.
     */
    override suspend fun orderPayment(orderNo: Long, request: OrderPaymentRequest) = perform {
        apiDataSource.orderPayment(orderNo = orderNo, request = request)
    }

    override suspend fun termsAndConditions() = perform {
        apiDataSource.termsAndConditions()
    }

    override suspend fun privacyPolicy() = perform {
        apiDataSource.privacyPolicy()
    }

    override suspend fun aboutUs() = perform {
        apiDataSource.aboutUs()
    }

    override suspend fun contactUs() = perform {
        apiDataSource.contactUs()
    }

    /**
     * The multipart part is built by the caller and forwarded as is; this class does no file
     * handling of its own.
     */
    override suspend fun uploadProfileImage(userId: Int, file: MultipartBody.Part) = perform {
        apiDataSource.uploadProfileImage(userId, file = file)
    }

    override suspend fun allTransaction(page: Int, size: Int) = perform {
        apiDataSource.allTransaction(page, size)
    }

    override suspend fun activeSubscription(page: Int, size: Int) = perform {
        apiDataSource.activeSubscription(page, size)
    }

    override suspend fun deleteAccount() = perform {
        apiDataSource.deleteAccount()
    }

    override suspend fun orderDetail(orderNo: Long) = perform {
        apiDataSource.orderDetail(orderNo = orderNo)
    }

    override suspend fun searchActors(search: String, page: Int, size: Int) = perform {
        apiDataSource.searchActors(search, page, size)
    }

    /**
     * pageNumber and pageSize are passed by position like page and size elsewhere, so the
     * different names do not change which slot each value fills.
     */
    override suspend fun movieByCollectionId(id: Int, pageNumber: Int, pageSize: Int) = perform {
        apiDataSource.movieByCollectionId(id, pageNumber, pageSize)
    }

    override suspend fun advSearch(q: String, pageNumber: Int, pageSize: Int) = perform {
        apiDataSource.advSearch(q, pageNumber, pageSize)
    }

    override suspend fun moviesByType() = perform {
        apiDataSource.moviesByType()
    }

    override suspend fun categoriesSearch(q: String, page: Int, size: Int) =  perform {
        apiDataSource.categoriesSearch(q, page, size)
    }

    /**
     * moviePlayId is a String, unlike the Int ids used by the other methods, and is forwarded
     * unchanged along with the request body.
     */
    override suspend fun updateSeekTime(moviePlayId: String, request: UpdateSeekTimeRequest) = perform {
        apiDataSource.updateSeekTime(moviePlayId, request)
    }

    override suspend fun adZones(q: String, page: Int, size: Int) =  perform {
        apiDataSource.adZones(q, page, size)
    }

    /**
     * id, page and size go straight through by position, as in the other paged calls.
     */
    override suspend fun relatedVideos(id: Int, page: Int, size: Int) = perform {
        apiDataSource.relatedVideos(id, page, size)
    }

}
