/*
 * Builds a PlaylistAdapter over two playlists parsed from JSON, then creates and binds one holder
 * per row with a FrameLayout as parent, so no RecyclerView is needed. Its callbacks are recorded
 * as strings in a list, which shows both which callback ran and its arguments.
 */
package com.gartavia.blacksheepvalue.home.presenter

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.gartavia.blacksheepvalue.model.PlaylistData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The "add to playlist" list: rows come from item_listing_playlist, a tap on a row adds the video. */
@RunWith(RobolectricTestRunner::class)
class PlaylistAdapterTest {
    @Test fun rowShowsThePlaylistAndATapAddsTheVideo() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // is_added 1 and 0 become a checked and an unchecked box, as the asserts on both rows
        // check.
        val playlists: List<PlaylistData> = Gson().fromJson(
            """[{"_id":"7","name":"Road trips","is_added":1},{"_id":"9","name":"Later","is_added":0}]""",
            object : TypeToken<List<PlaylistData>>() {}.type)
        val changes = mutableListOf<String>()
        val adapter = PlaylistAdapter(activity, playlists, object : PlaylistAdapter.UpdatePlaylist {
            override fun videoAdded(playlistId: String, playlistName: String) { changes += "+$playlistId $playlistName" }
            override fun videoRemoved(playlistId: String) { changes += "-$playlistId" }
        }) {}
        val rows = playlists.indices.map { i ->
            adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, i) }
        }
        assertEquals("Road trips", rows[0].playlistCheckBox.text.toString())
        assertTrue(rows[0].playlistCheckBox.isChecked)
        assertFalse(rows[1].playlistCheckBox.isChecked)

        // The box is marked pressed, as under a finger, before the click changes it.
        rows[1].playlistCheckBox.isPressed = true
        rows[1].playlistCheckBox.performClick()
        // Checking the unchecked "Later" row gives one videoAdded call with its id and name, and
        // no removal.
        assertEquals(listOf("+9 Later"), changes)
    }
}
