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

        composable(route = AuthScreen.Login.route) {
            // LoginContent(Country data, onOTP -> getOTPRoute, onCountry -> CountryPicker,
            // onTermsAndConditions -> TermsAndConditions) comes in with LoginVM.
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
        ) {
            // OTPContent(the five arguments, onBackPressed, onHome -> HOME_GRAPH,
            // onProfileCompletion -> ProfileCompletion) comes in with OTPVM.
        }

        composable(route = AuthScreen.ProfileCompletion.route) {
            // ProfileCompletionContent(onProfileCompletion -> HOME_GRAPH) comes in with
            // ProfileCompletionVM.
        }

        composable(route = AuthScreen.TermsAndConditions.route) {
            StaticContent(type = "terms-and-conditions", onBackPressed = { navController.popBackStack() })
        }
    }
}
