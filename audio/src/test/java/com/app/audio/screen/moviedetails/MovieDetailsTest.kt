/*
 * Exercises movie details and the screens it leads to, each shown either through the home graph at
 * a route or alone, for the signed-in session SignedInTest sets up. Tests act through the UI and
 * then check the server store: favourites per user, playlists and reviews. detailsState reads the
 * details view model from the current back stack entry, so it only gives details' state while
 * details is on top. Several icon buttons carry an empty content description, so they are found by
 * that and a click action, excluding any node with a title's text.
 */
package com.app.audio.screen.moviedetails

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.app.audio.navigationGraphs.HomeScreen
import com.app.audio.screen.favourites.FavouritesContent
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.screen.playlist.PlayListContent
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Movie details and what it leads to: favourites, playlists, reviews (the screens as the home graph joins them). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h3000dp")
class MovieDetailsTest : SignedInTest() {

    private fun details(movieId: Int, name: String) {
        // Waiting for the title means the details have arrived from the server.
        showHome(HomeScreen.MovieDetails.getMovieDetailsRoute(movieId))
        waitFor(name)
    }

    private fun detailsState(): MovieDetailsContract.State {
        lateinit var state: MovieDetailsContract.State
        // ViewModelProvider on the back stack entry returns the view model already held for that
        // entry, so this is the screen's live state. The !! fails if the stack is empty.
        scenario.onActivity { state = ViewModelProvider(nav.currentBackStackEntry!!)[MovieDetailsVM::class.java].uiState.value }
        return state
    }

    // The rating bar's stars: square, clickable, without text.
    private fun star(index: Int) = compose.onAllNodes(SemanticsMatcher("star") {
        it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.Text) &&
            it.size.width == it.size.height
    })[index]

    @Test fun detailsOfASeriesShowItsCastAndCrewAndTheChosenSeasonsEpisodes() {
        details(3, "Harbour Lights")
        compose.onNodeWithText("Meera Nair").assertExists()
        compose.onNodeWithText("Karan Iyer").assertExists()
        // A series' episodes appear after its details, hence a separate wait.
        waitFor("E1 Pilot")
        compose.onNodeWithText("E2 Fog").assertExists()
        compose.onNodeWithText("Season 1").performClick()
        // Picking Season 2 must replace the episode list, so Season 1's Pilot disappears.
        compose.onNodeWithText("Season 2").performClick()
        waitFor("E3 Lights Out")
        compose.onNodeWithText("E1 Return").assertExists()
        compose.onNodeWithText("E1 Pilot").assertDoesNotExist()
    }

    @Test fun aFreeTitlePlaysInThePlayer() {
        details(2, "Laugh Lines")
        compose.onNodeWithText("Play Now").performClick()
        // The player launch shows up as a recorded intent naming VideoPlayerActivity.
        compose.waitUntil(20_000) { startedActivities().contains(VideoPlayerActivity::class.java.name) }
        // The play list saved to preferences must hold only movie 2.
        assertEquals(listOf(2), session.prefs { playList.first() }.map { it.movieId })
    }

    // The activities started since the last call (the permission request has none).
    private fun startedActivities(): List<String?> {
        val started = mutableListOf<String?>()
        // Each nextStartedActivity call consumes one recorded intent, and break ends the loop at
        // null. A later call therefore sees only starts made after this one.
        scenario.onActivity { while (true) started += (shadowOf(it).nextStartedActivity ?: break).component?.className }
        return started
    }

    @Test fun aFavouriteTogglesOnDetailsIsListedAndIsRemovedFromTheList() {
        details(1, "The Long Monsoon")
        val favourites = { store.favourites[session.user.userId].orEmpty() }
        // Each tap flips the flag. The pairs check on, off and on in turn against the server's
        // set, leaving the movie favourited for the list below.
        listOf("Y" to setOf(1), "N" to setOf(), "Y" to setOf(1)).forEach { (flag, expected) ->
            compose.onNodeWithText("Favourites").performClick()
            // The view model's flag is awaited so the server round trip has finished before the
            // store is compared.
            compose.waitUntil(20_000) { detailsState().movie.isFavourite == flag }
            assertEquals(expected, favourites())
        }

        show { FavouritesContent(onBackPressed = {}, onMovieDetails = {}) }
        waitFor("The Long Monsoon")
        // The remove icon is the empty-description clickable that is not the movie's own row.
        compose.onNode(hasClickAction() and hasContentDescription("") and !hasText("The Long Monsoon")).performClick()
        waitGone("The Long Monsoon")
        assertEquals(setOf<Int>(), favourites())
    }

    @Test fun aMovieGoesIntoANewPlaylistIsListedThereAndComesOutAgain() {
        details(1, "The Long Monsoon")
        compose.onNodeWithText("Watchlist").performClick()
        // A tap made while the playlists load lands on the loader over them, so it is made again.
        compose.waitUntil(20_000) {
            if (route() != HomeScreen.CreatePlayList.route) compose.onNodeWithText("Create Watchlist").performClick()
            route() == HomeScreen.CreatePlayList.route
        }
        // The name field exists only once the create screen has composed.
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("Road trips")
        // This empty-description clickable is the privacy dropdown, which offers Private.
        compose.onNode(hasClickAction() and hasContentDescription("")).performClick()
        compose.onNodeWithText("Private").performClick()
        compose.onNodeWithText("Submit").performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(isSelectable()).fetchSemanticsNodes().isNotEmpty() }
        // After Submit, the new playlist is listed as a selectable row; it is ticked to hold the
        // movie.
        compose.onAllNodes(isSelectable()).onFirst().performClick()
        compose.onNodeWithText("Done").performClick()
        compose.waitUntil(20_000) { route() == HomeScreen.MovieDetails.route }
        val playlist = store.playlists.values.single()
        // The Private choice is stored as the flag "Y".
        assertEquals("Y" to listOf(1), playlist.isPrivate to playlist.movieIds)

        show { PlayListContent(onBackPressed = {}, onMovieDetails = {}) }
        waitFor("Road trips")
        compose.onNodeWithText("Road trips").performClick()
        compose.onNodeWithText("The Long Monsoon").assertExists()
        compose.onNodeWithText("Remove").performClick()
        waitGone("The Long Monsoon")
        // playlist is the store's record, read again to see its movie list emptied in place.
        assertEquals(listOf<Int>(), playlist.movieIds)
        // The delete icon is the empty-description clickable outside any text containing the
        // playlist name. The substring match excludes a row whose text holds more than the name.
        compose.onNode(hasClickAction() and hasContentDescription("") and !hasText("Road trips", substring = true)).performClick()
        waitGone("Road trips")
        assertTrue(store.playlists.isEmpty())
    }

    @Test fun aPlaylistNeedsANameAndAPrivacy() {
        // Opened straight on the create route with nothing filled in.
        showHome(HomeScreen.CreatePlayList.route)
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Enter a watchlist name").assertExists()
        compose.onNodeWithText("Choose the privacy").assertExists()
        assertTrue(store.playlists.isEmpty())
    }

    @Test fun aReviewWithARatingIsListedAndThenUpdated() {
        details(1, "The Long Monsoon")
        compose.onNodeWithText("Your Review").performClick()
        // The fourth star, so the stored rating is expected to be 4.
        star(3).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Rain all the way")
        compose.onNodeWithText("Submit").performClick()
        // Submitting returns to details, whose title is awaited before the store is read.
        waitFor("The Long Monsoon")
        val review = store.reviews.values.single()
        assertEquals(4 to "Rain all the way", review.rating to review.reviewComments)

        compose.onNodeWithText("Reviews").performClick()
        waitFor("Rain all the way")
        // Popping the reviews list returns to details, whose state is then expected to pick up the
        // user's review id.
        scenario.onActivity { nav.popBackStack() }
        compose.waitUntil(20_000) { detailsState().movieReviewNo != 0 }
        // movieReviewNo holds the review id as an Int; it is widened to compare with the store's
        // Long id.
        assertEquals(review.id, detailsState().movieReviewNo.toLong())
        compose.onNodeWithText("Your Review").performClick()
        // The second star, so the same review's rating becomes 2 rather than a new review being
        // added.
        star(1).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Too wet")
        compose.onNodeWithText("Submit").performClick()
        compose.waitUntil(20_000) { route() == HomeScreen.MovieDetails.route }
        assertEquals(2, review.rating)
        // Only one review remains, now with the new text.
        assertEquals(listOf("Too wet"), store.reviews.values.map { it.reviewComments })
    }

    @Test fun aReviewNeedsARatingAndAText() {
        // Opened straight on the review form for movie 1, with 0 as the second argument. 0 is the
        // same value details holds before the user has a review.
        showHome(HomeScreen.YourReview.getYourReviewRoute(1, 0))
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Choose your rating").assertExists()
        compose.onNodeWithText("Write your review").assertExists()
        assertTrue(store.reviews.isEmpty())
    }
}
