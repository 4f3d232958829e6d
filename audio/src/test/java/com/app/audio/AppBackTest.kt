/*
 * Checks under Robolectric that AppBack renders the text Back and runs its callback once per tap.
 */
package com.app.audio

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.audio.commonUI.AppBack
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppBackTest {
    @get:Rule val compose = createComposeRule()

    // AppBack draws R.drawable.back and R.string.back in the theme's font; a tap goes back.
    @Test fun showsTheBackLabelAndGoesBackOnTap() {
        // Counts callback runs, so the test can tell one call apart from none or several.
        var backs = 0
        compose.setContent { AppBack { backs++ } }
        compose.onNodeWithText("Back").assertIsDisplayed().performClick()
        assertEquals(1, backs)
    }
}
