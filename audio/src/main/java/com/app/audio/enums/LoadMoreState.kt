package com.app.audio.enums

/** Paging state of a list: IDLE asks for the next page, LOADING waits for it, END has had the last one. */
enum class LoadMoreState {
    IDLE,
    LOADING,
    END
}
