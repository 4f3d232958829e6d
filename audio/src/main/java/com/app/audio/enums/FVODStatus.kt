package com.app.audio.enums

/** A movie's fvodEnabled / tvodEnabled / svodEnabled flag as the server sends it. */
enum class FVODStatus(val status: String) {
    Yes("Y"),
    No("N")
}
