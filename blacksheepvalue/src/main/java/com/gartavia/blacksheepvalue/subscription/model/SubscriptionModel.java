/*
 * Runs the subscription REST calls through Retrofit and passes each result to the presenter given
 * at construction. Every method builds a Call from AppController's rest client, enqueues it, and
 * hands a Response with a non-null body to a presenter callback. An empty body goes either to
 * onApiFailure with the HTTP message or to Utils.onSuccessError, depending on the method. Only the
 * list fetch checks connectivity first, and only putSubscriptionListApi and subscriptionRazorApi
 * show a LoadingProgressDialog, which they close in both callbacks.
 */
package com.gartavia.blacksheepvalue.subscription.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.util.Log;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.subscription.presenter.ISubscriptionResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionModel implements ISubscriptionModel{

    /**
     * Receives every result; it is set once by the constructor and shared by all the callbacks.
     */
    private ISubscriptionResponsePresenter isubscriptionResponsePresenter;

    public SubscriptionModel(ISubscriptionResponsePresenter subscriptionResponsePresenter) {
        this.isubscriptionResponsePresenter = subscriptionResponsePresenter;
    }
    @Override
    public void getSubscriptionListFromApi(Activity activity) {


        Call<UserResponse> userResponseCall = AppController
                .getRestClient()
                .getVplayServices()
                .getSubscriptionList();

        // When checkNetworkAndShowDialog returns false, the call is never enqueued, and the
        // presenter gets the localized check_internet text through onInternetFailure instead.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            userResponseCall.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse> call,@NonNull Response<UserResponse> response) {
                    if (response.body()!=null) {
                        // An exception thrown while the presenter handles the list is logged
                        // rather than propagated into the Retrofit callback.
                        try {
                            isubscriptionResponsePresenter.apiResponse(response);
                        } catch (Exception ex) {
                            Logger.logError(ex);
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-2xx status, goes to
                        // Utils.onSuccessError with the activity rather than to the presenter.
                        Utils.onSuccessError(activity, response);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                    // A transport failure is only logged; the presenter is not notified.
                    Log.d("subscriptionResponse", t.getMessage());
                }
            });
        }
        else {
            isubscriptionResponsePresenter.onInternetFailure(activity.getResources().getString(R.string.check_internet));
        }
    }

    /**
     * Sends questionsMap as given to subscribePlan, with no network check and no dialog; success
     * reports position 0.
     */
    @Override
    public void subscriptionAddApi(Activity activity, HashMap<String, String> questionsMap) {

        Call<UserResponse> userResponseCall = AppController
                .getRestClient()
                .getVplayServices()
                .subscribePlan(questionsMap);
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call,@NonNull Response<UserResponse> response) {
                if (response.body()!=null) {
                    isubscriptionResponsePresenter.onSuccessSubscriptionPresenter(response,0);
                } else {
                    // With an empty body, the HTTP status message becomes the failure text.
                    isubscriptionResponsePresenter.onApiFailure(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                isubscriptionResponsePresenter.onApiFailure(t.getMessage());
                Log.d("subscriptionResponse", t.getMessage());
            }
        });
    }

    /**
     * Adds the plan id and payment method id to the caller's questionsMap, under keys read from
     * string resources, then posts the map to the same subscribePlan endpoint that
     * subscriptionAddApi uses.
     */
    @Override
    public void putSubscriptionListApi(Activity activity, Integer id, Integer payment_method_id,  final int pos, HashMap<String, String> questionsMap) {

        // These puts overwrite any entries already under the same keys, so the caller's map stays
        // changed after the call returns.
        questionsMap.put(activity.getString(R.string.subscription_plan_id), String.valueOf(id));
        questionsMap.put(activity.getString(R.string.payment_method_id),String.valueOf(payment_method_id));

        // The dialog is shown before enqueueing and cancelled in both onResponse and onFailure, so
        // it stays up for as long as the request lasts.
        final LoadingProgressDialog mProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress,true);
        mProgressDialog.showProgress();
        Call<UserResponse> userResponseCall = AppController
                .getRestClient()
                .getVplayServices()
                .subscribePlan(questionsMap);
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call,@NonNull Response<UserResponse> response) {
                if (response.body()!=null) {
                    // pos is the value captured from the caller, so the view knows which plan the
                    // result belongs to.
                    isubscriptionResponsePresenter.onSuccessSubscriptionPresenter(response,pos);
                } else {
                    Utils.onSuccessError(activity, response);

                }
                // Cancelled after the body is handled, on both the success branch and the error
                // branch.
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                // On failure only the dialog is closed; neither the presenter nor the user is
                // told.
                mProgressDialog.cancel();
            }

        });
    }

    /**
     * Queries subscription status with questionsMap; the result goes to
     * onSuccessSubscriptionStatus rather than onSuccessSubscriptionPresenter, always with position
     * 0.
     */
    @Override
    public void subscriptionStatusApi(Activity activity, HashMap<String, String> questionsMap) {
        Call<UserResponse> userResponseCall = AppController
                .getRestClient()
                .getVplayServices()
                .getSubscriptionStatus(questionsMap);
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call,@NonNull Response<UserResponse> response) {
                if (response.body()!=null) {
                    isubscriptionResponsePresenter.onSuccessSubscriptionStatus(response,0);
                } else {
                    isubscriptionResponsePresenter.onApiFailure(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                isubscriptionResponsePresenter.onApiFailure(t.getMessage());
                Log.d("subscriptionResponse", t.getMessage());
            }
        });
    }

    /**
     * Follows the same flow as putSubscriptionListApi but calls subscribeRazorPlan, uses
     * questionsMap unchanged and reports position 0.
     */
    @Override
    public void subscriptionRazorApi(Activity activity, HashMap<String, String> questionsMap) {
        final LoadingProgressDialog mProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress,true);
        mProgressDialog.showProgress();
        Call<UserResponse> userResponseCall = AppController
                .getRestClient()
                .getVplayServices()
                .subscribeRazorPlan(questionsMap);
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call,@NonNull Response<UserResponse> response) {
                if (response.body()!=null) {
                    isubscriptionResponsePresenter.onSuccessSubscriptionPresenter(response,0);
                } else {
                    Utils.onSuccessError(activity, response);
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                mProgressDialog.cancel();
            }

        });

    }

    /**
     * Buys a single video through purchaseVideoPlan and reuses the subscription success callback
     * with position 0, so the callback alone does not tell the view this result apart from one
     * from subscriptionAddApi.
     */
    @Override
    public void purchaseVideoApi(Activity activity, HashMap<String, String> questionsMap) {

        Call<UserResponse> userResponseCall = AppController
                .getRestClient()
                .getVplayServices()
                .purchaseVideoPlan(questionsMap);
        userResponseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call,@NonNull Response<UserResponse> response) {
                if (response.body()!=null) {
                    isubscriptionResponsePresenter.onSuccessSubscriptionPresenter(response,0);
                } else {
                    isubscriptionResponsePresenter.onApiFailure(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                // Unlike the failure paths of subscriptionAddApi and subscriptionStatusApi, this
                // one does not log.
                isubscriptionResponsePresenter.onApiFailure(t.getMessage());
            }
        });

    }


}
