/*
 * Renders an edit-profile form whose fields are read from EditProfileVM's uiState flow, and sends
 * each edit back to the view model as an EditProfileContract.Event through onEvent. Two local
 * flags, held in the composable rather than the view model, decide whether the gender list sheet
 * or the date-of-birth picker is shown. Choosing a value sends an event, and the new state then
 * fills the dropdown. Save sends SaveAndUpdate, a loader is drawn while isLoading is true, and
 * once isUpdated becomes true the screen leaves through onBackPressed.
 */
package com.app.audio.screen.profile.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.AppButton
import com.app.audio.commonUI.DateOfBirthPicker
import com.app.audio.commonUI.DropdownWithLabel
import com.app.audio.commonUI.Header
import com.app.audio.commonUI.ListBottomSheet
import com.app.audio.commonUI.TextFieldWithLabel
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.backgroundVerticalGradient

@Composable
fun EditProfileContent(onBackPressed: () -> Unit, viewModel: EditProfileVM = hiltViewModel()) {

    // collectAsState recomposes this function each time the view model emits a new state, so every
    // field below always shows the latest values and error texts.
    val uiState by viewModel.uiState.collectAsState()

    // These sheet flags live only in this composition through remember, so they start as false
    // whenever the composition is created again.
    var genderSheet by remember { mutableStateOf(false) }
    var dobSheet by remember { mutableStateOf(false) }

    if (uiState.isUpdated) {
        // LaunchedEffect(Unit) runs its block once, when this branch enters the composition.
        // Calling onBackPressed directly would repeat the call on every recomposition while
        // isUpdated stays true.
        LaunchedEffect(Unit) {
            onBackPressed()
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(backgroundVerticalGradient)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Header(title = stringResource(R.string.edit_profile)){
                onBackPressed.invoke()
            }

            Column(modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 10.dp, end = 10.dp, top = 20.dp)) {
                Row {
                    // Both text fields get weight(1f), so they split the row width equally after
                    // the fixed 20dp spacer is taken out.
                    Box(modifier = Modifier.weight(1f)) {
                        TextFieldWithLabel(
                            label = stringResource(R.string.first_name),
                            value = uiState.firstName,
                            errorMessage = uiState.firstNameError,
                            onValueChange = { viewModel.onEvent(EditProfileContract.Event.OnFirstNameChanged(it)) }
                        )
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                    Box(modifier = Modifier.weight(1f)) {
                        TextFieldWithLabel(
                            label = stringResource(R.string.last_name),
                            value = uiState.lastName,
                            errorMessage = uiState.lastNameError,
                            onValueChange = { viewModel.onEvent(EditProfileContract.Event.OnLastNameChanged(it)) }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                // Email is editable only for +91 users; mobile is editable only for everyone else
                TextFieldWithLabel(
                    label = stringResource(R.string.email_address),
                    value = uiState.email,
                    errorMessage = uiState.emailError,
                    readOnly = uiState.countryCode != "91" && uiState.countryCode != "+91",
                    onValueChange = { viewModel.onEvent(EditProfileContract.Event.OnEmailChanged(it)) }
                )

                Spacer(modifier = Modifier.height(15.dp))

                // This readOnly test is the exact negation of the email field's test, so exactly
                // one of the two fields is editable for any countryCode. Both "91" and "+91"
                // match, so "+91" locks mobile, while "44" locks email.
                TextFieldWithLabel(
                    label = stringResource(R.string.mobile_number),
                    value = uiState.mobile,
                    errorMessage = uiState.mobileError,
                    readOnly = uiState.countryCode == "91" || uiState.countryCode == "+91",
                    onValueChange = { viewModel.onEvent(EditProfileContract.Event.OnMobileChanged(it)) }
                )

                Spacer(modifier = Modifier.height(15.dp))

                // Tapping only opens the sheet. The shown value changes only after the view model
                // handles OnGenderChanged and emits a new state.
                DropdownWithLabel(label = stringResource(R.string.gender), value = uiState.gender, errorMessage = uiState.genderError) {
                    genderSheet = true
                }

                Spacer(modifier = Modifier.height(15.dp))

                DropdownWithLabel(
                    label = stringResource(R.string.date_of_birth),
                    value = uiState.dob,
                    icon = R.drawable.calender_icon,
                    errorMessage = uiState.dobError
                ) {
                    dobSheet = true
                }

                Spacer(modifier = Modifier.height(30.dp))

                AppButton(text = stringResource(R.string.save_and_update)) {
                    viewModel.onEvent(EditProfileContract.Event.SaveAndUpdate)
                }
            }
        }
    }

    // The loader is emitted after the form, and the form stays composed while it shows.
    if (uiState.isLoading) {
        APICallLoader()
    }

    if (genderSheet) {
        // The options are localized strings, so OnGenderChanged carries the displayed text in the
        // current language, not a fixed code.
        val values = arrayListOf(
            stringResource(R.string.male),
            stringResource(R.string.female),
            stringResource(R.string.other)
        )
        // The item callback sends only the label and ignores the index. Only onDismiss clears
        // genderSheet here.
        ListBottomSheet(onDismiss = {
            genderSheet = false
        },
            data = values,
            onItemClicked = { item, index ->
                viewModel.onEvent(EditProfileContract.Event.OnGenderChanged(item))
            }
        )
    }

    if (dobSheet) {
        // Picking a date sends it and then clears dobSheet, which closes the picker. A dismiss
        // closes it without sending an event.
        DateOfBirthPicker(onDateSelected = { date ->
            viewModel.onEvent(EditProfileContract.Event.OnDobChanged(date))
            dobSheet = false
        }, onDismiss = {
            dobSheet = false
        })
    }
}

@ThemeModePreviews
@Composable
fun EditProfileContentPreview() {
    // The preview wraps the screen in the app theme so the gradient and colours resolve as they do
    // at runtime.
    BlackSheepTheme {
        EditProfileContent(onBackPressed = { })
    }
}
