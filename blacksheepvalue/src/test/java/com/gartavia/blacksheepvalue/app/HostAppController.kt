package com.gartavia.blacksheepvalue.app

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import androidx.media.MediaBrowserServiceCompat
import com.gartavia.blacksheepvalue.audioplayer.MusicService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * AppController started as the host starts it, where Robolectric differs: the VM reports itself as
 * Android's (so Retrofit delivers replies on the main thread, as on a device), and the manifest's
 * content providers (Firebase's start-up provider among them) are created before
 * Application.onCreate; its network is a validated one (the download manager waits for that); and the host binds the app's MusicService for its media browsers (created at
 * the first bind).
 */
class HostAppController : AppController() {
    val musicService: MusicService by lazy { Robolectric.buildService(MusicService::class.java).create().get() }

    override fun onCreate() {
        System.setProperty("java.vm.name", "Dalvik")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        val network = getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        super.onCreate()
        val music by lazy { musicService.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!! }
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, MusicService::class.java),
            object : Binder() { override fun queryLocalInterface(descriptor: String) = music.queryLocalInterface(descriptor) })
    }
}
