package com.gartavia.blacksheepvalue.app

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * AppController started as the host starts it, where Robolectric differs: the VM reports itself as
 * Android's (so Retrofit delivers replies on the main thread, as on a device), and the manifest's
 * content providers (Firebase's start-up provider among them) are created before
 * Application.onCreate.
 */
class HostAppController : AppController() {
    override fun onCreate() {
        System.setProperty("java.vm.name", "Dalvik")
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }
}
