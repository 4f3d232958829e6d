/*
 * Declares the subscription actions a view asks for; each mirrors one ISubscriptionModel method,
 * with putSubscriptionData mapping to putSubscriptionListApi and getSubscriptionList to
 * getSubscriptionListFromApi.
 */
package com.gartavia.blacksheepvalue.subscription.presenter;

import android.app.Activity;

import java.util.HashMap;

public interface ISubscriptionPresenter {

    void getSubscriptionList(Activity activity);

    void subscriptionAddApi(Activity activity, HashMap<String, String> questionsMap);

    /**
     * In the implementation, pos comes back with the success result.
     */
    void putSubscriptionData(Activity activity, Integer id, Integer payment_method_id, int pos, HashMap<String, String> questionsMap);

    void subscriptionStatusApi(Activity activity, HashMap<String, String> questionsMap);

    void subscriptionRazorApi(Activity activity, HashMap<String, String> questionsMap);

    void purchaseVideoApi(Activity activity, HashMap<String, String> questionsMap);
}
