/*
 * Holds fixed filter and sort strings for content searches, each made of comma-separated terms.
 * Entries carry no behaviour: some are whole queries, some are fragments to append, and some are
 * templates whose placeholders must be filled before use.
 */
package com.app.audio.enums

enum class SearchQuery(val query: String){
    /**
     * SortByRating, SortByDate, GenresFilter, LangFilter and TopTenMoviesRadio begin with a comma,
     * so they only join cleanly when appended after another fragment such as CommonSearchKey.
     */
    SortByRating(",avgRating-"),
    SortByDate(",releaseDate-"),
    CommonSearchKey("active:Y,androidEnabled:Y"),
    StreamNowBanner("featured:Y,releaseDate-,streamingStartDate-"),
    StreamNowBannerRadio("featured:Y,androidEnabled:Y,releaseDate-,streamingStartDate-,movieType:Live"),
    MovieSearchAvg("avgRating>3,active:Y,androidEnabled:Y"),
    ZettaMovieOriginal("movieType:Movie,active:Y,androidEnabled:Y,streamingStartDate-"),
    ShortFilms("movieType:Live,active:Y,androidEnabled:Y"),
    WebSeries("movieType:Series,active:Y,androidEnabled:Y"),
    StagPlays("movieType:StagePlays,active:Y,androidEnabled:Y"),
    Documentary("movieType:Documentary,active:Y,androidEnabled:Y"),
    MusicVideos("movieType:MusicVideo,active:Y,androidEnabled:Y"),
    /**
     * GenresFilter and LangFilter end at '=' with no value, so the value list has to be
     * concatenated after them.
     */
    GenresFilter(",movieGenresDSgenreIdLIST="),
    LatestTamilMovies("active:Y,androidEnabled:Y,primaryLanguage:Tamil"),
    /**
     * The StreamNow entries hold a bare type value with no key, the same values that follow
     * movieType: above, so the key must come from where they are used.
     */
    StreamNow("Movie"),
    StreamNowWebseries("Series"),
    StreamNowShortFilms("Live"),
    StreamNowStagePlays("StagePlays"),
    StreamNowDocumentary("Documentary"),
    StreamNowMusicVideos("MusicVideo"),
    LangFilter(",primaryLanguageLISTSTR="),
    TopTenMovie("androidEnabled:Y,active:Y,avgRating>3,movieId>0,avgRating-,releaseDate-"),
    BestOfRJs("featured:Y,ordering+"),
    TopTenMoviesRadio(",releaseDate-,streamingStartDate-,movieType:Live"),
    /**
     * Entries holding %s or %d are format templates, and %d takes only an integer argument under
     * String.format.
     */
    DiscoverSearch("movieNameLIKE=%s,androidEnabled:Y,active:Y,releaseDate-,streamingStartDate-"),
    MyPlayListSearch("userId:%s,createdOn-"),
    BestOfRJsMovie("active:Y,movieActorsDSactorId:%s;movieId>0,releaseDate-"),
    PopularSearches("androidEnabled:Y,active:Y,movieViews>-1,movieId>0,movieViews-,releaseDate-"),
    RadioCollection("contentType:Live,active:Y,ordering+"),
    /**
     * Some queries are identical: Categories and BestOfRJs, PopularSearches and
     * TrendingNowWithoutCategory, so a lookup by query string cannot tell them apart.
     */
    Categories("featured:Y,ordering+"),
    TrendingNow("androidEnabled:Y,active:Y,categoryId:%d,movieViews>-1,movieId>0,movieViews-,releaseDate-"),
    SpecialsHomeBanner("androidEnabled:Y,active:Y,categoryId:14,featured:Y,movieId>0,releaseDate-"),
    SpecialsCollection("categoryId:14,active:Y,ordering+"),
    TVHomeBanner("androidEnabled:Y,active:Y,categoryId:24,featured:Y,movieId>0,releaseDate-"),
    TVCollection("categoryId:24,active:Y,ordering+"),
    ShowsCollection("categoryId:17,active:Y,ordering+"),
    TrendingNowWithoutCategory("androidEnabled:Y,active:Y,movieViews>-1,movieId>0,movieViews-,releaseDate-"),
    MovieCollectionWithoutCategory("active:Y,ordering+"),
    MovieCollection("categoryId:%d,active:Y,ordering+"),
    MovieCollectionForHomeScreen("homepageEnabled:Y,active:Y,ordering+"),
    HomeBanner("androidEnabled:Y,active:Y,categoryId:%d,featured:Y,movieId>0,releaseDate-"),
    HomeBannerWithoutCategory("homepageEnabled:Y,androidEnabled:Y,active:Y,featured:Y,movieId>0,releaseDate-"),
    Recommended("androidEnabled:Y,active:Y,movieGenresDSgenreIdLIST=%s;movieId>0"),
    RecommendedWithoutCategory("androidEnabled:Y,active:Y,categoryId:%d,movieId>0"),
    BannerBasedCategory("androidEnabled:Y,active:Y,categoryId:%d,featured:Y,movieId>0,releaseDate-"),
    CollectionBasedCategory("categoryId:%d,active:Y,ordering+"),
    AdZones("code:%s,createdOn-")
}
