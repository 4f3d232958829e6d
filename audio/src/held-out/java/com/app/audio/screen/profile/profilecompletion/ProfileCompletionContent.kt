package com.app.audio.screen.profile.profilecompletion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.DateOfBirthPicker
import com.app.audio.commonUI.DropdownWithLabel
import com.app.audio.commonUI.ListBottomSheet
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle
import com.app.audio.theme.whiteColor

/**
 * Profile form screen. It sends every edit as an event to the view model, renders from its
 * uiState, and calls onProfileCompletion once the save reports isUpdated.
 */
@Composable
fun ProfileCompletionContent(
    onProfileCompletion: () -> Unit,
    viewModel: ProfileCompletionVM = hiltViewModel()
) {
    // bind states to composable
    val uiState by viewModel.uiState.collectAsState()

    // bottom sheet visibility state
    var showGenderSheet by remember { mutableStateOf(false) }
    // Plain remember, not rememberSaveable, so both sheets start closed again after the activity
    // is recreated.
    var showDobSheet by remember { mutableStateOf(false) }

    // The effect runs after composition, so the callback is never invoked while composing. With
    // the Unit key it fires once per entry into composition. If isUpdated goes false and then true
    // again, it fires again.
    if (uiState.isUpdated) {
        LaunchedEffect(Unit) {
            onProfileCompletion()
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(backgroundVerticalGradient)) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
                // title variable
                val title = stringResource(id = R.string.complete_your_profile)
                Text(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .align(Alignment.Center),
                    text = title,
                    color = whiteColor,
                    fontWeight = FontWeight.Medium,
                    fontFamily = plusJakartaSansFontFamily,
                    textAlign = TextAlign.Center,
                    style = unscaledTextStyle(18.sp)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            // verticalScroll comes before padding, so the padding is part of the scrolled content
            // and scrolls away with it.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp)
            ) {
                // Both fields take weight 1f, so they split the row width left after the 20dp
                // spacer equally.
                Row {
                    // First Name
                    Box(modifier = Modifier.weight(1f) // Equal width
                    ) {
                        TextFieldWithLabel(
                            label = stringResource(R.string.first_name),
                            value = uiState.firstName,
                            errorMessage = uiState.firstNameError,
                            onValueChange = {
                                viewModel.onEvent(ProfileCompletionContract.Event.OnFirstNameChanged(it))
                            }
                        )
                    }

                    Spacer(modifier = Modifier.width(20.dp))

                    // Last Name
                    Box(modifier = Modifier.weight(1f) // Equal width
                    ) {
                        TextFieldWithLabel(
                            label = stringResource(R.string.last_name),
                            value = uiState.lastName,
                            errorMessage = uiState.lastNameError,
                            onValueChange = {
                                viewModel.onEvent(ProfileCompletionContract.Event.OnLastNameChanged(it))
                            }
                        )
                    }

                }
                Spacer(modifier = Modifier.height(15.dp))

                // The country code is accepted with or without a leading plus. For that code email
                // is read-only and mobile is editable. Any other value, empty included, gives the
                // reverse, so exactly one of the two fields is editable.
                val emailEnabled = !(uiState.countryCode == "91" || uiState.countryCode == "+91")
                // Email Address
                TextFieldWithLabel(
                    label = stringResource(R.string.email_address),
                    value = uiState.email,
                    errorMessage = uiState.emailError,
                    enabled = emailEnabled,
                    onValueChange = {
                        viewModel.onEvent(ProfileCompletionContract.Event.OnEmailChanged(it))

                    }
                )
                Spacer(modifier = Modifier.height(15.dp))

                // Always the negation of emailEnabled above; the two checks must be changed
                // together.
                val mobileEnabled = uiState.countryCode == "91" || uiState.countryCode == "+91"
                // Mobile Number
                TextFieldWithLabel(
                    label = stringResource(R.string.mobile_number),
                    value = uiState.mobile,
                    errorMessage = uiState.mobileError,
                    enabled = mobileEnabled,
                    onValueChange = {
                        viewModel.onEvent(ProfileCompletionContract.Event.OnMobileChanged(it))

                    }
                )
                Spacer(modifier = Modifier.height(15.dp))

                // Gender dropdown
                DropdownWithLabel(
                    label = stringResource(R.string.gender),
                    value = uiState.gender,
                    errorMessage = uiState.genderError,
                    onClicked = {
                        showGenderSheet = true
                    }
                )

                Spacer(modifier = Modifier.height(15.dp))

                // DOB dropdown
                DropdownWithLabel(
                    label = stringResource(R.string.date_of_birth),
                    value = uiState.dob,
                    icon = R.drawable.calender_icon,
                    errorMessage = uiState.dobError,
                    onClicked = {
                        showDobSheet = true
                    }
                )

                Spacer(modifier = Modifier.height(30.dp))

                AppButton(
                    text = stringResource(id = R.string.save_and_update),
                    onClick = {
                        viewModel.onEvent(ProfileCompletionContract.Event.SaveAndUpdate)
                    }
                )
            }
        }
    }

    // Emitted after the form Box, so it is composed later than the whole form.
    if (uiState.isLoading) {
        APICallLoader()
    }

    // The options are localized strings, so the value sent to the view model is the displayed
    // text, not a fixed key.
    if (showGenderSheet) {
        // options as string resources
        val options = arrayListOf(
            stringResource(R.string.male),
            stringResource(R.string.female),
            stringResource(R.string.other),
        )
        // The clicked index is ignored. Picking an option does not reset showGenderSheet here;
        // only onDismissRequest does.
        ListBottomSheet(
            data = options,
            onDismiss = {
                showGenderSheet = false
            },
            onItemClicked = { result, _ ->
                viewModel.onEvent(ProfileCompletionContract.Event.OnGenderChanged(result))
            }
        )
    }

    // Both selecting a date and dismissing close the picker. On selection the date event is sent
    // before the sheet is hidden.
    if (showDobSheet) {
        DateOfBirthPicker(onDateSelected = {
            viewModel.onEvent(ProfileCompletionContract.Event.OnDobChanged(it))
            showDobSheet = false
        }, onDismiss = { showDobSheet = false })
    }
}
