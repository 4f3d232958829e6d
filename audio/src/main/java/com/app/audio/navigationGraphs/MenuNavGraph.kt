/*
 * Builds the menu section of the navigation as a nested graph named "menu_graph" that opens on
 * MenuHome, with one composable destination per menu screen. Each screen gets callbacks that turn
 * user actions into calls on the one shared navController. Forward moves push a route. Most back
 * actions pop the current entry and then push a fresh MenuHome or ProfileView. Logout and account
 * deletion move to AUTH_GRAPH and clear the session's entries. The same controller is also passed
 * to authNavGraph.
 */
package com.app.audio.navigationGraphs

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.app.audio.screen.dowload.DownloadContent
import com.app.audio.screen.favourites.FavouritesContent
import com.app.audio.screen.menu.MenuContent
import com.app.audio.screen.mostplayedsongs.MostPlayedSongsContent
import com.app.audio.screen.plan.PlanContent
import com.app.audio.screen.player.VideoPlayerActivity
import com.app.audio.screen.playlist.PlayListContent
import com.app.audio.screen.profile.ProfileViewContent
import com.app.audio.screen.profile.edit.EditProfileContent
import com.app.audio.screen.settings.SettingsContent
import com.app.audio.screen.staticcontent.StaticContent
import com.app.audio.screen.transaction.TransactionsContent

fun NavGraphBuilder.menuNavGraph(navController : NavHostController){

    // Navigating to "menu_graph" itself lands on MenuHome because of startDestination.
    navigation(
        route = "menu_graph", startDestination = MenuScreen.MenuHome.route
    ){

        composable(
           route = MenuScreen.MenuHome.route
        ) {
            // The when block maps each position to a route. Position 0 goes to ProfileView.
            // Positions 1 to 5 index the route list at position - 1, so position 3 gives index 2,
            // which is Downloads. Positions 6 to 9 index the slug list at position - 6, so
            // position 7 gives "privacy-policy". Any other value, such as 10 or -1, reaches the
            // else branch with an index outside 0..4 and throws IndexOutOfBoundsException.
            MenuContent(
                // The positions are MenuVM's menu order: profile, watchlist, favourites,
                // downloads, settings, transactions, then the four static pages.
                onMenuItemPressed = { position ->
                    when (position) {
                        // launchSingleTop keeps repeated taps from stacking copies of the profile
                        // screen. The else branch has no such flag, so its routes can stack.
                        0 -> navController.navigate(MenuScreen.ProfileView.route){
                            launchSingleTop = true
                        }
                        in 6..9 -> navController.navigate(MenuScreen.StaticContent.getStaticContentRoute(
                            listOf("terms-and-conditions", "privacy-policy", "about-us", "contact-us")[position - 6])){
                            launchSingleTop = true
                        }
                        else -> navController.navigate(listOf(MenuScreen.PlayList, MenuScreen.Favourite, MenuScreen.Downloads,
                            MenuScreen.Settings, MenuScreen.TransactionHistory)[position - 1].route)
                    }
                },
                onUpgrade = {
                    navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0))
                },
                onGoPremiumClicked = {
                    navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0))
                },
                onLogout = {
                    // Everything of the signed-in session goes, so back from the login screen
                    // leaves the app.
                    navController.navigate(AUTH_GRAPH){
                        popUpTo(HOME_GRAPH){
                            inclusive = true
                        }
                        // With launchSingleTop, a second logout tap while the auth graph is
                        // already on top adds no extra copy.
                        launchSingleTop = true
                    }
                }
            )
        }

        composable(route = MenuScreen.ProfileView.route) {
            ProfileViewContent(
                onEditPressed = {
                    navController.navigate(MenuScreen.EditProfile.route){
                        launchSingleTop = true
                    }
                },
                onBackPressed = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        // The popUpTo with inclusive removes any MenuHome entry already on the
                        // stack. launchSingleTop then leaves exactly one fresh MenuHome on top
                        // rather than an old one under a new one.
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }

        composable(route = MenuScreen.EditProfile.route) {
            EditProfileContent(
                onBackPressed = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.ProfileView.route){
                        // The same pop-then-push pattern applies here, with ProfileView as the
                        // target. Leaving the editor composes ProfileView anew instead of resuming
                        // the earlier entry.
                        popUpTo(MenuScreen.ProfileView.route){
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }

        // Movie details is a HomeScreen destination, so this screen and the play list leave the
        // menu graph and push into the home section.
        composable(route = MenuScreen.Favourite.route) {
            FavouritesContent(
                onMovieDetails = { movieId ->
                    navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(movieId))
                },
                onBackPressed = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }

        // Back from this screen goes to the home section rather than to MenuHome.
        composable(route = MenuScreen.MostPlayedSongs.route) {
            MostPlayedSongsContent(
                onBackPressed = {
                    navController.navigate(HOME_GRAPH) {
                        navController.popBackStack()
                        // Every entry up to and including the existing HOME_GRAPH is removed, so
                        // home is rebuilt from its start destination.
                        popUpTo(HOME_GRAPH) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }

        // Back behaves as in MostPlayedSongs and returns to a rebuilt home section, not to
        // MenuHome.
        composable(route = MenuScreen.PlayList.route) {
            PlayListContent(
                onBackPressed = {
                    navController.navigate(HOME_GRAPH) {
                        navController.popBackStack()
                        popUpTo(HOME_GRAPH) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                },
                onMovieDetails = { movieId ->
                    navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(movieId))
                }
            )
        }

        // The route carries an Int movie_id. Both menu callbacks above build it with 0.
        composable(
            route = MenuScreen.SubscriptionPlan.route,
            arguments = listOf(
                navArgument(name = "movie_id") { type = NavType.IntType }
            )
        ) {
            // When the argument is absent, 0 is passed, the same value the menu uses. Back simply
            // pops, so the previous screen is resumed rather than rebuilt.
            PlanContent(
                movieId = it.arguments?.getInt("movie_id")?:0,
                onBackPressed = {
                    navController.popBackStack()
                }
            )
        }

        // Back rebuilds MenuHome the same way as from the profile screen.
        composable(route = MenuScreen.TransactionHistory.route) {
            TransactionsContent(
                onBackPressed = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }

        composable(route = MenuScreen.Downloads.route) {
            // LocalContext can only be read during composition. It is captured here so the plain
            // onPlay lambda can start the activity later.
            val context = LocalContext.current
            // The player opens as a separate activity on top of this one, so this navigation back
            // stack is left as it is.
            DownloadContent(
                // The chosen download is already saved as the play list, which the player reads.
                onPlay = {
                    context.startActivity(Intent(context, VideoPlayerActivity::class.java))
                },
                onBackPressed = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }

        // Back rebuilds MenuHome the same way as the other menu screens.
        composable(route = MenuScreen.Settings.route) {
            SettingsContent(
                onBackPressed = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        // Leaving Settings goes back to a recreated MenuHome, while a deleted
                        // account leaves for the login graph.
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                },
                onAccountDeleted = {
                    navController.navigate(AUTH_GRAPH){
                        // Only menu_graph and what sits above it are cleared here. Unlike logout,
                        // no launchSingleTop is set.
                        popUpTo(MENU_GRAPH){
                            inclusive = true
                        }
                    }
                }
            )
        }

        // The type value is supplied through MenuScreen.StaticContent.getStaticContentRoute when
        // navigating from MenuHome.
        composable(
            route = MenuScreen.StaticContent.route,
            arguments = listOf(navArgument(name = "type") { type = NavType.StringType })
        ) { backStackEntry ->
            val type = backStackEntry.arguments?.getString("type") ?: ""
            // The type read from the route is handed straight to StaticContent. Back rebuilds
            // MenuHome the same way as the other menu screens.
            StaticContent (
                type = type,
                onBackPressed = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            )
        }

        // authNavGraph is called inside this navigation block, so whatever it registers becomes
        // part of menu_graph.
        authNavGraph(navController = navController)
    }
}
