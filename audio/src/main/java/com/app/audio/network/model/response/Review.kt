/*
 * A movie review with its rating and text, plus a trimmed record of its author.
 */
package com.app.audio.network.model.response

data class Review(
    val id: Int? = null,
    val rating: Int? = null,
    val reviewComments: String? = null,
    val createdOn: String? = null,
    val user: ReviewUser? = null
)

data class ReviewUser(val userId: Long? = null, val firstName: String? = null, val userImageName: String? = null)
