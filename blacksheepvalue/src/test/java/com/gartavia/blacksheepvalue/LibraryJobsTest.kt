/*
 * Runs favourites, playlists, search and history under Robolectric against ServerScreenTest's
 * server. Each test sets its state by adding ids straight to the signed-up user's favourites or
 * history. It then drives the screens through row menus and dialogs, and waits on the server's
 * store (the user's collections and store.playlists) until each change shows. Rows are found by
 * title. The checks show that 101 is Mountain Dawn, 105 Paper Boats, 106 Star Garden and 103 the
 * first hit for "orchard".
 */
package com.gartavia.blacksheepvalue

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.search.view.SearchActivity
import com.gartavia.blacksheepvalue.search.view.SearchFragment
import com.gartavia.blacksheepvalue.myfavourites.view.MyFavouritesActivity
import com.gartavia.blacksheepvalue.playlist.view.DialogPlayList
import com.gartavia.blacksheepvalue.playlist.view.PlaylistItemActivity
import com.gartavia.blacksheepvalue.playlistdetailpage.view.PlaylistDetailActivity
import com.gartavia.blacksheepvalue.history.view.HistoryActivity
import com.gartavia.blacksheepvalue.Screens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Search, favourites, playlists and history, against the stand-in server. */
class LibraryJobsTest : ServerScreenTest() {

    @Test fun favouritesListRemoveAndAddToANewPlaylistThenRenameRemoveTheVideoAndDelete() {
        val user = signUp()
        user.favourites += listOf(106, 105, 101) // as the detail page's favourite button leaves them
        val favourites = open(MyFavouritesActivity::class.java)
        // view_more opens the row's menu, and pickFromMenu is given the item's label.
        tap(row(favourites.favouriteRecycler, "Star Garden").findViewById(R.id.view_more))
        pickFromMenu("Remove from favourites")
        // Removing Star Garden (106) from {106, 105, 101} leaves {105, 101}.
        waitFor("the removal") { user.favourites == setOf(105, 101) }

        tap(row(favourites.favouriteRecycler, "Mountain Dawn").findViewById(R.id.view_more))
        pickFromMenu("Add to playlist")
        // With no playlist yet, Add to playlist leads to the new-playlist form, so the wait is for
        // its title field.
        waitFor("the new-playlist form") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.playlist_title) != null }
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.playlist_title).setText("Road trip")
        tap(form.findViewById(R.id.save_tv))
        // The new playlist holds just the video it was made from, Mountain Dawn (101).
        waitFor("the playlist") { store.playlists.values.any { it.userId == user.id && it.name == "Road trip" && it.videos == listOf(101) } }

        tap(row(favourites.favouriteRecycler, "Paper Boats").findViewById(R.id.view_more))
        pickFromMenu("Add to playlist")
        // Now that a playlist exists, the same item shows DialogPlayList to choose from, and last
        // takes the newest one shown.
        val choose = ShadowDialog.getShownDialogs().last { it is DialogPlayList }
        val roadTrip = row(choose.findViewById(R.id.recycler_list_playlist), "Road trip").findViewById<View>(R.id.playlist_text)
        roadTrip.isPressed = true
        tap(roadTrip)
        // Paper Boats (105) is appended after 101.
        waitFor("the added video") { store.playlists.values.single { it.userId == user.id }.videos == listOf(101, 105) }

        val playlists = open(PlaylistItemActivity::class.java)
        tap(row(playlists.playlist, "Road trip").findViewById(R.id.list_more))
        pickFromMenu("Rename")
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.playlist_title).setText("Long drive")
        tap(rename.findViewById(R.id.save_tv))
        waitFor("the new name") { store.playlists.values.single { it.userId == user.id }.name == "Long drive" }

        tap(row(playlists.playlist, "Long drive").findViewById(R.id.parent_playlist))
        // Tapping the playlist's row starts its detail screen, which is opened from that intent.
        val detail = open(PlaylistDetailActivity::class.java, next(playlists))
        tap(row(detail.findViewById(R.id.playlist_recycler), "Mountain Dawn").findViewById(R.id.view_more))
        pickFromMenu("Remove from playlist")
        // Removing Mountain Dawn (101) leaves only 105.
        waitFor("the video's removal") { store.playlists.values.single { it.userId == user.id }.videos == listOf(105) }

        // Back on the playlists screen, which now lists the playlist under its new name.
        tap(row(playlists.playlist, "Long drive").findViewById(R.id.list_more))
        pickFromMenu("Delete")
        waitFor("the deletion") { store.playlists.values.none { it.userId == user.id } }
    }

    @Test fun searchInTheTabForVideosAndPodcastsThenTheSearchScreenOpensAResult() {
        signUp()
        // The main screen's live player moves its watermark every 10 s, which fails on a screen with no size: the main
        // screen is closed before that.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        tap(main.findViewById(R.id.img_search))
        // The search icon's intent is kept here, so the search screen can still be opened after
        // the main screen is closed.
        val toSearchScreen = next(main)
        Screens.toHomePage(main)
        Screens.openTab(main, "Search")
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single().requireView()
        tab.findViewById<EditText>(R.id.search_view).setText("harbour")
        // firstRow is given the number of rows the query must show.
        firstRow(tab.findViewById(R.id.search_recycler), 4) // the four episodes of "Harbour Tales"
        tap(tab.findViewById(R.id.tv_tab_podcasts))
        // With the same query on the podcasts tab, "harbour" matches no podcast, so the empty
        // layout shows.
        waitFor("no podcast about harbours") { tab.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        tab.findViewById<EditText>(R.id.search_view).setText("curious")
        firstRow(tab.findViewById(R.id.search_recycler), 2) // the two episodes of "Curious Minds"
        // Closed here, before the watermark's 10-second move.
        screen.pause().stop().destroy()

        val search = open(SearchActivity::class.java, toSearchScreen)
        search.searchView.setQuery("orchard", false)
        tap(firstRow(search.searchRecyclerView, 1).findViewById(R.id.parent_recommendations))
        // The first hit for "orchard" must open video 103, which is passed as the video_id extra.
        assertEquals(103, next(search).getIntExtra("video_id", 0))
    }

    @Test fun historyListAndRemoveAnItem() {
        val user = signUp()
        user.history += listOf(105, 101) // as playback leaves them
        val history = open(HistoryActivity::class.java)
        tap(row(history.historyRecycler, "Paper Boats").findViewById(R.id.close))
        // Removing Paper Boats (105) from [105, 101] leaves [101].
        waitFor("the removal") { user.history == listOf(101) }
        // Finding Mountain Dawn's row checks that the other item is still listed.
        row(history.historyRecycler, "Mountain Dawn")
    }
}
