package com.gartavia.listendurationapi.presenter;

import com.gartavia.listendurationapi.view.IListenDurationView;

/**
 * Holds the view it reports to. Its callers only create it: no call of theirs reaches the server,
 * and the services declare no listen-duration endpoint.
 */
public class ListenDurationPresenter {
    public IListenDurationView view;

    public ListenDurationPresenter(IListenDurationView view) {
        this.view = view;
    }
}
