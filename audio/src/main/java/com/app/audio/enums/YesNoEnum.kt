package com.app.audio.enums

/** The "Y"/"N" flags of the server's models (isPrivate, tvodEnabled, ...). */
enum class YesNoEnum(val status: String) {
    Yes("Y"),
    No("N")
}
