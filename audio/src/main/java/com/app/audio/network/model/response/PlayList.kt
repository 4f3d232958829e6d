package com.app.audio.network.model.response

/**
 * isPrivate is "Y" or "N". isExpand is kept on the device only.
 */
data class PlayList(
    val id: Int? = null,
    val name: String? = null,
    val isPrivate: String? = null,
    val movie: List<Movie?>? = null,
    var isExpand: Boolean = false
)
