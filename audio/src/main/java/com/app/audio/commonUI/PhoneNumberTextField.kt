/*
 * A single-line Compose input field that accepts only digits. It keeps its own TextFieldValue
 * state, which is seeded from text, and reports each accepted edit through onTextChanged. A hint
 * shows while the field is empty, and a white underline is drawn beneath it. Below the field,
 * errorMessage appears in red when it is not blank.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.plusJakartaSansFontFamily

@Composable
fun PhoneNumberTextField(
	text: String,
	hint: String = "", errorMessage: String = "",
	onTextChanged: (String) -> Unit
) {
	// Only digits are accepted as input
	val regex = remember {
		// The pattern is anchored at both ends, so "123" matches but "12a" and "+1" do not. An
		// empty string does not match either, so onValueChange allows it separately.
		Regex("^\\d+\$")
	}
	// This is remembered without a key, so text is read only on the first composition and later
	// values of text do not reset it. Holding a TextFieldValue keeps the cursor and selection
	// along with the text.
	val value = remember {
		mutableStateOf(
			TextFieldValue(
				text
			)
		)
	}
	Column(verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start) {

		// drawBehind comes before padding, so size is the full 45dp row and the underline sits at
		// its bottom edge.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.height(45.dp)
				.drawBehind {
					// Underline along the bottom edge of the field
					drawLine(
						color = Color.White,
						start = Offset(0f, size.height),
						end = Offset(size.width, size.height),
						strokeWidth = 1.dp.toPx()
					)
				}
				.padding(5.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.Start
		) {
			// A rejected edit returns before updating state, so it is dropped. For example, typing
			// "-" after "12" gives "12-", which fails the regex, and the field stays "12".
			// Clearing everything is allowed, and onTextChanged then gets "".
			BasicTextField(
				modifier = Modifier
					.weight(1f)
					.padding(end = 8.dp),
				textStyle = TextStyle(
					fontSize = 15.sp,
					fontFamily = plusJakartaSansFontFamily,
					fontWeight = FontWeight.Normal,
					color = Color.White
				),
				value = value.value,
				keyboardOptions = KeyboardOptions(
					keyboardType = KeyboardType.Number
				),
				onValueChange = {
					if (it.text.isNotEmpty() &&
						!regex.matches(it.text)
					) return@BasicTextField
					value.value = it
					onTextChanged(value.value.text)
				},
				cursorBrush = SolidColor(Color.White),
				singleLine = true,
				decorationBox = { innerTextField ->
					if (value.value.text.isEmpty()) {
						// The hint is drawn under innerTextField and disappears once the first
						// digit is accepted.
						Text(
							modifier = Modifier.fillMaxWidth(),
							text = hint,
							textAlign = TextAlign.Left,
							fontFamily = plusJakartaSansFontFamily,
							color = Color.White,
							fontWeight = FontWeight.Normal,
							fontSize = 15.sp
						)
					}
					innerTextField()
				}
			)
		}
		// Because the message is trimmed, a whitespace-only errorMessage shows no error line.
		if (errorMessage.trim().isNotEmpty()) {
			Text(
				modifier = Modifier.fillMaxWidth(),
				text = errorMessage,
				color = Color.Red,
				fontWeight = FontWeight.Normal,
				textAlign = TextAlign.Left,
				fontFamily = plusJakartaSansFontFamily,
				overflow = TextOverflow.Ellipsis,
				fontSize =12.sp)
		}
	}

}
