package com.app.audio.network.interceptor

import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.network.APIStatus
import com.app.audio.network.model.request.GenerateTokenRequest
import com.app.audio.network.repository.APIRepository
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request

/**
 * Sends the saved token as "Authorization: Bearer <token>". On a 401 it asks generateToken for new
 * tokens with the saved refresh token, saves them and sends the request once more; when that
 * fails it sets the forced logout flag and hands back the 401.
 */
class AuthInterceptor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val apiRepository: Provider<APIRepository>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val token = runBlocking { userPreferencesRepository.token.first() }
        val response = chain.proceed(chain.request().withToken(token))
        // The refresh call itself goes through this client: its 401 is final.
        if (response.code != 401 || chain.request().url.encodedPath.endsWith(GENERATE_TOKEN_PATH)) {
            return response
        }
        val newToken = runBlocking { refreshToken() }
        if (newToken == null) {
            runBlocking { userPreferencesRepository.saveForceLogout(true) }
            return response
        }
        response.close()
        return chain.proceed(chain.request().withToken(newToken))
    }

    private suspend fun refreshToken(): String? {
        val refreshToken = userPreferencesRepository.refreshToken.first()
        if (refreshToken.isNullOrEmpty()) return null
        val result = apiRepository.get().generateToken(GenerateTokenRequest(refreshToken)).last()
        val tokens = result.data
        if (result.status != APIStatus.SUCCESS || tokens?.token.isNullOrEmpty()) return null
        userPreferencesRepository.saveToken(tokens?.token)
        userPreferencesRepository.saveRefreshToken(tokens?.refreshToken)
        return tokens?.token
    }

    private fun Request.withToken(token: String?): Request =
        if (token.isNullOrEmpty()) this else newBuilder().header("Authorization", "Bearer $token").build()

    private companion object {
        const val GENERATE_TOKEN_PATH = "users/generatetoken"
    }
}
