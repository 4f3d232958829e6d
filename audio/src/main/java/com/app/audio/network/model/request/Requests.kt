/*
 * Declares the JSON bodies the app sends: sign-in and OTP login, token refresh, profile edits,
 * password reset, favourites, playlists, reviews, payments, playback and orders. They carry no
 * logic. With Gson's default settings, a null field is left out of the JSON; this affects mobile,
 * emailId, stop_point and itemPrice.
 */
package com.app.audio.network.model.request

/*
 * Request bodies. Gson writes each property under its own name.
 */

data class RegisterOrLoginRequest(
    val mobile: String?,
    val emailId: String?,
    val countryCode: String,
    val loginSource: String
)

data class LoginRequest(
    val username: String,
    val otp: String,
    val loginSource: String,
    val deviceId: String
)

/**
 * AuthInterceptor sends this with the saved refresh token after a 401. A successful answer's token
 * and refreshToken replace the saved pair.
 */
data class GenerateTokenRequest(val refreshToken: String)

/**
 * Has the same fields as EditProfileRequest. gender travels as a String while Gender keeps its ids
 * as Int, so callers must convert before building this.
 */
data class UserDetailUpdateRequest(
    val firstName: String,
    val lastName: String,
    val emailId: String,
    val mobile: String,
    val gender: String,
    val dob: String,
    val countryCode: String
)

data class EditProfileRequest(
    val firstName: String,
    val lastName: String,
    val emailId: String,
    val mobile: String,
    val gender: String,
    val dob: String,
    val countryCode: String
)

data class ForgotPasswordRequest(val emailId: String)

data class ForgotPasswordByPhoneRequest(val mobile: String, val countryCode: String)

data class FavouritesMovieRequest(val userId: Int, val movieId: Int)

/**
 * isPrivate is "Y" or "N".
 */
data class CreatePlayListRequest(val name: String, val isPrivate: String, val userId: Int)

data class PlayListEntriesRequest(val playlistId: Int, val movieId: Int)

data class SaveReviewRequest(val rating: Int, val reviewComments: String)

data class UpdateReviewRequest(val rating: Int, val reviewComments: String)

data class OrderPaymentRequest(val transactionNo: String, val paymentStatus: String)

data class PlayMovieRequest(val episodeId: Int, val deviceId: String, val movieId: Int, val seasonId: Int)

/**
 * The JSON keys are the snake_case property names.
 */
data class UpdateSeekTimeRequest(
    val country: String,
    val device_name: String,
    val ipaddress: String,
    val watch_os: String,
    val watch_time: String,
    val stop_point: String?,
    val duration: String,
    val time_zone: String,
    val season_id: String,
    val episode_id: String,
    val version_code: String
)

/**
 * The prices are Doubles, and itemPrice alone may be null. movieUserId is a Long, while the ids in
 * the other requests are Int.
 */
data class CreateOrderRequest(
    val activationDate: String,
    val expiryDate: String,
    val notes: String,
    val orderNo: String,
    val pgOrderId: String,
    val planPrice: Double,
    val subTotal: Double,
    val subscriptionDetailId: Int,
    val country: String,
    val orderDate: String,
    val paidQuantity: Int,
    val promocode: String,
    val deviceType: String,
    val paymentStatus: String,
    val paymentMode: String,
    val productType: Int,
    val itemPrice: Double?,
    val itemType: String,
    val movieUserId: Long
)
