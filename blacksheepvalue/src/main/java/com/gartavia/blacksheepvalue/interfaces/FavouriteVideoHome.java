/*
 * Same favourite callback, but it also carries a parentIndex alongside the position.
 */
package com.gartavia.blacksheepvalue.interfaces;

public interface FavouriteVideoHome {

    void favouriteOrUnfavouriteVideos(int pos,boolean isFavouriteAdded,int parentIndex);
}
