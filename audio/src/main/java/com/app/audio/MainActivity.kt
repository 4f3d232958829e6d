/*
 * Hosts the app's Compose UI and keeps the stored download list in step with the downloader. On
 * creation it first drops unfinished downloads from preferences. It then starts a timer that,
 * every two seconds, reads the stored list, asks the downloader for the status of each unfinished
 * entry and writes the list back. It also asks for notification permission, checks for app
 * updates, collects the force-logout flow and sets the navigation graph as content. Payment
 * results are saved through the same repository, and the timer is cancelled in onDestroy.
 */
package com.app.audio

import android.Manifest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.navigationGraphs.RootNavigationGraph
import com.app.audio.theme.BlackSheepTheme
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.kdownloader.KDownloader
import com.kdownloader.Status
import com.razorpay.PaymentResultListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity(), PaymentResultListener {
    /**
     * Assigned inside composition, so it is null until setContent has composed for the first time.
     */
    var navController: NavHostController? = null

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository
    /**
     * The polling task runs on this timer's own background thread, not the main thread.
     */
    private val timer = Timer()

    private lateinit var kDownloader: KDownloader

    /**
     * The result callback is empty, so a grant or a denial changes nothing here.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

    val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the application class is not MyApp. kDownloader must be set
        // before runTimer, because the first poll fires at once.
        val appContext = applicationContext as MyApp
        kDownloader = appContext.kDownloader

        //change the control of volume button to media
        volumeControlStream = AudioManager.STREAM_MUSIC

        // Pruning runs before the timer starts, so the first poll only sees entries that survived
        // the filter.
        removeUndefinedDownload()
        runTimer()
        askNotificationPermission()
        checkAppUpdates()
        observerLogout()

        setContent {
            BlackSheepTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    navController = rememberNavController()
                    navController?.let { RootNavigationGraph(it) }
                }
            }
        }

    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onPaymentSuccess(data: String) {
        lifecycleScope.launch {
            // Success is stored with code 0, while onPaymentError stores the code it receives.
            userPreferencesRepository.savePaymentListener(true, data, 0)
        }
    }

    override fun onPaymentError(code: Int, data: String) {
        lifecycleScope.launch {
            userPreferencesRepository.savePaymentListener(false, data, code)
        }
    }

    /**
     * keep only completed downloads, dropping unfinished ones
     */
    private fun removeUndefinedDownload(){
        // Blocks the calling thread until the downloads flow emits its first value.
        var downloadList = runBlocking {
            userPreferencesRepository.downloads.first()
        }

        // Example: three stored entries, one of them COMPLETED and two in any other status, leave
        // a saved list of one.
        val completedDownload = downloadList.filter {
            it.downloadStatus == Status.COMPLETED
        }

        runBlocking {
            userPreferencesRepository.saveDownload(completedDownload)
        }
    }

    /**
     * Run timer every 2 sec
     **/
    private fun runTimer() {
        // Initial delay 0 and period 2000 ms. Fixed-rate scheduling runs delayed executions back
        // to back to catch up.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                updateDownloadStatus()
            }
        }, 0, 2000)
    }

    private fun updateDownloadStatus() {
        val downloadList = runBlocking {
            userPreferencesRepository.downloads.first()
        }.map { it.copy() }
        downloadList.forEach {
            if (it.downloadStatus != Status.COMPLETED) {
                // Entries with no downloadId keep their stored status.
                it.downloadId?.let { downloadId ->
                    it.downloadStatus = kDownloader.status(downloadId)
                }
            }
        }
        // The write is launched in lifecycleScope, so it is cancelled once the activity is
        // destroyed.
        lifecycleScope.launch {
            userPreferencesRepository.updateDownload(downloadList)
        }
    }

    /**
     * function to Ask android notification permission
     * **/
    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun checkAppUpdates() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // Task that resolves to the current app update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only a success listener is attached, and it hands the update info to the callback built
        // from the manager and this activity.
        appUpdateInfoTask.addOnSuccessListener(appUpdateCallback(appUpdateManager, this))
    }

    private fun observerLogout(){
        lifecycleScope.launch{
            // Collection lasts until lifecycleScope is cancelled when the activity is destroyed.
            userPreferencesRepository.forceLogout.collect(forceLogoutCollector(this@MainActivity))
        }
    }
}
