/*
 * Runnable in the live videos view package whose run ends by throwing.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

public class LiveVideosFragment$1 implements Runnable {

    // Always throws a NullPointerException.
    @Override
    public void run() {
        throw null;
    }
}
