package com.app.audio.network

import com.google.gson.JsonParser

/**
 * Turns one Retrofit call into a Response: a 2xx status gives its body, any other status gives the
 * "message" of the JSON error body (or the HTTP status line), and a thrown exception gives its
 * message.
 */
abstract class BaseDataSource {

    protected suspend fun <T> getResult(call: suspend () -> retrofit2.Response<T>): Response<T> {
        return try {
            val response = call()
            if (response.isSuccessful) {
                Response.success(response.body())
            } else {
                Response.error(errorMessage(response))
            }
        } catch (e: Exception) {
            Response.error(e.message ?: e.toString())
        }
    }

    private fun errorMessage(response: retrofit2.Response<*>): String {
        val body = response.errorBody()?.string()
        val message = runCatching {
            JsonParser.parseString(body).asJsonObject.get("message").asString
        }.getOrNull()
        return message ?: "${response.code()} ${response.message()}".trim()
    }
}
