/*
 * User profile fields; userId is a Long, which FavoriteVM narrows to Int for its delete call.
 */
package com.app.audio.network.model.response

data class Profile(
    val userId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val emailId: String? = null,
    val mobile: Long? = null,
    val countryCode: String? = null,
    val gender: String? = null,
    val dob: String? = null,
    val userImagePath: String? = null
)
