/*
 * Callback for a tap on a coin package; it takes no arguments.
 */
package com.gartavia.blacksheepvalue.razorpayment.interfaces;

public interface CoinPackageInterface {
    void onClickCoinPackage();
}
