/*
 * Shows a full-screen, white country list for choosing a phone dialling code, with a header above
 * a lazily built column of rows. CountryCodePicker builds the list from a remembered Country
 * instance, using only its size and index lookup, and draws one CountryItem per entry. Each row
 * shows a flag, the country name and its phone code. Tapping a row passes that entry's CountryData
 * to onItemSelected, and the header's back action goes to onBackPressed. The screen navigates
 * nowhere itself and leaves both outcomes to the caller.
 */
package com.app.audio.screen.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.audio.R
import com.app.audio.commonUI.CountryPickerHeader
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.ccp.Country
import com.app.ccp.CountryData

@Composable
fun CountryCodePicker(
    onBackPressed: () -> Unit,
    onItemSelected: (countryData: CountryData) -> Unit
) {

    // remember keeps one Country instance across recompositions, so the list source is not rebuilt
    // each time the screen recomposes.
    val countries = remember { Country() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        CountryPickerHeader(
            stringResource(R.string.select_country), onBackPressed
        )

        LazyColumn {
            // Rows are created by index from 0 to size minus one, and only the rows on screen are
            // composed.
            items(countries.size) {
                CountryItem(countries[it], onItemSelected)
            }
        }
    }
}

@Composable
fun CountryItem(countryData: com.app.ccp.CountryData, onItemSelected: (CountryData) -> Unit) {
    // Padding comes before clickable, so the 10dp above and below each row is outside the tap
    // area.
    Row(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 10.dp,
                end = 0.dp,
                bottom = 10.dp,
            )
            .clickable(
                onClick = {
                    onItemSelected(countryData)
                }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // With contentDescription null, screen readers skip the flag and rely on the name text
        // beside it.
        Image(
            painter = painterResource(countryData.flagResID),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = 10.dp
                )
                .width(40.dp)
                .height(30.dp)
        )

        // weight(1f) gives the name all the width left after the flag and the code, which keeps
        // the code at the right edge. Long names wrap to two lines and then end in an ellipsis.
        Text(
            text = countryData.cNames, color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(1f),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        // This text has no weight and no maxLines, so the code is measured at its full width
        // before the name takes what is left.
        Text(
            text = countryData.countryPhoneCode, color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = plusJakartaSansFontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = 10.dp
                ),
            overflow = TextOverflow.Clip,
        )
    }
}

@Preview
@Composable
fun CountryCodePickerPreview() {
    BlackSheepTheme {
        // No-op callbacks are enough here because the preview only renders the list.
        CountryCodePicker(onBackPressed = {}, onItemSelected = {})
    }
}
