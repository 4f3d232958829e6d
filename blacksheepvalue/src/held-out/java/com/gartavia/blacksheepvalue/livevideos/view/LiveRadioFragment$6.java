/*
 * A Runnable whose run method throws a NullPointerException when executed.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

public class LiveRadioFragment$6 implements Runnable {

    @Override
    public void run() {
        throw null;
    }
}
