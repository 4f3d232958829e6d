/*
 * Sends card add, card list and card delete requests through the shared REST client and reports
 * the results to the presenter given at construction. Each method builds a progress dialog, checks
 * connectivity, shows the dialog and enqueues a Retrofit call. The callback passes a response that
 * has a body to the presenter, passes one without a body to the shared error handler, and then
 * closes the dialog. Without a network, the add and list methods tell the presenter, while delete
 * only shows a short message.
 */
package com.gartavia.blacksheepvalue.payment.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.payment.presenter.IPaymentResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentModel implements IPaymentModel {
    /**
     * Receives every result. It is set once in the constructor and read by the anonymous callbacks
     * through the static accessor below.
     */
    private IPaymentResponsePresenter iPaymentResponsePresenter;

    public PaymentModel(IPaymentResponsePresenter iPaymentResponsePresenter) {
        this.iPaymentResponsePresenter = iPaymentResponsePresenter;
    }

    public static IPaymentResponsePresenter getIPaymentResponsePresenter(PaymentModel model) {
        return model.iPaymentResponsePresenter;
    }

    @Override
    public void sentPaymentApiRequest(final Activity activity, String nameOnCard, String cardNumber, String cvvValue, String expireDate) {
        String month = "", year = "";
        if (!expireDate.equals("")) {
            String monthYear[] = expireDate.split("/");
            String monthString = monthYear[0];
            String yearString = monthYear[1];
            // Parsing and re-printing drops leading zeros, so "04/27" becomes month "4" and year
            // "27". An empty expiry sends both as empty strings.
            month = String.valueOf(Integer.parseInt(monthString));
            year = String.valueOf(Integer.parseInt(yearString));
        }
        // Removes all whitespace, so "4111 1111 1111 1111" is sent as "4111111111111111".
        String cardNumberAfterTrim = cardNumber.replaceAll("\\s+", "");

        HashMap<String, String> data = new HashMap<>();
        data.put("name", nameOnCard);
        data.put("card_number", cardNumberAfterTrim);
        data.put("cvv", cvvValue);
        data.put("month", month);
        data.put("year", year);
        data.put("type", "credit");
        // Built before the network check so that both branches can close it.
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            progressDialog.showProgress();
            AppController.getRestClient().getVplayServices().postPaymentRequest(data).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Retrofit leaves the body null for non-2xx responses, so those go to the
                    // shared error handler instead of the presenter. The status flag passed along
                    // is always true.
                    if (response.body() != null) {
                        getIPaymentResponsePresenter(PaymentModel.this)
                                .addCardListResponse(true, response);
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                    progressDialog.cancel();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // A transport failure only closes the dialog; no presenter method runs.
                    progressDialog.cancel();
                }
            });
        } else {
            iPaymentResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
            progressDialog.dismiss();
        }
    }

    @Override
    public void getCardListApi(final Activity activity) {
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            progressDialog.showProgress();
            AppController.getRestClient().getVplayServices().getCardList().enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        // Catching runtime errors thrown by the presenter or view lets the dismiss
                        // below still run.
                        try {
                            getIPaymentResponsePresenter(PaymentModel.this)
                                    .getCardListResponse(true, response);
                        } catch (RuntimeException e) {
                            Logger.logError(e);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            iPaymentResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
            progressDialog.dismiss();
        }
    }

    @Override
    public void deleteCardApi(final Activity activity, int listId) {
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            progressDialog.showProgress();
            AppController.getRestClient().getVplayServices().deleteCard(listId).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            getIPaymentResponsePresenter(PaymentModel.this)
                                    .deleteCardListResponse(true, response);
                        } catch (RuntimeException e) {
                            Logger.logError(e);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            // On this path the presenter is not notified, and the dialog is never shown.
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
        }
    }
}
