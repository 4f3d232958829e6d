package com.app.audio.screen.specials

import com.app.audio.network.model.response.MCollectionGetAllResponse
import com.app.audio.network.model.response.Movie

interface SpecialsContract {

    /**
     * The screen sends no events: SpecialsVM loads everything when it is created.
     */
    data class State(
        val goPremium: Boolean = false,
        val upgrade: Boolean = false,
        val banners: List<Movie> = ArrayList(),
        val moviesCollections: List<MCollectionGetAllResponse.Content> = ArrayList(),
        val isPremiumUser: Boolean = false
    )
}
