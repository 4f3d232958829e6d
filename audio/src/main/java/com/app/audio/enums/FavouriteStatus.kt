package com.app.audio.enums

/** A movie's isFavourite flag as the server sends it. */
enum class FavouriteStatus(val favourite: String) {
    Favourite("Y"),
    UnFavourite("N")
}
