package com.app.audio.screen.library

/** The library's tabs, by the position TabMenuControl reports for each. */
enum class LibraryTab(val tab: Int) {
    MyPlayList(0),
    Downloads(1),
    History(2)
}
