// Stand-in for the KDownloader library (served by no registry here): it fetches each enqueued URL
// into a file over HTTP on a thread of its own and reports each download's Status by the id that
// enqueue returned. Statuses live in memory, so an id from before a restart reads FAILED.
package com.kdownloader

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class KDownloader private constructor() {
    private val statuses = ConcurrentHashMap<Int, Status>()
    private val lastId = AtomicInteger()

    fun newRequestBuilder(url: String, dirPath: String, fileName: String) =
        DownloadRequest.Builder(url, dirPath, fileName)

    fun enqueue(request: DownloadRequest): Int {
        val id = lastId.incrementAndGet()
        statuses[id] = Status.QUEUED
        Thread {
            statuses[id] = Status.RUNNING
            statuses[id] = try {
                download(request)
                Status.COMPLETED
            } catch (e: Exception) {
                Status.FAILED
            }
        }.apply { isDaemon = true }.start()
        return id
    }

    fun status(id: Int): Status = statuses[id] ?: Status.FAILED

    private fun download(request: DownloadRequest) {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) error("HTTP ${connection.responseCode}")
            val file = File(request.dirPath, request.fileName)
            file.parentFile?.mkdirs()
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        fun create(context: Context) = KDownloader()
    }
}

class DownloadRequest(val url: String, val dirPath: String, val fileName: String) {
    class Builder(private val url: String, private val dirPath: String, private val fileName: String) {
        fun build() = DownloadRequest(url, dirPath, fileName)
    }
}
