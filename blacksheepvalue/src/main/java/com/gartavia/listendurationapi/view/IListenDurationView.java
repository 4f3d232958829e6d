package com.gartavia.listendurationapi.view;

/**
 * A screen that the listen-duration presenter reports to.
 */
public interface IListenDurationView {

    void onSongChangedByNextOrPreviousButton(String musicId, String musicSerialNumber);
}
