package com.app.audio

import android.app.Application
import com.kdownloader.KDownloader
import dagger.hilt.android.HiltAndroidApp

/** The application: Hilt's root, and the one downloader that MainActivity and the screens share. */
@HiltAndroidApp(Application::class)
class MyApp : Hilt_MyApp() {
    lateinit var kDownloader: KDownloader

    override fun onCreate() {
        super.onCreate()
        kDownloader = KDownloader.create(this)
    }
}
