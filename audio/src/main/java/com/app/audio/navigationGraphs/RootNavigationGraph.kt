package com.app.audio.navigationGraphs

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.app.audio.screen.bottomnavigation.BottomNavigationContent
import com.app.audio.screen.splash.SplashContent

const val ROOT_GRAPH = "root_graph"
const val SPLASH = "splash"
const val AUTH_GRAPH = "auth_graph"
const val HOME_GRAPH = "home_graph"
const val MENU_GRAPH = "menu_graph"

/**
 * The activity's graph: the splash, then the login graph or the home graph with its bottom bar.
 * Either way the splash is popped, so back leaves the app instead of returning to it.
 */
@Composable
fun RootNavigationGraph(navController: NavHostController) {
    NavHost(navController = navController, route = ROOT_GRAPH, startDestination = SPLASH) {
        composable(route = SPLASH) {
            SplashContent(
                onLogin = {
                    navController.navigate(AUTH_GRAPH) {
                        popUpTo(SPLASH) { inclusive = true }
                    }
                },
                onHome = {
                    navController.navigate(HOME_GRAPH) {
                        popUpTo(SPLASH) { inclusive = true }
                    }
                }
            )
        }

        authNavGraph(navController = navController)

        // The home graph keeps its own controller inside BottomNavigationContent (HomeNavGraph).
        composable(route = HOME_GRAPH) {
            BottomNavigationContent()
        }
    }
}
