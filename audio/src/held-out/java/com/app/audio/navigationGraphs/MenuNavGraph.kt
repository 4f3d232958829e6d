package com.app.audio.navigationGraphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import androidx.navigation.navigation
import com.app.audio.screen.dowload.DownloadContent
import com.app.audio.screen.favourites.FavouritesContent
import com.app.audio.screen.menu.MenuContent
import com.app.audio.screen.mostplayedsongs.MostPlayedSongsContent
import com.app.audio.screen.plan.PlanContent
import com.app.audio.screen.playlist.PlayListContent
import com.app.audio.screen.profile.ProfileViewContent
import com.app.audio.screen.profile.edit.EditProfileContent
import com.app.audio.screen.settings.SettingsContent
import com.app.audio.screen.staticcontent.StaticContent
import com.app.audio.screen.transaction.TransactionsContent

fun NavGraphBuilder.menuNavGraph(navController : NavHostController){

    // Entering "menu_graph" always lands on MenuHome. The other menu screens are reached only
    // through the callbacks below.
    navigation(
        route = "menu_graph", startDestination = MenuScreen.MenuHome.route
    ){

        composable(
           route = MenuScreen.MenuHome.route
        ) {
            MenuContent(
                routeToProfile = {
                    navController.navigate(MenuScreen.ProfileView.route){
                        navOptions { launchSingleTop = true }
                    }
                },
                routeToHomeScreen = {
                    navController.navigate(HOME_GRAPH){
                        // Inclusive popUpTo on HOME_GRAPH removes any earlier home graph entries,
                        // so the home graph ends up on the stack once and is not duplicated.
                        popUpTo(HOME_GRAPH){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                },
                routeToLoginScreen = {
                    navController.navigate(AUTH_GRAPH){
                        popUpTo(MENU_GRAPH){
                            inclusive = true
                        }
                        popUpTo(AUTH_GRAPH){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                },
                routeToStaticContent = {type->
                    navController.navigate(MenuScreen.StaticContent.passId(type)){
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        composable(route = MenuScreen.ProfileView.route) {
            ProfileViewContent(
                routeToEditProfile = {
                    navController.navigate(MenuScreen.EditProfile.route){
                        navOptions { launchSingleTop = true }
                    }
                },
                popBack = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        // Popping first and then navigating with popUpTo(MenuHome, inclusive)
                        // swaps the existing MenuHome entry for a fresh one instead of stacking a
                        // second copy. For example, [MenuHome, ProfileView] becomes [MenuHome]
                        // after the pop, then [MenuHome(new)] after the navigate.
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        composable(route = MenuScreen.EditProfile.route) {
            EditProfileContent(
                popBack = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.ProfileView.route){
                        // The same pop-then-replace pattern targets ProfileView, so after saving,
                        // the back stack holds exactly one ProfileView entry and no EditProfile.
                        popUpTo(MenuScreen.ProfileView.route){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        composable(route = MenuScreen.Favourite.route) {
            FavouritesContent(
                routeToHome = {

                    navController.navigate(HOME_GRAPH) {
                        navController.popBackStack()
                        popUpTo(HOME_GRAPH) {
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                },
                popBack = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        composable(route = MenuScreen.MostPlayedSongs.route) {
            MostPlayedSongsContent(
                routeToHome = {
                    navController.navigate(HOME_GRAPH) {
                        navController.popBackStack()
                        popUpTo(HOME_GRAPH) {
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        composable(route = MenuScreen.PlayList.route) {
            PlayListContent(
                routeToHome = {
                    navController.navigate(HOME_GRAPH) {
                        navController.popBackStack()
                        popUpTo(HOME_GRAPH) {
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                },
                routeToPlayListDetail = {
                    navController.popBackStack()
                }
            )
        }

        // movie_id is declared as an IntType, so the route must carry a value that parses as an
        // int for this destination to match.
        composable(
            route = MenuScreen.SubscriptionPlan.route,
            arguments = listOf(
                navArgument(name = "movie_id") { type = NavType.IntType }
            )
        ) {
            // When the entry has no arguments, 0 is passed as the id. Bundle.getInt also returns 0
            // for an absent key, so both cases give the same value.
            PlanContent(
                id = it.arguments?.getInt("movie_id")?:0,
                purchaseSuccess = {
                    navController.popBackStack()
                }
            )
        }

        composable(route = MenuScreen.TransactionHistory.route) {
            TransactionsContent(
                popBack = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        // Replacing MenuHome instead of only popping means the menu is recreated
                        // each time a sub-screen closes.
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        composable(route = MenuScreen.Downloads.route) {
            DownloadContent(
                routeToHomeScreen = {
                    navController.navigate(HOME_GRAPH){
                        popUpTo(HOME_GRAPH){
                            inclusive = true
                        }
                        navController.popBackStack()
                        navOptions { launchSingleTop = true }
                    }
                },
                popBack = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        composable(route = MenuScreen.Settings.route) {
            SettingsContent(
                popBack = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        // Leaving Settings goes back to a recreated MenuHome, while the
                        // restore-warning callback only pops the back stack.
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                },
                routRestoreWarning = {
                    navController.popBackStack()
                }
            )
        }

        // The type value is supplied through MenuScreen.StaticContent.passId when navigating from
        // MenuHome.
        composable(
            route = MenuScreen.StaticContent.route,
            arguments = listOf(navArgument(name = "type") { type = NavType.StringType })
        ) { backStackEntry ->
            val type = backStackEntry.arguments?.getString("type") ?: ""
            StaticContent (
                type = type,
                popBack = {
                    navController.popBackStack()
                    navController.navigate(MenuScreen.MenuHome.route){
                        popUpTo(MenuScreen.MenuHome.route){
                            inclusive = true
                        }
                        navOptions { launchSingleTop = true }
                    }
                }
            )
        }

        // The auth graph is nested inside menu_graph, so AUTH_GRAPH is a destination that can be
        // reached from the menu screens.
        authNavGraph(navController = navController)
    }
}
