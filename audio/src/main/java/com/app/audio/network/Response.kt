package com.app.audio.network

/**
 * Result of one backend call as the view models read it: the status, the body on success and the
 * message on error. `out` lets a Response<out Any> stand where a Response<Any> is declared.
 */
data class Response<out T>(val status: APIStatus, val data: T?, val message: String?) {

    companion object {
        fun <T> success(data: T?): Response<T> = Response(APIStatus.SUCCESS, data, null)

        fun <T> error(message: String?): Response<T> = Response(APIStatus.ERROR, null, message)

        fun <T> loading(): Response<T> = Response(APIStatus.LOADING, null, null)
    }
}

enum class APIStatus {
    SUCCESS,
    ERROR,
    LOADING
}
