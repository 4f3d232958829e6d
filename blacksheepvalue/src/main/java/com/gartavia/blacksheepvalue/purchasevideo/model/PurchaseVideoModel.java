/*
 * Sends the two purchase-video requests through the shared Retrofit service and hands the results
 * back to the presenter given at construction. Each method builds a string map of parameters,
 * enqueues the call asynchronously, and closes the loading dialog it created in every callback
 * branch. The list request is enqueued only after a network check; otherwise the presenter gets
 * the localized no-internet message at once. The purchase request skips that check and shows its
 * progress dialog before enqueueing.
 */
package com.gartavia.blacksheepvalue.purchasevideo.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.purchasevideo.presenter.IPurchaseVideoResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseVideoModel implements IPurchaseVideoModel {

    private IPurchaseVideoResponsePresenter iPurchaseVideoResponsePresenter;

    public PurchaseVideoModel(final IPurchaseVideoResponsePresenter mIResponseListener) {
        iPurchaseVideoResponsePresenter = mIResponseListener;
    }

    @Override
    public void getPurchaseVideoListFromApi(final Activity mActivity, String mFilterRequest, String mInitialRequest,
                                            String mOderByFieldName, String mPageNumber, String mPageLimit) {
        // These keys are passed as-is to getPurchaseVideoRecords, so renaming one changes the
        // request; every value, the page number included, travels as a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("filter", mFilterRequest);
        params.put("intialRequest", mInitialRequest);
        params.put("orderByFieldName", mOderByFieldName);
        params.put("page", mPageNumber);
        params.put("rowsPerPage", mPageLimit);

        // Created before the call so that the callbacks and the offline branch can all dismiss it.
        final LoadingProgressDialog dialog = new LoadingProgressDialog(mActivity, R.style.DialogThemeProgress, true);

        // The Call is built even when the network check below fails; building it sends nothing
        // until enqueue.
        Call<TransactionResponse> purchaseVideoListCall = AppController.getRestClient().getVplayServices().getPurchaseVideoRecords(params);
        // When checkNetworkAndShowDialog returns false, nothing is sent and the else branch
        // reports the no-internet message instead.
        if (Utils.checkNetworkAndShowDialog(mActivity)) {
            purchaseVideoListCall.enqueue(new Callback<TransactionResponse>() {
                @Override
                public void onResponse(@NonNull final Call<TransactionResponse> call, @NonNull final Response<TransactionResponse> response) {
                    // A response without a body, such as a non-2xx status, calls no presenter
                    // method; only the dialog is dismissed.
                    if(response.body() != null) {
                        // The success flag is always true here; the raw Response is passed on for
                        // the view to unpack.
                        iPurchaseVideoResponsePresenter.onPurchaseVideoListSuccess(true, response);
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(@NonNull final Call<TransactionResponse> call, @NonNull final Throwable t) {
                    // Network and conversion errors arrive here; only the exception message is
                    // forwarded, and it may be null.
                    iPurchaseVideoResponsePresenter.onApiFailure(t.getMessage());
                    dialog.dismiss();
                }
            });
        } else {
            iPurchaseVideoResponsePresenter.onInternetFailure(mActivity.getString(R.string.check_internet));
            dialog.dismiss();
        }
    }

    @Override
    public void purchaseVideoApi(final Activity mActivity, String slug, String price) {
        // Shown right away, before the request is enqueued, and cancelled again in both callbacks.
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(mActivity, R.style.DialogThemeProgress, true);
        progressDialog.showProgress();
        HashMap<String, String> videoParams = new HashMap<>();
        videoParams.put("slug", slug);
        videoParams.put("price", price);

        // No network check is made here, so an offline device ends up in onFailure.
        AppController.getRestClient().getVplayServices().purchaseVideoPlan(videoParams).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                if(response.body() != null) {
                    iPurchaseVideoResponsePresenter.onSuccessPurchaseVideoPresenter(response);
                } else {
                    // A missing body goes to Utils.onSuccessError with the activity, so that case
                    // is handled there and not by the presenter.
                    Utils.onSuccessError(mActivity, response);
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                // A failed purchase only closes the dialog; no presenter method is called.
                progressDialog.cancel();
            }
        });
    }
}
