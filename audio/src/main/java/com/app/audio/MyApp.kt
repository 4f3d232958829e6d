package com.app.audio

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.map.Mapper
import com.kdownloader.KDownloader
import dagger.hilt.android.HiltAndroidApp

/** The application: Hilt's root, and the one downloader that MainActivity and the screens share. */
@HiltAndroidApp(Application::class)
class MyApp : Hilt_MyApp(), ImageLoaderFactory {
    lateinit var kDownloader: KDownloader

    override fun onCreate() {
        super.onCreate()
        kDownloader = KDownloader.create(this)
    }

    /**
     * The image loader of every screen. The screens name the images' fixed hosts; the system
     * property image.base.url points those hosts at another server.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this).components {
        add(Mapper<String, String> { url, _ ->
            System.getProperty("image.base.url")?.let { url.replace(Regex("^https://(cdn|media|images)\\.example/"), it.trimEnd('/') + "/") }
        })
    }.build()
}
