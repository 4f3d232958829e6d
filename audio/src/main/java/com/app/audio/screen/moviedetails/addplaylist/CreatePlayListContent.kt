/*
 * Builds the form for creating a playlist: a name field, a privacy dropdown and a submit button
 * over a gradient background. Each user action is sent to the view model as a contract event, and
 * the screen redraws from the view model's ui state flow. A local flag opens a bottom sheet with
 * two privacy choices, and the chosen text is sent back as an event. While the state reports
 * loading, a loader is drawn over the form. Once it reports the playlist created, the screen calls
 * onBackPressed.
 */
package com.app.audio.screen.moviedetails.addplaylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.DropdownWithLabel
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.ListBottomSheet
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun CreatePlayListContent(onBackPressed: () -> Unit, viewModel: CreatePlayListVM = hiltViewModel()) {

    // The sheet flag lives only in this composable, kept across recompositions by remember, not in
    // the view model.
    val showSheet = remember { mutableStateOf(false) }
    // Every uiState.value read below is tracked, so a new state from the view model recomposes the
    // form with fresh values and errors.
    val uiState = viewModel.uiState.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize()
            .background(brush = backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(title = stringResource(id = R.string.create_watchlist), onBackPressed = onBackPressed)

            Column(
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                TextFieldWithLabel(
                    label = stringResource(id = R.string.watchlist_name),
                    value = uiState.value.playlistName,
                    errorMessage = uiState.value.playlistNameError
                ) {
                    // The field shows playlistName from state, so typed text appears only after
                    // the view model publishes it back.
                    viewModel.onEvent(CreatePlayListContract.Event.PlayListNameChanged(it))
                }

                Spacer(modifier = Modifier.height(15.dp))

                DropdownWithLabel(
                    label = stringResource(id = R.string.privacy),
                    value = uiState.value.privacy,
                    errorMessage = uiState.value.privacyError
                ) {
                    // Tapping the dropdown only opens the sheet; the privacy value itself changes
                    // through the sheet's selection callback.
                    showSheet.value = true
                }

                Spacer(modifier = Modifier.height(30.dp))

                AppButton(text = stringResource(id = R.string.submit)) {
                    viewModel.onEvent(CreatePlayListContract.Event.OnSubmit)
                }
            }
        }
    }

    // Drawn after the Box, so the sheet sits above the form.
    if (showSheet.value) {
        // Only the picked string is forwarded; the second callback argument is ignored, and the
        // view model receives the localized label text.
        ListBottomSheet(data = arrayListOf(
            stringResource(id = R.string.private_text),
            stringResource(id = R.string.public_text)
        ),
            onDismiss = { showSheet.value = false }
        ) { result, _ ->
            viewModel.onEvent(CreatePlayListContract.Event.PrivacyChanged(result))
        }
    }

    // Drawn last, so the loader covers the form while a request runs.
    if (uiState.value.isLoading) {
        APICallLoader()
    }

    if (uiState.value.isCreatedPlayList) {
        // Keyed on Unit, the effect runs once while isCreatedPlayList stays true, so onBackPressed
        // is not repeated on each recomposition.
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }
}

@Preview
@Composable
fun CreatePlayListContentPreview() {
    // Shows the screen in the app theme with a back action that does nothing.
    BlackSheepTheme {
        CreatePlayListContent(onBackPressed = {})
    }
}
