package com.app.audio.enums

/** Which list the view-all screen pages through. */
enum class ViewAllType(val type: String) {
    Trending("trending"),
    TopTenList("top_ten_list"),
    MovieCollection("movie_collection")
}
