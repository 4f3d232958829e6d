package com.gartavia.blacksheepvalue.app

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * AppController started as the host starts it: the manifest's content providers (Firebase's start-up
 * provider among them) are created before Application.onCreate, which Robolectric leaves out.
 */
class HostAppController : AppController() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }
}
