package com.gartavia.blacksheepvalue.app

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Bundle
import androidx.media.MediaBrowserServiceCompat
import com.gartavia.blacksheepvalue.audioplayer.MusicService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * AppController started as the host starts it, where Robolectric differs: the VM reports itself as
 * Android's (so Retrofit delivers replies on the main thread, as on a device), and the manifest's
 * content providers (Firebase's start-up provider among them) are created before
 * Application.onCreate; its network is a validated one (the download manager waits for that); and the host binds the app's MusicService for its media browsers (created at
 * the first bind). When a test ends, the screens and the music service it left open are closed, as the system
 * would close them, so that none plays or polls on into the next test.
 */
class HostAppController : AppController() {
    private val musicCreated = lazy { Robolectric.buildService(MusicService::class.java).create().get() }
    val musicService: MusicService by musicCreated
    /** The screens that are open, each with its last lifecycle state. */
    val open = LinkedHashMap<Activity, String>()

    override fun onCreate() {
        System.setProperty("java.vm.name", "Dalvik")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        val network = getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { open[activity] = "created" }
            override fun onActivityStarted(activity: Activity) { open[activity] = "started" }
            override fun onActivityResumed(activity: Activity) { open[activity] = "resumed" }
            override fun onActivityPaused(activity: Activity) { open[activity] = "started" }
            override fun onActivityStopped(activity: Activity) { open[activity] = "created" }
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { open.remove(activity) }
        })
        super.onCreate()
        val music by lazy { musicService.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!! }
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, MusicService::class.java),
            object : Binder() { override fun queryLocalInterface(descriptor: String) = music.queryLocalInterface(descriptor) })
    }

    override fun onTerminate() {
        val system = ShadowInstrumentation.getInstrumentation()
        for ((activity, state) in open.toList().reversed()) {
            if (state == "resumed") system.callActivityOnPause(activity)
            if (state != "created") system.callActivityOnStop(activity)
            system.callActivityOnDestroy(activity)
        }
        if (musicCreated.isInitialized()) musicService.onDestroy()
        MusicService.setIsPlaying(false) // also set by screens with no service (an audio link)
        super.onTerminate()
    }
}
