package com.app.audio.datastore

/**
 * One entry of the saved play list (stored as JSON by UserPreferencesRepository.savePlayList).
 */
data class VideoPlayerItem(
    val moviePlayId: Int = 0,
    val seasonId: Int = 0,
    val episodeId: Int = 0
)
