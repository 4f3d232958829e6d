/*
 * Draws a search row made of a search icon, a single-line text field and a microphone icon, and
 * reports changes to the query through onTextChanged. The query lives in one remembered
 * TextFieldValue that two paths write: typing in the field and the speech recognizer's result.
 * Tapping the microphone builds a speech recognition intent and starts it through an activity
 * result launcher. That launcher's callback replaces the text with the first recognized match. The
 * placeholder is drawn only while the query is empty.
 */
package com.app.audio.commonUI

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.R
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.background_3
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.whiteColor
import java.util.Locale

/**
 * Callers receive only the plain string. The selection and composition held in TextFieldValue stay
 * inside this composable, and the field always starts empty.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier, onTextChanged: (String) -> Unit // Callback for text change events
) {
    // remember keeps the query across recompositions, but not across configuration changes,
    // because rememberSaveable is not used.
    var searchText by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // Receives the speech recognizer result and uses its first match as the search text
    val resultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val matches = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // A missing data intent, a missing results list or an empty list each end the callback
            // here, leaving the text and the caller untouched. A result other than RESULT_OK is
            // skipped entirely.
            val firstMatch = matches?.firstOrNull() ?: return@rememberLauncherForActivityResult
            // A TextFieldValue built from a plain string has selection TextRange.Zero, so after
            // the match "hello" is recognized the cursor sits at offset 0, before the "h".
            searchText = TextFieldValue(firstMatch)
            // The caller gets the recognized string through the same callback that typing uses.
            onTextChanged(searchText.text)
        }
    }

    // The border and the clip use the same 5dp corner shape, so the white background stays within
    // the rounded outline.
    Row(
        modifier = modifier
            .height(50.dp)
            .border(1.dp, background_3, RoundedCornerShape(5.dp))
            .clip(RoundedCornerShape(5.dp))
            .background(whiteColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = R.drawable.search),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                .size(20.dp),
        )
        // weight(1f) gives the field the row width left over by the two icons, each 20dp wide plus
        // 10dp padding per side, so 80dp in total.
        BasicTextField(
            value = searchText,
            onValueChange = {
                searchText = it
                onTextChanged(searchText.text)
            },
            modifier = Modifier.weight(1f),
            readOnly = false,
            textStyle = TextStyle(
                color = background_3,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = plusJakartaSansFontFamily
            ),
            singleLine = true,
            cursorBrush = SolidColor(background_3),
            decorationBox = { innerTextField ->
                if (searchText.text.isEmpty()) {
                    // The hint is drawn only while the text is empty, and innerTextField is still
                    // called below it so the cursor and typed text keep rendering.
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.discover_search_placeholder),
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = background_3,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = plusJakartaSansFontFamily,
                            textAlign = TextAlign.Left
                        )
                    }
                }
                innerTextField()
            }
        )

        Image(
            painterResource(id = R.drawable.mic),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                .size(20.dp)
                .clickable {
                    // The recognizer's answer comes back in resultLauncher's callback above, not
                    // here.
                    val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    speechIntent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH
                    )
                    // This passes the device locale as a BCP 47 tag, for example "en-US".
                    speechIntent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE,
                        Locale.getDefault().toLanguageTag()
                    )
                    speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Something")
                    resultLauncher.launch(speechIntent)
                },
        )
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun SearchBarPreview() {
    // The preview wraps its content in the app theme.
    BlackSheepTheme {
    }
}
