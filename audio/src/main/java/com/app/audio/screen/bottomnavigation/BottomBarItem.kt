package com.app.audio.screen.bottomnavigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.audio.R
import com.app.audio.navigationGraphs.MenuScreen

/** The bottom bar's tabs: the route each opens in the home graph, its label and its icon. */
sealed class BottomBarItem(val route: String, @StringRes val title: Int, @DrawableRes val icon: Int) {
    object Home : BottomBarItem("home", R.string.home, R.drawable.home)
    object Search : BottomBarItem("search", R.string.search, R.drawable.search)
    object Specials : BottomBarItem("specials", R.string.specials, R.drawable.specials)
    object TV : BottomBarItem("tv", R.string.tv, R.drawable.tv)
    object Profile : BottomBarItem(MenuScreen.MenuHome.route, R.string.profile, R.drawable.profile)
}
