package com.app.audio.enums

/** How a header's toggle shows a list: as rows or as a grid. */
enum class ViewType(val type: Int) {
    List(0),
    Grid(1)
}
