/*
 * Declares the three card operations a payment model performs for an activity: adding a card,
 * listing cards and deleting one.
 */
package com.gartavia.blacksheepvalue.payment.model;

import android.app.Activity;

public interface IPaymentModel {

    void sentPaymentApiRequest(Activity activity, final String nameOnCard, final String cardNumber, final String cvvValue, final String expireDate);

    void getCardListApi(Activity activity);

    void deleteCardApi(Activity activity, int listId);

}
