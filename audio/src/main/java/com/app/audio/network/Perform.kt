package com.app.audio.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Emits LOADING, then the result of the call, run on the IO dispatcher.
 */
fun <T> perform(call: suspend () -> Response<T>): Flow<Response<T>> = flow {
    emit(Response.loading())
    emit(call())
}.flowOn(Dispatchers.IO)
