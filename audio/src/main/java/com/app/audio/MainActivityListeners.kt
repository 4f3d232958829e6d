package com.app.audio

import com.app.audio.navigationGraphs.AUTH_GRAPH
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.FlowCollector

/** When the store has a newer version, starts the immediate update flow through the activity's launcher. */
fun appUpdateCallback(appUpdateManager: AppUpdateManager, activity: MainActivity) =
    OnSuccessListener<AppUpdateInfo> { info ->
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            appUpdateManager.startUpdateFlowForResult(
                info,
                activity.appUpdateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        }
    }

/**
 * Once the session is forced out (its token refresh failed), clears it and shows the login
 * graph with nothing behind it.
 */
fun forceLogoutCollector(activity: MainActivity) = FlowCollector<Boolean> { forceLogout ->
    if (forceLogout) {
        activity.userPreferencesRepository.run {
            saveToken(null)
            saveRefreshToken(null)
            saveLoggedIn(false)
            saveForceLogout(false)
        }
        activity.navController?.let { navController ->
            navController.navigate(AUTH_GRAPH) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
        }
    }
}
