/*
 * Small backend reply bodies: a plain message and status, token pairs, the login result with the
 * user's profile, and a movie's play url.
 */
package com.app.audio.network.model.response

data class CommonResponse(val message: String? = null, val status: Int? = null)

data class GenerateToken(val token: String? = null, val refreshToken: String? = null)

/**
 * firstLogin is a nullable Boolean, so a missing value stays null rather than false.
 */
data class LoginResponse(
    val token: String? = null,
    val refreshToken: String? = null,
    val profile: Profile? = null,
    val firstLogin: Boolean? = null
)

data class RegisterOrLoginResponse(val message: String? = null, val userId: Long? = null)

data class PlayMovieResponse(val url: String? = null, val moviePlayId: Int? = null)

data class SeekTimeResponse(val message: String? = null)

data class StaticContentResponse(val title: String? = null, val content: String? = null)
