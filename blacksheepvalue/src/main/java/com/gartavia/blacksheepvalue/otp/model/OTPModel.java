/*
 * Performs the app's OTP HTTP calls through the Retrofit service from AppController: request,
 * resend, edit-profile request, and two verifications. Each method fills a form map with fixed
 * keys, shows a LoadingProgressDialog, and enqueues the call asynchronously. Non-null bodies go to
 * the presenter given to the constructor, as onGetOTPSuccess for requests and resends or
 * onVerifyOTPSuccess for verifications. Error paths differ by method: some report onGetOTPFailure,
 * while others leave the message to Utils or a toast. Every path dismisses the dialog, whether it
 * ends in a response, a failure or a missing network.
 */
package com.gartavia.blacksheepvalue.otp.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.otp.presenter.IOTPResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPModel implements IOTPModel {

	/**
	 * Set once in the constructor; the anonymous callbacks reach it through getResponsePresenter.
	 */
	private IOTPResponsePresenter iLoginResponsePresenter;

	public OTPModel(IOTPResponsePresenter iLoginResponsePresenter){
		this.iLoginResponsePresenter=iLoginResponsePresenter;
	}

	private boolean checkValidEmailId(String emailId, Context context, TextView editText){
		if(Patterns.EMAIL_ADDRESS.matcher(emailId).matches()){
			return true;
		}
		editText.requestFocus();
		editText.setError(context.getString(R.string.valid_email_id));
		iLoginResponsePresenter.dismissProgress();
		return false;
	}

	private boolean checkPasswordMinLengthValidation(String password, Context context, TextView editText){
		if (password.length() < 6) {
			editText.requestFocus();
			editText.setError(context.getString(R.string.password_min_length));
			iLoginResponsePresenter.dismissProgress();
			return false;
		}

		return true;
	}
	private boolean checkEmailId(String emailId, Context context, TextView editText){
		if(!TextUtils.isEmpty(emailId)){
			return true;
		}
		editText.requestFocus();
		editText.setError(context.getString(R.string.password_please));
		iLoginResponsePresenter.dismissProgress();
		return false;
	}

	private boolean checkUserName(String userName, Context context, TextView editText){
		if(!TextUtils.isEmpty(userName)){
			return true;
		}
		editText.requestFocus();
		editText.setError(context.getString(R.string.email_id));
		iLoginResponsePresenter.dismissProgress();
		return false;
	}

	@Override
	public void onGetOTP( Context context,String countryCode,String isoCode,String phoneNo,String emailId) {
		final LoadingProgressDialog progressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress,false);
		HashMap<String, String> body = new HashMap<>();
		body.put("acesstype", "mobile");
		body.put("country_code",countryCode);
		body.put("iso",isoCode);
		body.put("login_type", "normal");
		body.put("phone", phoneNo);
		body.put("email", emailId);

		// The call is created before the network check but only enqueued when the check passes;
		// otherwise it is dropped unsent and the dialog shown just below is dismissed in the else
		// branch.
		Call<UserResponse> call = AppController.getRestClient().getVplayServices().getOTPEmail(body);
		progressDialog.showProgress();
		if (Utils.checkNetworkAndShowDialog(context)) {
			call.enqueue(new Callback<UserResponse>() {
				@Override
				public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
					progressDialog.dismiss();
					// Retrofit leaves body() null for non-2xx responses, so this separates success
					// from server errors; a 2xx response with an empty body also takes the error
					// branch.
					if (response.body() != null) {
						try {
							getResponsePresenter(OTPModel.this).onGetOTPSuccess(true, response);
						} catch (RuntimeException re) {
							Logger.logError(re);
						}
					} else {
						String error_msg = Utils.getErrorMessage(context, response);
						getResponsePresenter(OTPModel.this).onGetOTPFailure(error_msg);
					}
				}

				@Override
				public void onFailure(Call<UserResponse> call, Throwable t) {
					progressDialog.dismiss();
					// Every transport failure, whatever its cause, is reported with the same
					// check-internet message.
					getResponsePresenter(OTPModel.this).onGetOTPFailure(context.getString(R.string.check_internet));
				}
			});
		} else {
			Logger.showShortMessage(context, context.getString(R.string.check_internet));
			progressDialog.dismiss();
		}
	}


	@Override
	public void onEditProfile(Context context, String countryCode, String isoCode, String phoneNo) {
		final LoadingProgressDialog progressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress,false);
		HashMap<String, String> body = new HashMap<>();
		body.put("acesstype", "mobile");
		body.put("country_code",countryCode);
		body.put("iso",isoCode);
		body.put("login_type", "normal");
		body.put("phone", phoneNo);

		Call<UserResponse> call = AppController.getRestClient().getVplayServices().getOTPEdit(body);
		progressDialog.showProgress();
		if (Utils.checkNetworkAndShowDialog(context)) {
			call.enqueue(new Callback<UserResponse>() {
				@Override
				public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
					progressDialog.dismiss();
					if (response.body() != null) {
						try {
							getResponsePresenter(OTPModel.this).onGetOTPSuccess(true, response);
						} catch (RuntimeException re) {
							Logger.logError(re);
						}
					} else {
						String error_msg = Utils.getErrorMessage(context, response);
						getResponsePresenter(OTPModel.this).onGetOTPFailure(error_msg);
					}
				}

				@Override
				public void onFailure(Call<UserResponse> call, Throwable t) {
					progressDialog.dismiss();
					getResponsePresenter(OTPModel.this).onGetOTPFailure(context.getString(R.string.check_internet));
				}
			});
		} else {
			Logger.showShortMessage(context, context.getString(R.string.check_internet));
			progressDialog.dismiss();
		}
	}

	/**
	 * Static accessor the anonymous callbacks use to reach the presenter of the enclosing
	 * instance.
	 */
	public static IOTPResponsePresenter getResponsePresenter(OTPModel otpModel) {
		return otpModel.iLoginResponsePresenter;
	}

	@Override
	public void onResendOTP(Context context, String countryCode, String isoCode, String phoneNo) {
		final LoadingProgressDialog progressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress,false);
		HashMap<String, String> body = new HashMap<>();
		body.put("acesstype", "mobile");
		body.put("country_code",countryCode);
		body.put("iso",isoCode);
		body.put("login_type", "normal");
		body.put("phone", phoneNo);

		Call<UserResponse> call = AppController.getRestClient().getVplayServices().getResendOTP(body);
		progressDialog.showProgress();
		if (Utils.checkNetworkAndShowDialog(context)) {
			call.enqueue(new Callback<UserResponse>() {
				@Override
				public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
					progressDialog.dismiss();
					if (response.body() != null) {
						try {
							getResponsePresenter(OTPModel.this).onGetOTPSuccess(true, response);
						} catch (RuntimeException re) {
							Logger.logError(re);
						}
					} else {
						Utils.onSuccessError(context,response);
					}
				}

				@Override
				public void onFailure(Call<UserResponse> call, Throwable t) {
					progressDialog.dismiss();
					Logger.showShortMessage(context, context.getString(R.string.check_internet));
				}
			});
		} else {
			Logger.showShortMessage(context, context.getString(R.string.check_internet));
			progressDialog.dismiss();
		}

	}


	@Override
	public void onGetOTP(Context context,HashMap<String,String> body) {
		final LoadingProgressDialog progressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress,false);
		body.put("login_type", "normal");
		body.put("acesstype", "mobile");
		body.put("device_token", AppController.getStringPreference("mobile_device_id","0"));
		body.put("device_type", "Android");

		progressDialog.showProgress();
		Call<UserResponse> call = AppController.getRestClient().getVplayServices().getOTP(body);
		call.enqueue(new Callback<UserResponse>() {
			@Override
			public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
				if (response.body() != null) {
					try {
						getResponsePresenter(OTPModel.this).onGetOTPSuccess(true, response);
					} catch (RuntimeException re) {
						Logger.logError(re);
					}
				} else {
					String error_msg = Utils.getErrorMessage(context,response);
					getResponsePresenter(OTPModel.this).onGetOTPFailure(error_msg);
				}
				// Here the dialog is dismissed after the presenter has handled the response, the
				// reverse of the other methods.
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Call<UserResponse> call, Throwable t) {
				progressDialog.dismiss();
				getResponsePresenter(OTPModel.this).onGetOTPFailure(context.getString(R.string.check_internet));
			}
		});
	}

	@Override
	public void onVerifyEditOTP( Context context,String otp,HashMap<String,String> body) {
		final LoadingProgressDialog progressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress,false);
		body.put("acesstype", "mobile");
		body.put("login_type", "normal");
		body.put("otp",otp);

		Call<UserResponse> call = AppController.getRestClient().getVplayServices().verifyEditOTP(body);
		progressDialog.showProgress();
		if (Utils.checkNetworkAndShowDialog(context)) {
			call.enqueue(new Callback<UserResponse>() {
				@Override
				public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
					progressDialog.dismiss();
					if (response.body() != null) {
						try {
							getResponsePresenter(OTPModel.this).onVerifyOTPSuccess(true, response);
						} catch (RuntimeException re) {
							Logger.logError(re);
						}
					} else {
						Utils.onSuccessError(context,response);
					}
				}

				@Override
				public void onFailure(Call<UserResponse> call, Throwable t) {
					progressDialog.dismiss();
					Logger.showShortMessage(context, context.getString(R.string.check_internet));
				}
			});
		} else {
			Logger.showShortMessage(context, context.getString(R.string.check_internet));
			progressDialog.dismiss();
		}
	}

	@Override
	public void onVerifyOTP( Context context,String otp,String countryCode,String isoCode,String phoneNo,boolean signupOTP) {
		final LoadingProgressDialog progressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress,false);
		HashMap<String, String> body = new HashMap<>();
		body.put("acesstype", "mobile");
		body.put("country_code",countryCode);
		body.put("iso",isoCode);
		// For example, signupOTP true sends login_type "signup", and false sends "normal", the
		// value every other method uses.
		body.put("login_type", signupOTP?"signup":"normal");
		body.put("otp",otp);
		body.put("phone", phoneNo);

		Call<UserResponse> call = AppController.getRestClient().getVplayServices().verifyOTP(body);
		progressDialog.showProgress();
		if (Utils.checkNetworkAndShowDialog(context)) {
			call.enqueue(new Callback<UserResponse>() {
				@Override
				public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
					progressDialog.dismiss();
					if (response.body() != null) {
						try {
							getResponsePresenter(OTPModel.this).onVerifyOTPSuccess(true, response);
						} catch (RuntimeException re) {
							Logger.logError(re);
						}
					} else {
						Utils.onSuccessError(context,response);
					}
				}

				@Override
				public void onFailure(Call<UserResponse> call, Throwable t) {
					progressDialog.dismiss();
					Logger.showShortMessage(context, context.getString(R.string.check_internet));
				}
			});
		} else {
			Logger.showShortMessage(context, context.getString(R.string.check_internet));
			progressDialog.dismiss();
		}
	}
}
