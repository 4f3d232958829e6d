/*
 * Shows a modal bottom sheet that lists strings, with an optional bold title centered above them.
 * Tapping a row passes that row's text and index to onItemClicked and then calls onDismiss. The
 * caller owns visibility: onDismiss also runs when the sheet is swiped away or tapped outside, so
 * the caller should drop the sheet from composition whenever it fires.
 */
package com.app.audio.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.audio.theme.BlackSheepTheme
import com.app.audio.theme.blackColor
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

/**
 * The opt-ins are needed because ModalBottomSheet and navigationBarsIgnoringVisibility are
 * experimental APIs.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun ListBottomSheet(
    title: String? = null,
    data: List<String>,
    onDismiss: () -> Unit,
    onItemClicked: (String,Int) -> Unit
) {
    // The default state allows a partially expanded stop, so a long list can open half-height and
    // be dragged up.
    val sheetState = rememberModalBottomSheetState()
    val shape = RoundedCornerShape(topStart = 10.dp,topEnd=10.dp)
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = shape,
        containerColor = Color.White,
        contentColor = Color.White,
    ) {
        // A null title skips both the text and its 20dp gap, so the list starts at the top of the
        // sheet.
        if(title!=null){
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = blackColor,
                fontFamily = plusJakartaSansFontFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = unscaledTextStyle(15.sp)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        LazyColumn {
            // Rows are built by position, not by value, so repeated strings each get their own row
            // and index. An empty list shows only the title and the bottom spacer.
            items(data.size) {index ->
                val text = data[index]
                val modifier = Modifier
                    .padding(
                        start = 15.dp,
                        end = 15.dp,
                        bottom = 10.dp
                    )
                // Keyed on the callbacks, text and index, the lambda is rebuilt only when one of
                // them changes. For example, row 2 holding "Fast" calls onItemClicked("Fast", 2)
                // and then onDismiss.
                val clickNotAllowed =
                    remember(onItemClicked,text,index,onDismiss){
                        {
                            onItemClicked(text, index)
                            onDismiss()
                        }
                    }
                // Padding comes before clickable in the chain, so the 15dp side margins and 10dp
                // bottom margin lie outside the touch area.
                Column(
                    modifier = modifier.clickable(onClick = clickNotAllowed),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.padding(bottom = 10.dp),
                        text = text,
                        color = blackColor,
                        fontFamily = plusJakartaSansFontFamily,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Left,
                        style = unscaledTextStyle(15.sp)
                    )
                    // This 1dp divider is drawn under every row, including the last.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color.LightGray)
                    )
                }
            }
        }
        // The spacer matches the navigation bar height even while the bar is hidden, which keeps
        // the last row above it.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBarsIgnoringVisibility))
    }
}

@Preview(showSystemUi = true)
@Composable
fun ListBottomSheetPreview() {
    BlackSheepTheme {

    }
}
