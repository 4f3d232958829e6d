package com.gartavia.blacksheepvalue.services

import android.net.TrafficStats
import android.os.SystemClock

/**
 * Download speed of the whole device, from the bytes received since the previous reading.
 */
class TrafficUtils {
    companion object {
        private var lastBytes = TrafficStats.getTotalRxBytes()
        private var lastTime = SystemClock.elapsedRealtime()

        /**
         * The speed as (value, unit): whole kilobytes per second with " KB", or megabytes with
         * " MB" from 1024 KB/s up. Where the device does not count traffic the speed is 0 KB.
         */
        @Synchronized
        fun getNetworkSpeed(): Pair<Int, String> {
            val bytes = TrafficStats.getTotalRxBytes()
            val time = SystemClock.elapsedRealtime()
            val elapsed = time - lastTime
            val received = if (bytes == TrafficStats.UNSUPPORTED.toLong() || lastBytes == TrafficStats.UNSUPPORTED.toLong()) 0L
                else bytes - lastBytes
            lastBytes = bytes
            lastTime = time
            val kilobytesPerSecond = if (elapsed <= 0 || received <= 0) 0L else received * 1000L / elapsed / 1024L
            return if (kilobytesPerSecond >= 1024) Pair((kilobytesPerSecond / 1024).toInt(), " MB")
            else Pair(kilobytesPerSecond.toInt(), " KB")
        }
    }
}
