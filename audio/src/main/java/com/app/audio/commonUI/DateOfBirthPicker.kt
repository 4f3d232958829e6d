/*
 * Shows a Material 3 date picker dialog for a date of birth. OK hands the picked day, formatted by
 * formatToYearMonthDay, to onDateSelected; Cancel or an outside dismiss calls onDismiss. The
 * dialog never hides itself, so the caller must stop showing it from both callbacks.
 */
package com.app.audio.commonUI

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import com.app.audio.theme.blackColor
import com.app.audio.theme.whiteColor
import com.app.audio.utility.formatToYearMonthDay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthPicker(
    onDateSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Starts with no day selected and survives recomposition; the picker below writes to it and
    // the OK handler reads it.
    val date = rememberDatePickerState()
    // The first positional color is the container (white); the next three are black.
    DatePickerDialog(
        colors = DatePickerDefaults.colors(whiteColor, blackColor, blackColor, blackColor),
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = {
                val selected = date.selectedDateMillis
                selected?.let {
                    // OK with no day picked does nothing, so the dialog stays open; onDateSelected only
                    // runs once a date is selected.
                    onDateSelected(it.formatToYearMonthDay())
                }
            }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text("Cancel") } }
    ) {
        // Bound to the same state the OK button reads.
        DatePicker(state = date)
    }
}
