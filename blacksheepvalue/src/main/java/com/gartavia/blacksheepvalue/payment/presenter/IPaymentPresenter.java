/*
 * Declares the requests a payment screen makes: saving a card from entered details, loading the
 * saved card list and deleting a card by id.
 */
package com.gartavia.blacksheepvalue.payment.presenter;

import android.app.Activity;

public interface IPaymentPresenter {

    void sendPaymentDatas(Activity activity, final String nameOnCardStr,
                          final String cardNumberStr,
                          final String cvvValue,
                          final String expireDateString);

    void getCardList(Activity activity);

    void deleteCard(Activity activity, int cardViewId);

}
