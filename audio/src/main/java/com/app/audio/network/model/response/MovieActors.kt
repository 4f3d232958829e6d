/*
 * Cast and crew entries both wrap one Actor with id, name, image and role.
 */
package com.app.audio.network.model.response

data class MovieActors(val actor: Actor? = null)

data class MovieCrew(val actor: Actor? = null)

data class Actor(
    val id: Int? = null,
    val actorName: String? = null,
    val actorImage: String? = null,
    val primaryRole: String? = null
)
