package com.gartavia.blacksheepvalue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.gartavia.blacksheepvalue.app.Utils
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Share links: a shared video link opens its detail page, a shared web series link its series page. */
@RunWith(RobolectricTestRunner::class)
class ShareLinkTest {
    private fun follow(link: Uri): Intent {
        val share = Robolectric.buildActivity(ShareActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertTrue(share.isFinishing)
        return shadowOf(share).nextStartedActivity
    }

    @Test fun aSharedVideoOpensItsDetailPageAndASharedSeriesItsSeriesPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = follow(Utils.createShareUri("101", "morning-tide", activity))
        assertEquals(DetailPageActivity::class.java.name, video.component!!.className)
        assertEquals(101, video.getIntExtra("video_id", 0))

        val series = follow(Utils.createWebSeriesShareUri("301", "the-harbour", activity))
        assertEquals(WebSeriesActivity::class.java.name, series.component!!.className)
        assertEquals("301", series.getStringExtra("type"))
    }
}
