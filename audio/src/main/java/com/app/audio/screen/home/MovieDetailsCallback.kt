/*
 * Wraps onMovieDetails so that a tapped movie id is forwarded unchanged.
 */
package com.app.audio.screen.home

class MovieDetailsCallback(
    private val onMovieDetails: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        onMovieDetails.invoke(id)
    }
}
