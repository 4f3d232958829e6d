/*
 * Drives a video player screen. On creation it loads a playlist into a state flow and takes the
 * first entry's movie, season and episode ids as current. It then fetches a play URL per media
 * item, and onEvent merges each served URL into the matching playlist entry. A commons-lang3
 * StopWatch measures time spent actually playing: the player callbacks start, suspend, resume or
 * stop it, and its elapsed time is turned into whole minutes. Those minutes, the last seek time
 * and the current ids go into a seek-time request, posted when playback pauses, ends or hits a
 * duration checkpoint.
 */
package com.app.audio.screen.player

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.app.audio.datastore.UserPreferencesRepository
import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.network.model.request.PlayMovieRequest
import com.app.audio.network.model.request.UpdateSeekTimeRequest
import com.app.audio.network.repository.APIRepository
import com.app.audio.utility.Utility
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.apache.commons.lang3.time.StopWatch

@HiltViewModel
class VideoPlayerVM @Inject constructor(
    @ApplicationContext private val context: Context,
    val userPreferencesRepository: UserPreferencesRepository,
    private val apiRepository: APIRepository
) : ViewModel(), VideoPlayerContract {

    /**
     * Set from outside the class and sent as the stop point; it is null in the request if never
     * set.
     */
    var seekTime: Long? = null
    private var isEpisodeClick: Boolean = false
    var episodeClickPosition: Int = 0
    private val _uiState: MutableStateFlow<VideoPlayerContract.State> =
        MutableStateFlow(VideoPlayerContract.State())
    val uiState: StateFlow<VideoPlayerContract.State> = _uiState.asStateFlow()

    private var isMovieAvailableInCountry: Boolean = false
    private var playedDuration: Long = 0
    private val stopWatch: StopWatch = StopWatch()
    private var mExoPlayerFullscreen: Boolean = false

    /**
     * Stays empty until the playlist loads, and seek-time posts are skipped while it is empty or
     * "0".
     */
    var moviePlayId: String = ""
    var seasonId: String = "0"
    private var seasonposition: Int = 0
    var episodeId: String = "0"

    var isSeriesMediaTransition: Boolean = false

    init {
        getPlayUrl()
    }

    private fun getPlayUrl() {
        viewModelScope.launch {
            val list: List<VideoPlayerItem> = getPlayList(viewmodal = this@VideoPlayerVM)
            // With an empty list the ids keep their defaults, so no seek time is posted, but the
            // empty list is still written into the state.
            if (list.isNotEmpty()) {
                val playVideoData = list[0]
                moviePlayId = playVideoData.moviePlayId.toString()
                seasonId = playVideoData.seasonId.toString()
                episodeId = playVideoData.episodeId.toString()
            }

            _uiState.update {
                it.copy(playList = list)
            }
        }
    }


    fun updateSeekTimeAPI(requestDtls: UpdateSeekTimeRequest) {
        // Both an unloaded id and a "0" id skip the post entirely.
        if (moviePlayId.isNotEmpty() && moviePlayId != "0") {
            val curDate = Date(System.currentTimeMillis())
            val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())

            GlobalScope.launch {
                apiRepository.updateSeekTime(moviePlayId, requestDtls).collect(seekTimeCollector)
            }

        }
    }

    private fun postSeekTime(): UpdateSeekTimeRequest {
        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
        // watch_time is written in GMT, while time_zone in the request carries the device's
        // default zone id.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val watchtime: String = dateFormat.format(Date())
        val sId = seasonId
        val deviceName = Build.MODEL
        val epsId = episodeId

        return UpdateSeekTimeRequest(
            country = "india",
            device_name = deviceName,
            ipaddress = "127.0.0.1",
            watch_os = "android",
            watch_time = watchtime,
            stop_point = seekTime?.toString(),
            duration = playedDuration.toString(),
            time_zone = TimeZone.getDefault().id,
            season_id = sId,
            episode_id = epsId,
            version_code = "4.0.48"
        )
    }


    fun whenEndState() {
        // Integer division keeps only whole minutes. For example, 150000 ms gives 150 s and then 2
        // minutes, and anything under 60000 ms gives 0.
        playedDuration =
            if ((stopWatch.time / 1000) / 60 > 0) (stopWatch.time / 1000) / 60 else 0

        // Minutes are taken while the watch may still run, the report is sent, and only then is
        // the watch stopped; a later play restarts it from zero in isPlayingChanged.
        val playDurationRequest = postSeekTime()
        updateSeekTimeAPI(playDurationRequest)

        if (stopWatch.isStarted)
            stopWatch.stop()

        Log.e("CHOLA", "whenEndState :" + playedDuration)

    }

    /**
     * Stops the watch and records its minutes, but unlike whenEndState posts nothing.
     */
    fun timeStateEnded() {
        if (stopWatch.isStarted)
            stopWatch.stop()

        playedDuration =
            if ((stopWatch.time / 1000) / 60 > 0) (stopWatch.time / 1000) / 60 else 0

        Log.e("CHOLA", "timeStateEnded :" + playedDuration)
    }

    fun isPlayingChanged(isPlaying: Boolean) {

        if (isPlaying) {
            // StopWatch counts both running and suspended as started. A fresh or stopped watch is
            // therefore reset and started from zero, while a suspended one is resumed below and
            // keeps its earlier time.
            if (!stopWatch.isStarted) {
                stopWatch.reset()
                stopWatch.start()
            }
            if (stopWatch.isSuspended) {
                stopWatch.resume()
            }
            if (stopWatch.isStopped) {
                stopWatch.start()
            }

            playedDuration =
                if ((stopWatch.time / 1000) / 60 > 0) (stopWatch.time / 1000) / 60 else 0

            Log.e("CHOLA", "isPlayingChanged :" + playedDuration)
        }
    }

    fun timeWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (!playWhenReady) {
            // Any exception while suspending or posting is dropped, so this callback never throws
            // to the player.
            try {
                // Suspending freezes the elapsed time so the pause itself is not counted; the
                // minutes so far are then posted.
                if (stopWatch.isStarted && !stopWatch.isSuspended)
                    stopWatch.suspend()

                playedDuration =
                    if ((stopWatch.time / 1000) / 60 > 0) (stopWatch.time / 1000) / 60 else 0

                Log.e("CHOLA", "timeWhenReadyChanged :" + playedDuration)

                val playDurationRequest = postSeekTime()
                updateSeekTimeAPI(playDurationRequest)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts the minutes since the previous checkpoint. After stop the watch is no longer started,
     * so it is reset and restarted from zero, and each call reports only its own segment.
     */
    fun playDurationCalculation() {

        playedDuration =
            if ((stopWatch.time / 1000) / 60 > 0) (stopWatch.time / 1000) / 60 else 0

        if (stopWatch.isStarted) {
            stopWatch.stop()
        }
        val playDurationRequest = postSeekTime()
        updateSeekTimeAPI(playDurationRequest)

        if (!stopWatch.isStarted) {
            stopWatch.reset()
            stopWatch.start()
        }

    }

    override fun onEvent(event: VideoPlayerContract.Event) {
        when (event) {
            // The served URL goes to the entry it was asked for, if that entry has none.
            is VideoPlayerContract.Event.MovieUrlChanged -> _uiState.update { state ->
                state.copy(playList = state.playList.map {
                    // Ids are compared as strings, since the entry's ids are converted with
                    // toString before matching the event's.
                    if (it.url.isEmpty() && it.seasonId.toString() == event.seasonId &&
                        it.episodeId.toString() == event.episodeId) it.copy(url = event.url) else it
                })
            }
        }
    }

    fun getMovieUrl(mediaItem: MediaItem?) {
        // mediaId has the form "movieId/seasonId/episodeId"
        val mediaId = mediaItem?.mediaId?.split("/")
        // For example, "12/3/7" gives movie 12, season "3" and episode "7". Each part must be
        // numeric, or toInt throws.
        if (mediaId != null && mediaId.isNotEmpty() && mediaId.size >= 3) {
            val movieId = mediaId[0].toInt()
            // The current ids change before the request, so later seek-time posts carry this
            // episode.
            seasonId = mediaId[1]
            episodeId = mediaId[2]
            viewModelScope.launch {
                val request =
                    PlayMovieRequest(
                        episodeId = episodeId.toInt(),
                        deviceId = Utility().getDeviceId(context),
                        movieId = movieId,
                        seasonId = seasonId.toInt()
                    )
                // The collector is built with this view model and receives each response of the
                // play request.
                apiRepository.playMovie(request).collect(movieUrlCollector(this@VideoPlayerVM))
            }
        }
    }
}
