/*
 * Category and genre entries; a genre may carry a background colour string.
 */
package com.app.audio.network.model.response

data class Categories(val id: Int = 0, val name: String = "")

data class Genre(val id: Int = 0, val genreName: String = "", val bgColor: String? = null)
