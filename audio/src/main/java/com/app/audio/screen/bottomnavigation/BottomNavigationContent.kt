/*
 * Lays out a navigation host above a bottom tab bar, with one NavHostController created here
 * driving both. BottomBar reads the controller's current back stack entry and draws the bar only
 * while that entry's route matches one of five tab routes. AddItem draws each tab, marks it
 * selected when the destination or any graph containing it has the tab's route, and navigates on
 * click. switchTabs applies the same navigation options for callers outside the bar.
 */
package com.app.audio.screen.bottomnavigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.app.audio.navigationGraphs.HomeNavGraph
import com.app.audio.theme.BlackTheme
import com.app.audio.theme.bottomNavigationColor
import com.app.audio.theme.bottomNavigationItemSelected
import com.app.audio.theme.bottomNavigationItemUnselected
import com.app.audio.theme.plusJakartaSansFontFamily
import com.app.audio.theme.unscaledTextStyle

@Composable
fun BottomNavigationContent() {

    BlackTheme()

    // The graph and the bar share this controller, so navigation done inside the graph also
    // updates which tab is highlighted and whether the bar shows.
    val navController = rememberNavController()

    Scaffold { innerPadding ->
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // weight(1f) gives the graph all the height the bar leaves free, and the whole column
            // when the bar is hidden.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                HomeNavGraph(navController)
            }

            BottomBar(navController = navController)

        }
    }
}

@Composable
fun BottomBar(navController: NavHostController) {

    val tabItems = listOf(
        BottomBarItem.Home,
        BottomBarItem.Search,
        BottomBarItem.Specials,
        BottomBarItem.TV,
        BottomBarItem.Profile
    )

    // Reading this State recomposes BottomBar on every back stack change. Before the graph has a
    // destination the value is null, so the bar stays hidden.
    val backStackEntry = navController.currentBackStackEntryAsState()
    val destination = backStackEntry.value?.destination

    // The bar is only shown while one of the tab routes is on top
    val shouldShowBottomBar = tabItems.any { it.route == destination?.route }

    if (shouldShowBottomBar) {

        BottomNavigation(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 0.dp, 0.dp, 0.dp, 0.dp)),
            backgroundColor = bottomNavigationColor
        ) {

            tabItems.forEach { item ->
                AddItem(
                    screen = item, currentDestination = destination, navController = navController
                )
            }
        }

    }

}

@Composable
fun RowScope.AddItem(
    screen: BottomBarItem, currentDestination: NavDestination?, navController: NavHostController
) {

    // hierarchy yields the destination and then each enclosing graph, so a tab whose route names a
    // nested graph stays selected on any screen inside that graph. A null destination gives null,
    // which == true turns into false.
    val selected = currentDestination?.hierarchy?.any {
        it.route == screen.route
    } == true

    val itemColor = when (selected) {
        true -> bottomNavigationItemSelected
        else -> bottomNavigationItemUnselected
    }

    BottomNavigationItem(
        label = {
            Text(
                text = stringResource(screen.title).uppercase(),
                style = 9.sp.unscaledTextStyle(),
                fontFamily = plusJakartaSansFontFamily,
                fontWeight = FontWeight.W800,
                color = itemColor
            )
        },
        icon = {
            Image(
                painter = painterResource(screen.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(itemColor)
            )
        },
        selected = selected,
        onClick = {
            navController.navigate(screen.route) {
                // Pops everything above the graph's start destination before pushing the tab, so
                // repeated tab switches do not grow the back stack beyond the start destination
                // plus one tab.
                popUpTo(navController.graph.findStartDestination().id)
                // Tapping the tab already on top reuses that entry instead of pushing a second
                // copy.
                launchSingleTop = true
            }
        },
        selectedContentColor = Color.Black,
        unselectedContentColor = Color.Black.copy(alpha = 0.4f)
    )

}

/**
 * Uses the same popUpTo and launchSingleTop rules as a tab click, so code outside the bar gets the
 * same back stack shape.
 */
fun NavHostController.switchTabs(route: String) {
    navigate(route) {
        popUpTo(graph.findStartDestination().id)
        launchSingleTop = true
    }
}
