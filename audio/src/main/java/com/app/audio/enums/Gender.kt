package com.app.audio.enums

/** The gender ids a profile stores; Utility.getGender turns one into its label. */
enum class Gender(val gender: Int) {
    Male(1),
    Female(2),
    Other(3)
}
