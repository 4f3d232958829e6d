/*
 * Runs the browsing screens under Robolectric against a StubServer that is started once for the
 * class. The server's base URL reaches the app through the api.base.url and live.count.base.url
 * system properties, set before any screen is built. Tests reach a screen either through mainAtTab
 * or by building the intent the screen expects. They then follow each tap by opening the intent
 * the screen started. Expected titles come from the seed of GartaviaStore.current() by video id,
 * so ids such as 105 stand for known titles.
 */
package com.gartavia.blacksheepvalue

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.Screens.open
import com.gartavia.blacksheepvalue.Screens.rows
import com.gartavia.blacksheepvalue.Screens.texts
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.categories.view.CategoriesFragment
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.shortstories.screen.StoriesMainActivity
import com.gartavia.blacksheepvalue.subcategory.view.SubCategoryActivity
import com.gartavia.blacksheepvalue.viewall.ViewAllActivity
import com.gartavia.blacksheepvalue.viewall.ViewAllFragment
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesActivity
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesCategoryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.gartavia.GartaviaStore
import java.time.Duration

/** Categories, a category's page, view all, web series and short stories, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BrowseJobsTest {
    /**
     * The helpers are static, so other test classes import them directly.
     */
    companion object {
        lateinit var server: StubServer

        /**
         * Port 0 lets the server take any free port, so the URLs have to be read back from baseUrl
         * and set as properties before the first activity reads them.
         */
        @BeforeClass @JvmStatic fun startServer() {
            server = StubServer.start(0)
            System.setProperty("api.base.url", server.baseUrl())
            System.setProperty("live.count.base.url", server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()

        /** The first view under root whose text is the given one. */
        fun withText(root: View, text: String): View? = when {
            // Depth-first in child order, so the first match is the one earliest in the tree. A
            // TextView with other text ends the search on that branch, because it has no children
            // to look in.
            root is TextView && root.text.toString() == text -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
            else -> null
        }

        /** The main screen opens on the live channel; the viewer skips to the home page and taps a bottom tab. */
        fun mainAtTab(tab: Int): MainActivity {
            // setup runs create, start, resume and visible, so the live channel fragment exists to
            // be waited on.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // A non-empty title is taken as the sign that the channel has loaded, before the skip
            // link is tapped.
            waitFor("the live channel") { main.liveChannelFragment?.binding?.tvVideoTitle?.text?.isNotEmpty() == true }
            main.liveChannelFragment!!.binding.tvSkipToHomepage.performClick()
            val menu = main.findViewById<RecyclerView>(R.id.rvBottomMenu)
            // tab is an adapter position in the bottom menu: the tests use 1 for categories and 2
            // for the radio tab. Its view holder exists only once the menu has been laid out,
            // hence the wait.
            waitFor("the bottom menu") { menu.findViewHolderForAdapterPosition(tab) != null }
            menu.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
            // Runs the main looper's pending tasks, so the screen change caused by the click is
            // done before the caller looks.
            shadowOf(Looper.getMainLooper()).idle()
            return main
        }

        /** Taps the view, or the row around it that takes the tap. */
        fun tap(view: View) {
            var target = view
            // The climb stops at the first ancestor with a click listener. If none is found, the
            // cast of a non-View parent fails, so the view must sit inside something clickable.
            while (!target.hasOnClickListeners()) target = target.parent as View
            target.performClick()
        }

        /**
         * Maps each id to its seeded title, in order. first throws on an id that is not seeded, so
         * a wrong id fails the test instead of matching nothing.
         */
        fun titles(vararg ids: Int) = ids.map { id -> GartaviaStore.current().seed.videos.first { it.id == id }.title }
    }

    /**
     * The !! fails the test at once if the activity has started nothing.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    @Test fun theCategoriesTabOpensACategoryPageWithItsRails() {
        val main = mainAtTab(1)
        // single with !isHidden picks the one visible categories fragment and fails if there are
        // none or several.
        val grid = main.supportFragmentManager.fragments.filterIsInstance<CategoriesFragment>().single { !it.isHidden }.categoryRecyclerView
        waitFor("the categories") { rows(grid).containsAll(listOf("Movies", "Documentaries", "Kids", "Web Series", "Music")) }
        assertTrue("a sub-category is no top category", "Animation" !in rows(grid))
        // Scrolls Kids into view and runs the layout, so withText can find its row among the
        // laid-out children.
        grid.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        tap(withText(grid, "Kids")!!)

        // The category page is started for a result, so its intent comes from
        // nextStartedActivityForResult and not from next.
        val page = open(SubCategoryActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
        val rails = page.findViewById<RecyclerView>(R.id.videos_recycler)
        // The page must list its rails' headers together with the seeded Kids videos 105 and 106.
        waitFor("the rails") { rows(rails).containsAll(listOf("Kids", "Animation", "New in Kids", "Popular in Kids", "Comedy") + titles(105, 106)) }
        assertEquals("Kids", page.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The live channel comes along minimised, with its player, and the rails begin right under it.
        val player = page.liveChannelFragment!!.binding.playerView
        // One child in the player view is taken to mean the player's view has been added. The idle
        // that follows lets the layout settle.
        waitFor("the live player") { player.childCount == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        // Compares screen y positions: the player's top plus its height must equal the rails' top,
        // so there is neither a gap nor an overlap.
        assertEquals(IntArray(2).also { player.getLocationOnScreen(it) }[1] + player.height, IntArray(2).also { rails.getLocationOnScreen(it) }[1])
    }

    /** A row of 14 videos pages by 10: view all loads page 2 once as it is scrolled, and no more after the last page. */
    @Test fun viewAllLoadsTheNextPageAndStopsAtTheLast() {
        // The twelve extra videos, ids 901 to 912, all go into category 2 so that the row reaches
        // the 14 this test expects.
        val store = GartaviaStore.current()
        for (n in 1..12) store.seed.videos.add(GartaviaStore.Video().apply {
            id = 900 + n; title = "Extra $n"; slug = "extra-$n"; categories = intArrayOf(2); created_at = "2024-01-01 10:00:00"
        })
        // Opened directly with the extras this page is given elsewhere: type is the category id as
        // text, and isWebSeries "0" marks a plain category.
        val page = open(SubCategoryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SubCategoryActivity::class.java)
            .putExtra("type", "2").putExtra("title", "Documentaries").putExtra("isWebSeries", "0"))
        val rails = page.findViewById<RecyclerView>(R.id.videos_recycler)
        waitFor("the rails") { rails.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first rail's header opens view all for that rail.
        rails.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.videos_header).performClick()

        val viewAll = open(ViewAllActivity::class.java, next(page))
        val grid = viewAll.findViewById<RecyclerView>(R.id.rv_view_all_list)
        // The row's ten show at once; the page asks for page 1 too, and a scroll before that answer
        // would append it rather than show it, so the wait is for the answer.
        val fragment = viewAll.supportFragmentManager.findFragmentById(R.id.flViewAll) as ViewAllFragment
        // hasMore together with exactly 10 items means page 1 has been answered and there may be
        // another page.
        waitFor("page 1") { fragment.hasMore && grid.adapter?.itemCount == 10 }
        // Each try scrolls 400 px down and lets 300 ms pass on the looper. The wait ends only when
        // page 2's four items have been appended (10 + 4 = 14) and the list can scroll no further
        // down.
        waitFor("page 2 and the end") {
            grid.scrollBy(0, 400)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            grid.adapter!!.itemCount == 14 && !grid.canScrollVertically(1)
        }
        // Five more scrolls around the end must not load anything: the count stays at 14.
        repeat(5) { grid.scrollBy(0, -50); grid.scrollBy(0, 400); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        assertEquals(14, grid.adapter!!.itemCount)
    }

    @Test fun aWebSeriesShowsItsSeasonsAndASeasonItsEpisodes() {
        // type "5" with isWebSeries "1" opens the web series category.
        val category = open(WebSeriesCategoryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WebSeriesCategoryActivity::class.java)
            .putExtra("type", "5").putExtra("title", "Web Series").putExtra("isWebSeries", "1"))
        waitFor("the series") { texts(category.categoryrv).contains("Harbour Tales") }
        tap(withText(category.categoryrv, "Harbour Tales")!!)

        val series = open(WebSeriesActivity::class.java, next(category))
        val episodes = series.findViewById<RecyclerView>(R.id.episode_recyclerView)
        // Season 1 comes first and shows the seeded episodes 107 and 108.
        waitFor("season 1") { texts(episodes).containsAll(titles(107, 108)) }
        assertEquals("Season 1", series.findViewById<TextView>(R.id.season).text.toString())

        series.findViewById<View>(R.id.season).performClick()
        // The season picker is a popup window whose content is either the ListView itself or a
        // group with the list as its first child, so both shapes are handled.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        list.performItemClick(null, 1, 1)
        // Position 1 picks Season 2. Its episodes must replace the old ones: 109 and 110 are shown
        // and 107 is gone.
        waitFor("season 2") { texts(episodes).containsAll(titles(109, 110)) && !texts(episodes).contains(titles(107)[0]) }
        assertEquals("Season 2", series.findViewById<TextView>(R.id.season).text.toString())
    }

    /** Opened at the second story, the viewer plays it to its end, moves on to the third, and closes after the last. */
    @Test fun aShortStoryOpensAtItsPlaceAndMovesOn() {
        // Stores the short stories answer, fetched straight from the server, under
        // homePageResponseShortStories before the viewer is built.
        AppController.storeStringPreferences("homePageResponseShortStories", java.net.URL(server.baseUrl() + "medias/api/v2/shortstories/all").readText())
        val seeded = titles(*GartaviaStore.current().seed.short_stories.toIntArray())
        // The viewer is only created here, so the page listener can be attached before start and
        // resume. The page set at creation from mCurrent_Page 1 is recorded first.
        val controller = Robolectric.buildActivity(StoriesMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), StoriesMainActivity::class.java).putExtra("mCurrent_Page", 1)).create()
        val viewer = controller.get()
        val shown = mutableListOf(viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.stories_pager).currentItem)
        viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.stories_pager).addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { shown += position }
        })
        controller.start().resume().visible()
        // The first seeded title on the pager must be seeded[1], the second story, which matches
        // mCurrent_Page 1.
        assertEquals(seeded[1], texts(viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.stories_pager)).first { it in seeded })
        waitFor("the end of the stories") { viewer.isFinishing }
        // Only pages 1 and 2 were shown, so the viewer moved on once and then closed instead of
        // wrapping round.
        assertEquals(listOf(1, 2), shown)
        controller.pause().stop().destroy() // its player would otherwise play on into later tests
    }
}
