/*
 * Callback reporting that the video at pos was favourited or unfavourited.
 */
package com.gartavia.blacksheepvalue.interfaces;

public interface FavouriteVideo {

    void favouriteOrUnfavouriteVideos(int pos,boolean isFavouriteAdded);

}
