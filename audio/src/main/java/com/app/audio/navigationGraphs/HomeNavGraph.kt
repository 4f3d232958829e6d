/*
 * Declares the routes of the screens reached from the bottom bar and wires them into one NavHost.
 * HomeScreen holds each route pattern, plus builders that fill in its placeholders. HomeNavGraph
 * registers four tab screens, then menuNavGraph's destinations, then the detail screens. Every
 * screen callback turns an id or title into a route with a builder and navigates with the same
 * controller. Each detail destination reads its typed arguments back from the back stack entry,
 * falling back to 0, -1 or an empty string.
 */
package com.app.audio.navigationGraphs

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.app.audio.screen.bottomnavigation.BottomBarItem
import com.app.audio.screen.bottomnavigation.switchTabs
import com.app.audio.screen.discover.DiscoverContent
import com.app.audio.screen.home.HomeContent
import com.app.audio.screen.moviedetails.MovieDetailsContent
import com.app.audio.screen.moviedetails.addplaylist.AddPlayListContent
import com.app.audio.screen.moviedetails.addplaylist.CreatePlayListContent
import com.app.audio.screen.moviedetails.reviews.ReviewListContent
import com.app.audio.screen.moviedetails.reviews.YourReviewContent
import com.app.audio.screen.moviesbasedcategory.MovieBasedCategoryContent
import com.app.audio.screen.specials.SpecialsContent
import com.app.audio.screen.tv.TVContent
import com.app.audio.screen.viewall.ViewAllContent

/**
 * Segments in braces are path arguments; those after "?" are query arguments that may be left out.
 * The builders never read route, so any object could call any builder. The graph calls each
 * builder through its matching object, and each pattern here must keep the same shape as its
 * builder's string.
 */
sealed class HomeScreen(val route: String) {
    object MovieDetails : HomeScreen("movie_details/{movie_id}")
    object ViewAll : HomeScreen("view_all/{view_all_type}/{id}?title={title}")
    object Category : HomeScreen("category/{id}?title={title}")
    object AddPlayList : HomeScreen("add_play_list/{movie_id}")
    object CreatePlayList : HomeScreen("create_play_list")
    object ReviewList : HomeScreen("review_list/{movie_id}")
    /**
     * review_no is handed to YourReviewContent as its rating parameter, not as a review id.
     */
    object YourReview : HomeScreen("your_review/{movie_id}/{review_no}")

    /**
     * Ids go in unencoded, which is fine because an Int holds no '/' or '?'. For example,
     * getMovieDetailsRoute(42) gives movie_details/42, and the IntType argument parses that back
     * to 42.
     */
    fun getMovieDetailsRoute(movieId: Int) = "movie_details/$movieId"
    /**
     * Only title is encoded. "Rock & Roll/Live" becomes Rock%20%26%20Roll%2FLive, so its '&' can't
     * end the query value and its '/' can't add a path segment. viewAllType goes in raw, so it
     * must not contain '/' or '?' if the route is to match.
     */
    fun getViewAllRoute(viewAllType: String, id: Int, title: String) = "view_all/$viewAllType/$id?title=${Uri.encode(title)}"
    fun getCategoryRoute(id: Int, title: String) = "category/$id?title=${Uri.encode(title)}"
    fun getAddPlayListRoute(movieId: Int) = "add_play_list/$movieId"
    fun getReviewListRoute(movieId: Int) = "review_list/$movieId"
    fun getYourReviewRoute(movieId: Int, reviewNo: Int) = "your_review/$movieId/$reviewNo"
}

/**
 * The graph under the bottom bar: its five tabs and the screens they open. Its route is
 * HOME_GRAPH, so navigating to HOME_GRAPH inside it (from the menu or after a login there) starts
 * again at the Home tab.
 */
@Composable
fun HomeNavGraph(navController: NavHostController) {
    NavHost(navController = navController, route = HOME_GRAPH, startDestination = BottomBarItem.Home.route) {

        // The Home tab's menu button goes to the Profile tab through switchTabs rather than
        // navigate. Its watchlist button opens the add-to-playlist screen for the tapped movie's
        // id.
        composable(route = BottomBarItem.Home.route) {
            HomeContent(
                onMovieDetails = { id -> navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(id)) },
                onMenuClicked = { navController.switchTabs(BottomBarItem.Profile.route) },
                onViewAll = { type, id, title -> navController.navigate(HomeScreen.ViewAll.getViewAllRoute(type, id, title)) },
                onCategory = { id, title -> navController.navigate(HomeScreen.Category.getCategoryRoute(id, title)) },
                onGoPremiumClicked = { navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0)) },
                onAddWatchlist = { id -> navController.navigate(HomeScreen.AddPlayList.getAddPlayListRoute(id)) }
            )
        }

        // The Search tab shows DiscoverContent. Its callbacks match Home's, except that details
        // arrive through onAudioDetails and there is no watchlist callback.
        composable(route = BottomBarItem.Search.route) {
            DiscoverContent(
                onViewAll = { type, id, title -> navController.navigate(HomeScreen.ViewAll.getViewAllRoute(type, id, title)) },
                onAudioDetails = { id -> navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(id)) },
                onMenuClicked = { navController.switchTabs(BottomBarItem.Profile.route) },
                onGoPremiumClicked = { navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0)) },
                onCategory = { id, title -> navController.navigate(HomeScreen.Category.getCategoryRoute(id, title)) }
            )
        }

        // Specials and TV take only the details, view-all and premium callbacks, so neither leads
        // to a category screen or the menu.
        composable(route = BottomBarItem.Specials.route) {
            SpecialsContent(
                onMovieDetails = { id -> navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(id)) },
                onViewAll = { type, id, title -> navController.navigate(HomeScreen.ViewAll.getViewAllRoute(type, id, title)) },
                onGoPremiumClicked = { navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0)) }
            )
        }

        composable(route = BottomBarItem.TV.route) {
            TVContent(
                onMovieDetails = { id -> navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(id)) },
                onViewAll = { type, id, title -> navController.navigate(HomeScreen.ViewAll.getViewAllRoute(type, id, title)) },
                onGoPremiumClicked = { navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(0)) }
            )
        }

        // Adds the menu graph's destinations to this same host. That is why the MenuScreen routes
        // used here resolve on this controller: the subscription plans for every premium button,
        // and Downloads from the details screen.
        menuNavGraph(navController)

        // movie_id has no default, so only a route whose segment parses as an Int matches. The ?:
        // 0 below applies only when the entry carries no arguments.
        composable(
            route = HomeScreen.MovieDetails.route,
            arguments = listOf(navArgument(name = "movie_id") { type = NavType.IntType })
        ) {
            // onSubscriptionPlan passes the movie's id to the plan route, whereas every tab's
            // premium button passes 0. onOpenDownloadList opens the menu graph's Downloads screen
            // on top of the details.
            MovieDetailsContent(
                movieId = it.arguments?.getInt("movie_id") ?: 0,
                onBackPressed = { navController.popBackStack() },
                onPlay = {},
                onAddPlayList = { movieId -> navController.navigate(HomeScreen.AddPlayList.getAddPlayListRoute(movieId)) },
                onYourReviewClicked = { movieId, movieReviewNo ->
                    navController.navigate(HomeScreen.YourReview.getYourReviewRoute(movieId, movieReviewNo))
                },
                onReviewViewAllClicked = { movieId -> navController.navigate(HomeScreen.ReviewList.getReviewListRoute(movieId)) },
                onSubscriptionPlan = { movieId -> navController.navigate(MenuScreen.SubscriptionPlan.getSubscriptionPlanRoute(movieId)) },
                onViewAll = { type, id, name -> navController.navigate(HomeScreen.ViewAll.getViewAllRoute(type, id, name)) },
                onOpenDownloadList = { navController.navigate(MenuScreen.Downloads.route) }
            )
        }

        // view_all_type and id are required, and title defaults to "". A missing id falls back to
        // -1 here, but to 0 on the other screens.
        composable(
            route = HomeScreen.ViewAll.route,
            arguments = listOf(
                navArgument(name = "view_all_type") { type = NavType.StringType },
                navArgument(name = "id") { type = NavType.IntType },
                navArgument(name = "title") { type = NavType.StringType; defaultValue = "" }
            )
        ) { entry ->
            ViewAllContent(
                viewAllType = entry.arguments?.getString("view_all_type") ?: "",
                id = entry.arguments?.getInt("id") ?: -1,
                title = entry.arguments?.getString("title") ?: "",
                onBackPressed = { navController.popBackStack() },
                onAudioDetails = { id -> navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(id)) }
            )
        }

        // Same shape as ViewAll without the type: id is required and title is optional. The
        // category screen leads on to details or to a view-all list.
        composable(
            route = HomeScreen.Category.route,
            arguments = listOf(
                navArgument(name = "id") { type = NavType.IntType },
                navArgument(name = "title") { type = NavType.StringType; defaultValue = "" }
            )
        ) { entry ->
            MovieBasedCategoryContent(
                id = entry.arguments?.getInt("id") ?: 0,
                title = entry.arguments?.getString("title") ?: "",
                onMovieDetails = { id -> navController.navigate(HomeScreen.MovieDetails.getMovieDetailsRoute(id)) },
                onViewAll = { type, id, title -> navController.navigate(HomeScreen.ViewAll.getViewAllRoute(type, id, title)) },
                onBackPressed = { navController.popBackStack() }
            )
        }

        composable(
            route = HomeScreen.AddPlayList.route,
            arguments = listOf(navArgument(name = "movie_id") { type = NavType.IntType })
        ) {
            // Opens CreatePlayList above itself, so back from the create screen returns here to
            // the same movie's playlists.
            AddPlayListContent(
                movieId = it.arguments?.getInt("movie_id") ?: 0,
                onBackPressed = { navController.popBackStack() },
                onCreatePlayList = { navController.navigate(HomeScreen.CreatePlayList.route) }
            )
        }

        composable(route = HomeScreen.CreatePlayList.route) {
            CreatePlayListContent(onBackPressed = { navController.popBackStack() })
        }

        composable(
            route = HomeScreen.ReviewList.route,
            arguments = listOf(navArgument(name = "movie_id") { type = NavType.IntType })
        ) {
            // Only back is wired; this list opens no other screen.
            ReviewListContent(movieId = it.arguments?.getInt("movie_id") ?: 0, onBackPressed = { navController.popBackStack() })
        }

        composable(
            route = HomeScreen.YourReview.route,
            arguments = listOf(
                navArgument(name = "movie_id") { type = NavType.IntType },
                navArgument(name = "review_no") { type = NavType.IntType }
            )
        ) {
            // Both arguments are required IntTypes; if the entry has no arguments, each falls back
            // to 0.
            YourReviewContent(
                movieId = it.arguments?.getInt("movie_id") ?: 0,
                rating = it.arguments?.getInt("review_no") ?: 0,
                onBackPressed = { navController.popBackStack() }
            )
        }
    }
}
