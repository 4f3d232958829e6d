/*
 * A single callback that carries a play-or-pause flag to its implementer.
 */
package com.gartavia.blacksheepvalue.detailpage.presenter;

public interface IPlayPausePresenter {
    void onPlayPause(boolean playOrPause);
}
