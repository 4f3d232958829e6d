/*
 * Renders the review at index of the list held in the given state.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun ReviewListContentItem(state: State<ReviewListContract.State>, index: Int) {
    ReviewItem(state.value.reviews[index])
}
