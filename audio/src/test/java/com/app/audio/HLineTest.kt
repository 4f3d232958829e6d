/*
 * Checks under Robolectric that HLine draws a divider exactly one dp tall.
 */
package com.app.audio

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import com.app.audio.commonUI.HLine
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HLineTest {
    @get:Rule val compose = createComposeRule()

    @Test fun drawsAOneDpDivider() {
        // The tagged Box has no size of its own and wraps HLine, so its measured height is the
        // line's height.
        compose.setContent { Box(Modifier.testTag("line")) { HLine() } }
        compose.onNodeWithTag("line").assertHeightIsEqualTo(1.dp)
    }
}
