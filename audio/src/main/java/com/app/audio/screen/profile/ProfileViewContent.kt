/*
 * Shows a read-only profile screen. On first composition it sends a load event to the view model,
 * then reads the view model's uiState as Compose state and fills a header plus a column of
 * labelled fields from the profile it holds. The header's edit and back taps go straight to the
 * caller's callbacks. Every null profile field is replaced by an empty string before display.
 */
package com.app.audio.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.ViewFieldInfo
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.utility.Utility

@Composable
fun ProfileViewContent(
    onBackPressed: () -> Unit,
    onEditPressed: () -> Unit,
    vm: ProfileVM = hiltViewModel()
) {

    // collectAsState recomposes this screen whenever uiState emits, so each field that reads
    // state.value redraws when a new profile arrives.
    val state = vm.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on the constant Unit, this effect runs once when the screen enters composition, not on
    // each recomposition. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        vm.onEvent(ProfileContract.Event.LoadProfile)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundVerticalGradient), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                rightLabel = stringResource(id = R.string.edit_profile),
                title = stringResource(id = R.string.my_profile),
                onRightLabelPressed = { onEditPressed() },
                onBackPressed = { onBackPressed() }
            )

            Column(
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With weight(1f) on both first-name and last-name fields, they split the
                    // row's width equally after the 10dp spacer is taken out.
                    ViewFieldInfo(
                        modifier = Modifier.weight(1f),
                        hint = stringResource(id = R.string.first_name),
                        value = state.value.profile.firstName ?: ""
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    ViewFieldInfo(
                        modifier = Modifier.weight(1f),
                        hint = stringResource(id = R.string.last_name),
                        value = state.value.profile.lastName ?: ""
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                ViewFieldInfo(
                    hint = stringResource(id = R.string.email_address),
                    value = state.value.profile.emailId ?: ""
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Country code and mobile number are joined with one space. For example, code "+1"
                // and mobile 5550100 give "+1 5550100". With both null the value is a single space
                // rather than empty.
                ViewFieldInfo(
                    hint = stringResource(id = R.string.mobile_number),
                    value = ((state.value.profile.countryCode) ?: "") + " " + ((state.value.profile.mobile?.toString()) ?: "")
                )

                Spacer(modifier = Modifier.height(10.dp))

                // A new Utility is built on each recomposition, and the raw gender value is handed
                // to getGender together with the context to produce the displayed text. A null
                // gender is passed as an empty string.
                ViewFieldInfo(
                    hint = stringResource(id = R.string.gender),
                    value = Utility().getGender(context, state.value.profile.gender ?: "")
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Date of birth is shown exactly as stored, with no formatting applied here.
                ViewFieldInfo(
                    hint = stringResource(id = R.string.date_of_birth),
                    value = (state.value.profile.dob) ?: ""
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProfileViewContentPreview() {
    BlackSheepTheme {
        // The preview passes no-op callbacks and relies on the default hiltViewModel() for the
        // view model.
        ProfileViewContent(
            onEditPressed = {},
            onBackPressed = {}
        )
    }
}
