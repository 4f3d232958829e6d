/*
 * Declares the network calls of the subscription feature; each takes the calling Activity and
 * returns nothing, because results reach a presenter asynchronously.
 */
package com.gartavia.blacksheepvalue.subscription.model;

import android.app.Activity;

import java.util.HashMap;

public interface ISubscriptionModel {

    void getSubscriptionListFromApi(Activity activity);

    void subscriptionAddApi(Activity activity, HashMap<String, String> questionsMap);

    /**
     * In the implementation, pos is handed back unchanged with the success result.
     */
    void putSubscriptionListApi(Activity activity, Integer id, Integer payment_method_id, int pos, HashMap<String, String> questionsMap);

    void subscriptionStatusApi(Activity activity, HashMap<String, String> questionsMap);

    void subscriptionRazorApi(Activity activity, HashMap<String, String> questionsMap);

    void purchaseVideoApi(Activity activity, HashMap<String, String> questionsMap);
}
