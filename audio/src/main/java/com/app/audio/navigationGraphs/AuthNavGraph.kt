package com.app.audio.navigationGraphs

import android.net.Uri
import com.app.audio.screen.staticcontent.StaticContent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.app.audio.screen.login.CountryCodePicker
import com.app.audio.screen.login.LoginContent
import com.app.audio.screen.otp.OTPContent
import com.app.audio.screen.profile.profilecompletion.ProfileCompletionContent
import com.app.ccp.Country

sealed class AuthScreen(val route: String) {
    object Login : AuthScreen("login")
    object CountryPicker : AuthScreen("country_picker")
    object OTP : AuthScreen(
        "otp?login_source={login_source}&username={username}&phone_code={phone_code}" +
            "&mobile_number={mobile_number}&email={email}"
    )
    object ProfileCompletion : AuthScreen("profile_completion")
    object TermsAndConditions : AuthScreen("terms_and_conditions")

    /**
     * The values travel encoded, so a phone code's "+" and an e-mail's "@" arrive as they were
     * typed.
     */
    fun getOTPRoute(loginSource: String, username: String, phoneCode: String, mobileNumber: String, email: String) =
        "otp?login_source=${Uri.encode(loginSource)}&username=${Uri.encode(username)}" +
            "&phone_code=${Uri.encode(phoneCode)}&mobile_number=${Uri.encode(mobileNumber)}&email=${Uri.encode(email)}"
}

/** The key under which the country picker hands the chosen country's name back to the login screen. */
const val COUNTRY_NAME = "country_name"

/**
 * Login by mobile number or e-mail, the country picker, the OTP check and the profile form of a
 * first login. It stands in the root graph and, for a login after logout, in the menu graph.
 */
fun NavGraphBuilder.authNavGraph(navController: NavHostController) {
    navigation(route = AUTH_GRAPH, startDestination = AuthScreen.Login.route) {

        composable(route = AuthScreen.Login.route) { entry ->
            // The country the picker handed back, else the list's first (India).
            val countries = Country()
            val countryName = entry.savedStateHandle.get<String>(COUNTRY_NAME)
            LoginContent(
                data = countries.firstOrNull { it.cNames == countryName } ?: countries[0],
                onOTP = { loginSource, username, phoneCode, mobileNumber, email ->
                    navController.navigate(AuthScreen.OTP.getOTPRoute(loginSource, username, phoneCode, mobileNumber, email))
                },
                onCountry = { navController.navigate(AuthScreen.CountryPicker.route) },
                onTermsAndConditions = { navController.navigate(AuthScreen.TermsAndConditions.route) }
            )
        }

        composable(route = AuthScreen.CountryPicker.route) {
            CountryCodePicker(
                onBackPressed = { navController.popBackStack() },
                onItemSelected = { countryData ->
                    navController.previousBackStackEntry?.savedStateHandle?.set(COUNTRY_NAME, countryData.cNames)
                    navController.popBackStack()
                }
            )
        }

        composable(
            route = AuthScreen.OTP.route,
            arguments = listOf("login_source", "username", "phone_code", "mobile_number", "email").map {
                navArgument(name = it) { type = NavType.StringType; defaultValue = "" }
            }
        ) { entry ->
            val argument = { name: String -> entry.arguments?.getString(name) ?: "" }
            OTPContent(
                loginSource = argument("login_source"),
                username = argument("username"),
                phoneCode = argument("phone_code"),
                mobileNumber = argument("mobile_number"),
                email = argument("email"),
                onBackPressed = { navController.popBackStack() },
                onHome = {
                    navController.navigate(HOME_GRAPH) { popUpTo(AUTH_GRAPH) { inclusive = true } }
                },
                // Signed in: back leaves the form instead of returning to the login.
                onProfileCompletion = {
                    navController.navigate(AuthScreen.ProfileCompletion.route) {
                        popUpTo(AuthScreen.Login.route) { inclusive = true }
                    }
                }
            )
        }

        composable(route = AuthScreen.ProfileCompletion.route) {
            ProfileCompletionContent(
                onProfileCompletion = {
                    navController.navigate(HOME_GRAPH) { popUpTo(AUTH_GRAPH) { inclusive = true } }
                }
            )
        }

        composable(route = AuthScreen.TermsAndConditions.route) {
            StaticContent(type = "terms-and-conditions", onBackPressed = { navController.popBackStack() })
        }
    }
}
