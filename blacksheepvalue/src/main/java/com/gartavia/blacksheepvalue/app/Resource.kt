/*
 * Wraps the outcome of a Retrofit request as a status plus whichever of body, message, throwable,
 * raw Response or Call applies to that status. Each companion factory fills only the fields for
 * its case and leaves the rest null, so callers branch on status before reading anything else.
 * errorResponse and call are var and can be set after construction.
 */
package com.gartavia.blacksheepvalue.app

import retrofit2.Call
import retrofit2.Response

data class Resource<T>(
    val status: ErrorStatus,
    val data: T?,
    val message: String?,
    val throwable: Throwable?,
    var errorResponse: Response<T>?,
    var call: Call<T>?
) {

    /**
     * The status alone tells which of the other fields a factory filled.
     */
    enum class ErrorStatus {
        SUCCESS,
        ERROR,
        FAILURE,
        LOADING
    }

    companion object {
        //companion objects for static
        fun <T> success(data: T?): Resource<T> {
            return Resource(
                ErrorStatus.SUCCESS,
                data,
                null,
                null,
                null,
                null
            )
        }


        /**
         * Copies body() and message() from the response and keeps the response itself in
         * errorResponse; status is SUCCESS whatever the response's HTTP code is.
         */
        fun <T> successResp(response: Response<T>): Resource<T> {
            //success response
            return Resource(ErrorStatus.SUCCESS, response.body(), response.message(), null, response, null)
        }

        fun <T> error(data: T?): Resource<T> {
            return Resource(
                ErrorStatus.ERROR,
                data,
                null,
                null,
                null,
                null
            )
        }


        /**
         * Keeps only the response, so data and message stay null and details must be read from
         * errorResponse.
         */
        fun <T> errorresponse(response: Response<T>): Resource<T> {
            return Resource(ErrorStatus.ERROR, null, null, null, response, null)
        }

        fun <T> failure(msg: String, data: T?): Resource<T> {

            return Resource(
                ErrorStatus.FAILURE,
                data,
                msg,
                null,
                null,
                null
            )
        }

        /**
         * The Throwable goes into throwable, not message, and the Call is kept; data and message
         * stay null.
         */
        fun <T> failureresponse(msg: Throwable, call: Call<T>?): Resource<T> {

            return Resource(
                ErrorStatus.FAILURE,
                null,
                null,
                msg,
                null,
                call
            )
        }

        /**
         * Sets both the text message and the throwable, unlike failure and failureresponse, which
         * each set only one of them.
         */
        fun <T> failurestatus(msg1: String, msg: Throwable, data: T?): Resource<T> {

            return Resource(
                ErrorStatus.FAILURE,
                data,
                msg1,
                msg,
                null,
                null
            )
        }

        /**
         * Every field except status is null.
         */
        fun <T> loading(): Resource<T> {
            return Resource(
                ErrorStatus.LOADING,
                null,
                null,
                null,
                null,
                null
            )
        }


    }
}
