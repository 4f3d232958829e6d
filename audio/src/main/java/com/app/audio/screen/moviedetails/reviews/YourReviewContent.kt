/*
 * Shows a movie review form in Compose. State is read from the view model's uiState. Every user
 * action goes back to the view model as a YourReviewContract event. The screen's inputs, the movie
 * id and rating, are sent once when it first appears, and the screen calls onBackPressed once the
 * state reports isUpdated.
 */
package com.app.audio.screen.moviedetails.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.CommentTextField
import com.app.audio.commonUI.ErrorText
import com.app.audio.commonUI.Header
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.BlueTheme
import com.app.audio.theme.app_color_1
import com.app.audio.theme.blackColor

@Composable
fun YourReviewContent(
    movieId: Int,
    rating : Int,
    onBackPressed: () -> Unit,
    viewModel: YourReviewVM = hiltViewModel()
) {
    // Collecting the state makes every new uiState emission recompose the screen.
    val state by viewModel.uiState.collectAsState()

    // Leave the screen once the review has been saved
    if (state.isUpdated){
        // Keying on Unit means the callback runs once while this branch stays composed, not on
        // every recomposition while isUpdated stays true.
        LaunchedEffect(Unit){
            onBackPressed.invoke()
        }
    }

    // This runs only on first composition, with the movie id sent before the rating. A later
    // change to movieId or rating is not re-sent, because the key is Unit.
    LaunchedEffect(Unit){
        viewModel.onEvent(YourReviewContract.Event.OnMovieIdChanged(movieId))
        viewModel.onEvent(YourReviewContract.Event.OnSaveOrUpdateChanged(rating))
    }

    BlueTheme()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(blackColor)) {

        Header(
            modifier = Modifier.background(app_color_1),
            title = stringResource(id = R.string.add_your_review),
            onBackPressed = onBackPressed
        )
        Column(modifier = Modifier.padding(start = 20.dp, end = 20.dp)) {

            Spacer(modifier = Modifier.height(10.dp))
            // The shown value comes from state.ratings, not the rating parameter, so a tap only
            // takes effect after the view model updates the state.
            YourRatingItem(rating = state.ratings) {
                viewModel.onEvent(YourReviewContract.Event.OnRatingChanged(it))
            }
            // The error text appears only when ratingsError is a non-empty string.
            if (state.ratingsError.isNotEmpty()){
                ErrorText(error = state.ratingsError)
            }
            Spacer(modifier = Modifier.height(20.dp))
            CommentTextField(
                label = stringResource(id = R.string.your_review),
                text = state.yourReview,
                errorMessage = state.yourReviewError,
                onTextChanged = {
                    viewModel.onEvent(YourReviewContract.Event.OnYourReviewChanged(it))
                })
            Spacer(modifier = Modifier.height(30.dp))
            // Submit only sends OnSubmit. Any result, such as the field errors or isUpdated,
            // reaches the screen through uiState.
            AppButton(text = stringResource(id = R.string.submit)) {
                viewModel.onEvent(YourReviewContract.Event.OnSubmit)
            }

        }
    }
}

@Composable
@Preview(showBackground = true)
fun YourReviewContentPreview() {

    BlackSheepTheme {
        // The preview uses movie id 0, rating 5 and a back action that does nothing.
        YourReviewContent(0,5,{})
    }
}
