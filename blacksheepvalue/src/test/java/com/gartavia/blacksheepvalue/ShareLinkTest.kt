/*
 * Follows share links through ShareActivity and checks which screen each one opens. The follow
 * helper starts the share screen with a VIEW intent for the link, runs the main looper, and
 * returns the intent that screen started. The first test builds its links with Utils. The second
 * takes its link from the detail page's own share text.
 */
package com.gartavia.blacksheepvalue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.app.Utils
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Share links: a shared video link opens its detail page, a shared web series link its series page. */
class ShareLinkTest : StandInServerTest() {
    /**
     * The share screen must have finished itself once the looper is idle, so a link that leaves it
     * open fails here.
     */
    private fun follow(link: Uri): Intent {
        val share = Robolectric.buildActivity(ShareActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(share.isFinishing)
        return shadowOf(share).nextStartedActivity
    }

    @Test fun aSharedVideoOpensItsDetailPageAndASharedSeriesItsSeriesPage() {
        // This bare activity serves only as the context that the Utils link builders need.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = follow(Utils.createShareUri("101", "morning-tide", activity))
        assertEquals(DetailPageActivity::class.java.name, video.component!!.className)
        // The id goes into the link as the text "101" but arrives as an int extra.
        assertEquals(101, video.getIntExtra("video_id", 0))

        val series = follow(Utils.createWebSeriesShareUri("301", "the-harbour", activity))
        assertEquals(WebSeriesActivity::class.java.name, series.component!!.className)
        // For a series the id comes back as a string, under the "type" key.
        assertEquals("301", series.getStringExtra("type"))
    }

    @Test fun theDetailPagesShareOpensTheChooserWithALinkThatOpensTheVideo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailPageActivity::class.java).putExtra("video_id", "101")
        val page = Robolectric.buildActivity(DetailPageActivity::class.java, intent).setup().get()
        waitFor("the details") { page.videoTextTitle.text.isNotEmpty() }
        page.shareIntent.performClick()
        var chooser: Intent? = null
        // Intents started before the chooser are passed over: the loop keeps taking started
        // intents until one carries the chooser action.
        waitFor("the chooser") { chooser = shadowOf(page).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text may have words around the link, but it must contain exactly one https
        // token.
        val link = Uri.parse(text.split(" ").single { it.startsWith("https://") })
        assertEquals("media.page.link", link.host)

        val shared = Screens.open(DetailPageActivity::class.java, follow(link))
        waitFor("the shared video") { shared.videoTextTitle.text.toString() == "Mountain Dawn" }
    }
}
