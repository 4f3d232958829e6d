/*
 * Shows a full-screen text page whose title and body come from the uiState of StaticContentVM. The
 * composable collects that state and sends a TypeChanged event with the given type once. It then
 * draws a header, and below it a scrolling column with the logo, a version line and the body text.
 * A loader is added while the state reports loading.
 */
package com.app.audio.screen.staticcontent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.audio.commonUI.APICallLoader
import com.app.audio.commonUI.Header
import com.app.audio.R
import com.app.audio.theme.backgroundVerticalGradient
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun StaticContent(type: String, onBackPressed: () -> Unit, vm: StaticContentVM = hiltViewModel()) {
    // collectAsState recomposes the screen on every uiState emission, so the title, content and
    // isLoading flag always render from the same snapshot.
    val state by vm.uiState.collectAsState()
    // Keyed on Unit, this effect runs only once while the composable stays in composition, so a
    // later call with a different type does not send a new event.
    LaunchedEffect(Unit) {
        vm.onEvent(StaticContentContract.Event.TypeChanged(type))
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = backgroundVerticalGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title comes from state, so it shows whatever the view model holds until the
            // requested type's data arrives.
            Header(title = state.title, onBackPressed = { onBackPressed() })
            // Only this inner column scrolls, so the header stays fixed while long content scrolls
            // beneath it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.logo_big),
                    contentDescription = null,
                    modifier = Modifier
                        .width(150.dp)
                        .height(100.dp)
                )
                Text(
                    text = stringResource(id = R.string.version, "4.0.48"),
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(fontSize = 11.sp)
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = state.content,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    fontFamily = plusJakartaSansFontFamily,
                    style = unscaledTextStyle(fontSize = 14.sp)
                )
            }
        }
    }
    // The loader is emitted after the Box as a sibling, not inside it, and only while isLoading is
    // true.
    if (state.isLoading) {
        APICallLoader()
    }
}
