/*
 * Relays a play-or-pause flag unchanged to the IPlayPauseInterface given at construction; it keeps
 * no other state.
 */
package com.gartavia.blacksheepvalue.detailpage.presenter;

import com.gartavia.blacksheepvalue.detailpage.view.IPlayPauseInterface;

public class PlayPausePresenter implements IPlayPausePresenter {
    private IPlayPauseInterface iPlayPauseInterface;

    public PlayPausePresenter(IPlayPauseInterface iPlayPauseInterface) {
        this.iPlayPauseInterface = iPlayPauseInterface;
    }

    @Override
    public void onPlayPause(boolean playOrPause) {
        iPlayPauseInterface.onPlayPause(playOrPause);
    }
}
