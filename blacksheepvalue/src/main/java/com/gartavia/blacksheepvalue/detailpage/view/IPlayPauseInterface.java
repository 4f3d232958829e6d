/*
 * Single callback that passes one boolean to onPlayPause.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

public interface IPlayPauseInterface {
    void onPlayPause(boolean value);
}
