/*
 * Checks that the play/pause presenter passes each flag, unchanged and in call order, to the view
 * interface it was built with, by recording every call in a list.
 */
package com.gartavia.blacksheepvalue

import com.gartavia.blacksheepvalue.detailpage.presenter.PlayPausePresenter
import com.gartavia.blacksheepvalue.detailpage.view.IPlayPauseInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayPausePresenterTest {
    @Test fun passesEachFlagToTheView() {
        val seen = mutableListOf<Boolean>()
        val presenter = PlayPausePresenter(object : IPlayPauseInterface {
            override fun onPlayPause(playOrPause: Boolean) { seen += playOrPause }
        })
        presenter.onPlayPause(true)
        presenter.onPlayPause(false)
        assertEquals(listOf(true, false), seen)
    }
}
