/*
 * Sits between the subscription view and SubscriptionModel. It forwards view requests unchanged to
 * a model it creates with itself as the response listener, and forwards each model callback
 * unchanged to the matching ISubscriptionView method. It keeps no state beyond these references,
 * so results reach the view in whatever order the network calls complete.
 */
package com.gartavia.blacksheepvalue.subscription.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.subscription.model.ISubscriptionModel;
import com.gartavia.blacksheepvalue.subscription.model.SubscriptionModel;
import com.gartavia.blacksheepvalue.subscription.view.ISubscriptionView;
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity;

import java.util.HashMap;

import retrofit2.Response;

public class SubscriptionPresenter implements ISubscriptionPresenter, ISubscriptionResponsePresenter {

    private ISubscriptionView isubscriptionview;
    private SubscriptionActivity subscriptionFragment;

    private ISubscriptionModel isubscriptionModel;

    /**
     * Constructing the presenter also constructs its model, so each presenter owns one
     * SubscriptionModel that reports back to it.
     */
    public SubscriptionPresenter(ISubscriptionView subscriptionViews) {
        this.isubscriptionview = subscriptionViews;
        this.subscriptionFragment = subscriptionFragment;
        isubscriptionModel = new SubscriptionModel(this);
    }

    @Override
    public void getSubscriptionList(Activity activity) {
        isubscriptionModel.getSubscriptionListFromApi(activity);
    }

    @Override
    public void subscriptionAddApi(Activity activity, HashMap<String, String> questionsMap) {
        isubscriptionModel.subscriptionAddApi(activity, questionsMap);
    }

    @Override
    public void putSubscriptionData(Activity activity, Integer id, Integer payment_method_id,  int pos, HashMap<String, String> questionsMap) {
        // This is the only path that carries a position and a payment method id through to the
        // model.
        isubscriptionModel.putSubscriptionListApi(activity, id, payment_method_id, pos, questionsMap);
    }

    @Override
    public void subscriptionStatusApi(Activity activity, HashMap<String, String> questionsMap) {
        isubscriptionModel.subscriptionStatusApi(activity, questionsMap);
    }

    @Override
    public void subscriptionRazorApi(Activity activity, HashMap<String, String> questionsMap) {
        isubscriptionModel.subscriptionRazorApi(activity, questionsMap);
    }

    @Override
    public void purchaseVideoApi(Activity activity, HashMap<String, String> questionsMap) {
        isubscriptionModel.purchaseVideoApi(activity, questionsMap);
    }

    @Override
    public void onInternetFailure(String failureMessage) {
        isubscriptionview.onInternetFailure(failureMessage);
    }

    @Override
    public void apiResponse(Response<UserResponse> response) {
        // Successful subscription list responses arrive here and go to the view's
        // getResponseMessage.
        isubscriptionview.getResponseMessage(response);
    }

    @Override
    public void onApiFailure(String failureMessage) {
        isubscriptionview.onApiFailure(failureMessage);
    }

    @Override
    public void onSuccessSubscriptionPresenter(Response<UserResponse> response, int pos) {
        // Fed by the add, put, Razor and video purchase calls; pos is the caller's value for the
        // put call and 0 for the others.
        isubscriptionview.subscriptionSuccess(response, pos);
    }

    @Override
    public void onSuccessSubscriptionStatus(Response<UserResponse> response, int pos) {
        isubscriptionview.onSuccessSubscriptionStatus(response, pos);
    }

}
