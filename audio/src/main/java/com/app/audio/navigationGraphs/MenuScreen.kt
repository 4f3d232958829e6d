/*
 * Defines menu navigation routes as singleton subclasses of a sealed class, so a when over
 * MenuScreen can be exhaustive.
 */
package com.app.audio.navigationGraphs

sealed class MenuScreen(val route: String) {
    object MenuHome : MenuScreen("menu_home")
    object ProfileView : MenuScreen("profile_view")
    object MostPlayedSongs : MenuScreen("most_played_songs")
    object Favourite : MenuScreen("favourite")
    object PlayList : MenuScreen("play_list")

    object TransactionHistory : MenuScreen("transaction_history")
    object Downloads : MenuScreen("downloads")
    object Settings : MenuScreen("settings")

    object EditProfile : MenuScreen("edit_profile")
    object SubscriptionPlan : MenuScreen("subscription_plan/{movie_id}")
    object StaticContent : MenuScreen("static_content/{type}")

    /**
     * Fills SubscriptionPlan's {movie_id} placeholder; the prefix must stay identical to that
     * pattern for the route to match.
     */
    fun getSubscriptionPlanRoute(movieId: Int) = "subscription_plan/$movieId"

    fun getStaticContentRoute(type: String) = "static_content/$type"
}
