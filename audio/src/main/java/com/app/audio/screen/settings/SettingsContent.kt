/*
 * Builds the settings screen from a header, two titled notification sections that each hold a
 * label with a toggle, and a delete-account section. A local flag opens the confirmation dialog,
 * and confirming it sends the delete event to the injected view model. The screen reads the
 * loading and account-deleted flags from the view model's ui state to show a loader and to fire
 * the deleted callback. The private helpers share one text style and one bordered box, so every
 * section looks the same.
 */
package com.app.audio.screen.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.R
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.ConfirmationAlert
import com.app.audio.commonUI.Header
import com.app.audio.theme.appButtonColor
import com.app.audio.theme.blackColor
import com.app.audio.theme.fontColor7
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyleRemoveFontPadding
import com.app.audio.theme.whiteColor
import com.app.audio.utility.removeFontPaddingTextStyle

@Composable
fun SettingsContent(
    onBackPressed: () -> Unit,
    onAccountDeleted: () -> Unit,
    vm: SettingsVM = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the view model emits a new ui state, which is
    // what makes the two flag checks below react.
    val uiState by vm.uiState.collectAsState()
    // Kept in composition, so the dialog is shown only while this flag is true, and both dialog
    // callbacks reset it to false.
    var showDeleteAccountConfirmation by remember { mutableStateOf(false) }

    // Notify the caller once the account has been deleted
    if (uiState.accountDeleted) {
        // Keyed on Unit, so the callback runs once while accountDeleted stays true rather than on
        // every recomposition; it only launches again if the flag turns false and then true.
        LaunchedEffect(Unit) {
            onAccountDeleted()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = blackColor),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Header(
                title = stringResource(id = R.string.settings),
                onBackPressed = onBackPressed
            )

            // Horizontal padding of 10dp applies to every section below, including the ones that
            // DeleteAccount emits.
            Column(
                modifier = Modifier.padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 0.dp)
            ) {
                Title(stringResource(id = R.string.notifications))

                Spacer(modifier = Modifier.height(10.dp))

                RectangleBox(
                    content = {
                        Item(stringResource(id = R.string.notifications))
                    }
                )

                Spacer(modifier = Modifier.height(20.dp))

                Title(stringResource(id = R.string.push_notifications))

                Spacer(modifier = Modifier.height(10.dp))

                RectangleBox(
                    content = {
                        Item(stringResource(id = R.string.push_notifications))
                    }
                )

                // Only opens the dialog; the delete event is sent to the view model just from
                // onConfirmRequest.
                DeleteAccount(onDeleteAccount = { showDeleteAccountConfirmation = true })
            }
        }
    }

    if (showDeleteAccountConfirmation) {
        // Both callbacks clear the flag first, so the dialog leaves composition whether the user
        // confirms or dismisses it.
        ConfirmationAlert(
            title = stringResource(id = R.string.delete_account_confirmation),
            message = stringResource(id = R.string.delete_account_confirmation_message),
            onConfirmRequest = {
                showDeleteAccountConfirmation = false
                vm.onEvent(SettingsContract.Event.OnDeleteAccount)
            },
            onDismissRequest = {
                showDeleteAccountConfirmation = false
            }
        )
    }

    // The loader depends only on uiState.isLoading and is independent of the dialog flag.
    if (uiState.isLoading) {
        APICallLoader()
    }
}

/**
 * Emits its spacer, title and box with no wrapping layout, so they stack only because the caller
 * places this inside a Column.
 */
@Composable
private fun DeleteAccount(onDeleteAccount: () -> Unit) {
    Spacer(modifier = Modifier.height(20.dp))

    Title(stringResource(id = R.string.delete_account))

    Spacer(modifier = Modifier.height(10.dp))

    RectangleBox(
        content = {
            Column(
                modifier = Modifier.padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the message take the row width left after the delete text,
                    // which keeps that text at the end and lets long messages wrap.
                    Message(
                        stringResource(id = R.string.would_you_like_to_delete_your_account),
                        Modifier.weight(1f)
                    )

                    // The clickable text is the only trigger for the delete flow; it reports the
                    // tap and does nothing else.
                    Text(
                        text = stringResource(id = R.string.delete_account),
                        modifier = Modifier.clickable { onDeleteAccount() },
                        color = whiteColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = plusJakartaSansFontFamily,
                        style = removeFontPaddingTextStyle()
                    )
                }
            }
        }
    )
}

/**
 * Places a label next to a switch; the switch state lives inside AppSwitch and is not passed in or
 * returned.
 */
@Composable
fun Item(message: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Message(message, Modifier.weight(1f))

        Spacer(modifier = Modifier.width(10.dp))

        AppSwitch()
    }
}

@Composable
private fun AppSwitch() {
    // Each AppSwitch keeps its own remembered value, which starts at true and is not read from or
    // sent to the view model.
    var checked by remember { mutableStateOf(true) }

    val colors = SwitchDefaults.colors(
        checkedThumbColor = whiteColor,
        checkedTrackColor = appButtonColor,
        uncheckedThumbColor = whiteColor,
        uncheckedTrackColor = Color.Gray
    )

    // onCheckedChange writes the new value back to the local state, so the switch only moves
    // because the next recomposition reads it.
    Switch(
        checked = checked,
        onCheckedChange = { newChecked ->
            checked = newChecked
        },
        colors = colors
    )
}

@Composable
private fun Title(title: String) {
    Text(
        text = title,
        color = whiteColor,
        fontWeight = FontWeight.Medium,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyleRemoveFontPadding(fontSize = 16.sp)
    )
}

@Composable
private fun Message(message: String, modifier: Modifier = Modifier) {
    Text(
        text = message,
        modifier = modifier,
        color = fontColor7,
        fontWeight = FontWeight.Normal,
        fontFamily = plusJakartaSansFontFamily,
        style = unscaledTextStyleRemoveFontPadding(fontSize = 13.sp)
    )
}

@Composable
private fun RectangleBox(
    modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit
) {
    // The border is drawn before clip, so the clip with its 10dp corners affects the content and
    // not the 4dp-rounded border.
    Box(
        modifier
            .fillMaxWidth()
            .border(1.dp, Color(0xFF27394F), RoundedCornerShape(4.dp)) // Border color
            .clip(RoundedCornerShape(10.dp)) // Rounded corners
    ) {
        content()
    }
}
