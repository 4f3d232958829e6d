package com.app.audio.screen.player

import com.app.audio.datastore.VideoPlayerItem
import com.app.audio.network.APIStatus
import com.app.audio.network.Response
import com.app.audio.network.model.response.PlayMovieResponse
import com.app.audio.network.model.response.SeekTimeResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** The play list that the screen which started the player saved. */
suspend fun getPlayList(viewmodal: VideoPlayerVM): List<VideoPlayerItem> =
    viewmodal.userPreferencesRepository.playList.first()

/** A seek-time report needs no answer: the next one is sent whatever this one gave. */
val seekTimeCollector = FlowCollector<Response<SeekTimeResponse>> { }

/**
 * The server's play call answers the play's id, to which the seek times are sent, and the URL to
 * play, which goes to the entry asked for (the season and episode the view model holds now).
 */
fun movieUrlCollector(vm: VideoPlayerVM): FlowCollector<Response<PlayMovieResponse>> {
    val seasonId = vm.seasonId
    val episodeId = vm.episodeId
    return FlowCollector { response ->
        if (response.status == APIStatus.SUCCESS) {
            response.data?.moviePlayId?.let { vm.moviePlayId = it.toString() }
            response.data?.url?.let { vm.onEvent(VideoPlayerContract.Event.MovieUrlChanged(seasonId, episodeId, it)) }
        }
    }
}
