/*
 * Sends the video detail screen's network requests through the app's REST client and passes each
 * outcome back to the presenter given at construction. Each public method builds a Retrofit call,
 * usually after a network check, enqueues it, and in the callback hands the presenter the
 * response, a failure message with an error code, or nothing at all. The detail, watermark,
 * related, comments, continue-watching, payment and season-list fetches share one call field.
 * Comment posting, question posting, season selection and comment deletion show a
 * LoadingProgressDialog before the call and dismiss it in the callbacks. Background hits such as
 * ad views, heartbeats and analytics ignore transport failures.
 */
package com.gartavia.blacksheepvalue.detailpage.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.presenter.IDetailResponsePresenter;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.server.VplayServices;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-video state of its own, so any method can be called at any time and in any order;
 * each result arrives only through the presenter callbacks.
 */
public class DetailModel implements IDetailModel {

    /**
     * Receives every result this model reports; it is set once in the constructor and used by all
     * callbacks, so passing null here would fail on the first response.
     */
    private IDetailResponsePresenter iDetailResponsePresenter;
    /**
     * Overwritten by seven fetch methods, so it only ever refers to the last such call built. Most
     * of them assign it before the network check, so it changes even when nothing is sent.
     */
    private Call<UserResponse> getVideoDetail;

    public DetailModel(IDetailResponsePresenter iDetailResponsePresenter) {
        this.iDetailResponsePresenter = iDetailResponsePresenter;
    }

    /**
     * Requests one video's details, mapping an empty season id to "0". The contentType argument
     * does not take part in the request.
     */
    @Override
    public void onGetVideoDetails(final Activity activity, String videoId, String seasonId, String contentType) {
        // An empty season id is sent as "0"
        if (seasonId.isEmpty()) {
            getVideoDetail = AppController.getRestClient().getVplayServices().getDetailById(videoId, "0");
        } else {
            getVideoDetail = AppController.getRestClient().getVplayServices().getDetailById(videoId, seasonId);
        }
        // The call is enqueued only when this check returns true; otherwise the presenter gets the
        // localised check_internet text through onInternetFailure.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            getVideoDetail.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    handleVideoDetailsResponse(response, activity);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                    // Transport failures carry code 0 because no HTTP response exists; the code
                    // from Utils.getErrorCode is used only when a response arrived without a body.
                    iDetailResponsePresenter.onApiFailure(communicationError.getMessage(), 0);
                }
            });
        } else {
            iDetailResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    /**
     * Unlike the other fetches, this builds the call only after the network check passes, so the
     * shared field is left untouched when offline.
     */
    @Override
    public void onGetVideoWatermark(final Activity activity) {
        if (Utils.checkNetworkAndShowDialog(activity)) {
            getVideoDetail = AppController.getRestClient().getVplayServices().getVideoWatermark();
            getVideoDetail.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // The response goes to the presenter as it is, without a null-body check, so
                    // the presenter must cope with an error response here.
                    iDetailResponsePresenter.onWatermarkApiSuccess(true, response);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                    iDetailResponsePresenter.onApiFailure(communicationError.getMessage(), 0);
                }
            });
        } else {
            iDetailResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    /**
     * Splits a detail response into three outcomes: a body reaches onDetailApiSuccess; a body that
     * makes the presenter throw is logged and reported with code 0; a missing body is reported
     * with the code Utils.getErrorCode derives from the response.
     */
    private void handleVideoDetailsResponse(Response<UserResponse> response, Activity activity) {
        if (response.body() != null) {
            try {
                iDetailResponsePresenter.onDetailApiSuccess(true, response);

            } catch (Exception e) {
                Logger.logError(e);
                // Uses the HTTP status message rather than the exception text, so the presenter
                // sees the same kind of message as for a server error.
                iDetailResponsePresenter.onApiFailure(response.message(), 0);
            }
        } else {
            iDetailResponsePresenter.onApiFailure(response.message(), Utils.getErrorCode(activity, response));
        }
    }

    /**
     * Same pattern as the other fetches: build, check the network, enqueue, then pass the raw
     * response to the related-list callback without checking the body.
     */
    @Override
    public void onGetRelatedVideos(final Activity activity, String videoId) {
        getVideoDetail = AppController.getRestClient().getVplayServices().getRelatedVideos(videoId);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            getVideoDetail.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    iDetailResponsePresenter.onSuccessRelatedListPresenter(true, response);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                    iDetailResponsePresenter.onApiFailure(communicationError.getMessage(), 0);
                }
            });
        } else {
            iDetailResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    /**
     * Fetches the comments for a video; the presenter receives the full response, including error
     * responses with a null body.
     */
    @Override
    public void onGetVideosComments(final Activity activity, String videoId) {
        getVideoDetail = AppController.getRestClient().getVplayServices().getVideoComments(videoId);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            getVideoDetail.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    iDetailResponsePresenter.onSuccessCommentsListPresenter(true, response);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                    iDetailResponsePresenter.onApiFailure(communicationError.getMessage(), 0);
                }
            });
        } else {
            iDetailResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    /**
     * Fetches the continue-watching data for a video and passes the raw response to the presenter;
     * transport failures are reported with code 0.
     */
    @Override
    public void onGetVideosContinueWatch(final Activity activity, String videoId) {
        getVideoDetail = AppController.getRestClient().getVplayServices().getVideoContinueWatching(videoId);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            getVideoDetail.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    iDetailResponsePresenter.onSuccessContinueWatchPresenter(true, response);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                    iDetailResponsePresenter.onApiFailure(communicationError.getMessage(), 0);
                }
            });
        } else {
            iDetailResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    /**
     * Fetches a video's payment information; the success callback is called for any HTTP response,
     * so the presenter decides whether the body is usable.
     */
    @Override
    public void onGetVideosPayment(final Activity activity, String videoId) {
        getVideoDetail = AppController.getRestClient().getVplayServices().getVideoPaymentInfo(videoId);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            getVideoDetail.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    iDetailResponsePresenter.onSuccessVideosPaymentPresenter(true, response);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                    iDetailResponsePresenter.onApiFailure(communicationError.getMessage(), 0);
                }
            });
        } else {
            iDetailResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    /**
     * Records an ad view without a network check or a progress dialog; the presenter is never told
     * the outcome.
     */
    @Override
    public void onAdsViewStore(final Activity activity, String videoId, String adId) {
        //No need to show error, it's just a background hit
        AppController.getRestClient().getVplayServices().callAdsView(videoId, adId).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> adviewCall, Response<UserResponse> response) {
                // The body is read but not used, so a server error here has no effect on the
                // screen.
                UserResponse adViewResponse = response.body();

            }

            @Override
            public void onFailure(Call<UserResponse> adviewCall, Throwable communicationError) {

            }
        });
    }

    /**
     * Fetches a video's season list; offline handling matches the other fetches, using
     * onInternetFailure with the check_internet text.
     */
    @Override
    public void onGetVideosSeasonList(final Activity activity, String videoId) {
        getVideoDetail = AppController.getRestClient().getVplayServices().getVideoSeasonList(videoId);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            getVideoDetail.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    iDetailResponsePresenter.onSuccessSeasonListPresenter(true, response);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                    iDetailResponsePresenter.onApiFailure(communicationError.getMessage(), 0);
                }
            });
        } else {
            iDetailResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    /**
     * Stores how much of a video was watched, as a percentage. Seek results use their own
     * presenter callbacks, onSeekApiSuccess and onSeekApiFailure, separate from the general API
     * ones.
     */
    @Override
    public void onPostViewPercentDetails(final Activity activity, final String videoId, final int percentViewed) {

        // There is no else branch, so when offline nothing is sent and the presenter gets no
        // callback.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<TvodResponse> storeSeekCall = vplayServices.storeSeekPercent(videoId, percentViewed);
            storeSeekCall.enqueue(new Callback<TvodResponse>() {
                @Override
                public void onResponse(Call<TvodResponse> call, Response<TvodResponse> response) {
                    handleSeekPostResponse(response, activity);
                }

                @Override
                public void onFailure(Call<TvodResponse> call, Throwable t) {
                    // A transport failure reports the throwable's message with code 0, matching
                    // the other request failures.
                    iDetailResponsePresenter.onSeekApiFailure(t.getMessage(), 0);
                }
            });
        }
    }

    /**
     * Reports failure in two cases: when the body is null, and when the body exists but
     * onSeekApiSuccess throws. The error code then comes from Utils.getTvodErrorCode because the
     * response type is TvodResponse.
     */
    private void handleSeekPostResponse(Response<TvodResponse> response, Activity activity) {
        if (response.body() != null) {
            try {
                iDetailResponsePresenter.onSeekApiSuccess(true, response);
                // Returning here skips the failure report below; if the success callback throws,
                // the catch logs it and control falls through to onSeekApiFailure.
                return;
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        iDetailResponsePresenter.onSeekApiFailure(response.message(), Utils.getTvodErrorCode(activity, response));
    }

    /**
     * Asks the server for its timestamp; only a response with a body reaches the presenter, while
     * error responses and transport failures are dropped without a callback.
     */
    @Override
    public void onGetServerTimeStamp(final Activity activity) {
        AppController.getRestClient().getVplayServices().getServerTimeStamp().enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse userResponse = response.body();
                if (userResponse != null) {
                    try {
                        // An exception from the presenter is only logged, so a failed timestamp
                        // update leaves the screen unchanged.
                        iDetailResponsePresenter.onGetTimeStampSuccess(true, response);

                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends a playback heartbeat. There is no network check, and the presenter hears about every
     * HTTP response but never about a transport failure.
     */
    @Override
    public void onStartHeartBeat( Activity activity,int percentViewed) {
        VplayServices services = AppController.getRestClient().getVplayServices();
        Call<UserResponse> heartBeat;
        // A value of 0 selects the stop endpoint; for example, 0 calls callStopHeartBeat(0), while
        // 45 calls callHeartBeat(45).
        if (percentViewed == 0) {
            heartBeat = services.callStopHeartBeat(percentViewed);
        } else {
            heartBeat = services.callHeartBeat(percentViewed);
        }
        heartBeat.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse userResponse = response.body();
                if (userResponse != null) {
                    try {
                        iDetailResponsePresenter.onHeartBeatSuccess(true, response);

                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    // Passed to the same success callback even without a body, so
                    // onHeartBeatSuccess must handle a null body itself.
                    iDetailResponsePresenter.onHeartBeatSuccess(true, response);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Posts a playback analytics record built from the video id, time, session, location and
     * download flag. On success the presenter receives only the message from the body.
     */
    @Override
    public void videoAnalytics(final Activity activity, String videoId, int time, int sessionId, int location, int isDownload) {
        AppController.getRestClient().getVplayServices().videoAnalytics(videoId, time, sessionId, location, isDownload).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> analyticsCall, Response<UserResponse> response) {
                UserResponse userResponse = response.body();
                if (userResponse != null) {
                    try {
                        iDetailResponsePresenter.onVideoAnalyticsSuccessMessage(userResponse.getMessage());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    // A response without a body is passed to Utils.onSuccessError instead of the
                    // presenter.
                    Utils.onSuccessError(activity, response);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> analyticsCall, Throwable communicationError) {
                //No need to show error, it's just a background hit
            }
        });
    }

    /**
     * Posts the resume position for a video in the background; the response body is read but not
     * acted on, and failures are ignored.
     */
    @Override
    public void continueWatchingVideoAnalytics(final Activity activity, String videoId, int pos, int videoDur, int isDownload) {
        Call<UserResponse> resumeWatchCall=AppController.getRestClient().getVplayServices().continueWatchingVideoAnalytics(videoId, pos, 1, 1);
        resumeWatchCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> analyticsCall, Response<UserResponse> response) {
                UserResponse userResponse = response.body();
            }

            @Override
            public void onFailure(Call<UserResponse> analyticsCall, Throwable communicationError) {
            }
        });
    }

    /**
     * Loads content for the chosen season while showing a non-cancelable progress dialog (false is
     * passed to the constructor), without a network check.
     */
    @Override
    public void onSeasonSelection(final Activity activity, String order, String seasonId, int currentContentId) {
        final LoadingProgressDialog progressDialogue = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        progressDialogue.showProgress();
        AppController.getRestClient().getVplayServices().getSeasonRelated(order, seasonId, currentContentId).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // The presenter gets the response before the dialog closes, whether or not it has
                // a body.
                iDetailResponsePresenter.onSeasonListSuccess(response);
                progressDialogue.dismiss();
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // On transport failure the dialog is closed, but the presenter is not told, so the
                // screen keeps its previous season data.
                progressDialogue.dismiss();
            }
        });
    }

    /**
     * Posts a comment or, when isReply is true, a reply. The form fields are video_id, comment
     * and, for replies only, parent_id.
     */
    @Override
    public void sendCommentApi(final Activity activity, int videoid, String comment, final boolean isReply, String parentid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", String.valueOf(videoid));
        params.put("comment", comment);
        if (isReply)
            params.put("parent_id", parentid);
        // The request is sent only when the comment text is non-empty; otherwise
        // checkCommentFieldEmpty shows a short message and no dialog is created.
        if (checkCommentFieldEmpty(activity, comment)) {
            final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
            dialog.showProgress();
            AppController.getRestClient().getVplayServices().storeVideoComment(params).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, final Response<UserResponse> response) {
                    // Shares onSuccess with question posting, passing isReply through so the
                    // presenter can tell a new comment from a reply.
                    onSuccess(activity, response, dialog, isReply);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // A transport failure only closes the dialog; the presenter gets no callback.
                    dialog.dismiss();
                }

            });
        }
    }

    /**
     * Posts a question for a video as video_id and question form fields; the dialog is built first
     * but shown only after the text passes validation.
     */
    @Override
    public void sendQandA(final DetailPageActivity activity, int videoid, String question) {
        final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("video_id", String.valueOf(videoid));
        params.put("question", question);
        if (checkQuestionsFieldEmpty(activity, question)) {
            dialog.showProgress();
            AppController.getRestClient().getVplayServices().getVideoQuestions(params).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, final Response<UserResponse> response) {
                    // Reuses the comment result path with isReply set to false, so the presenter
                    // receives questions through onSendCommentApiSuccess.
                    onSuccess(activity, response, dialog, false);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    dialog.dismiss();
                }

            });
        }
    }

    /**
     * Returns true when the comment has text; for null or "" it shows the comment_empty_message
     * toast and returns false, which blocks sendCommentApi.
     */
    private boolean checkCommentFieldEmpty(Context context, String comment) {
        boolean result = true;
        if (TextUtils.isEmpty(comment)) {
            Logger.showShortMessage(context, context.getString(R.string.comment_empty_message));
            result = false;
        }
        return result;
    }

    /**
     * Returns true when the question has text; for null or "" it shows question_empty_message and
     * returns false. It is public, unlike the comment check.
     */
    public boolean checkQuestionsFieldEmpty(Context context, String question) {
        boolean result = true;
        if (TextUtils.isEmpty(question)) {
            Logger.showShortMessage(context, context.getString(R.string.question_empty_message));
            result = false;
        }
        return result;
    }

    /**
     * Handles responses for both comment and question posting: a body sends its message to the
     * presenter; no body goes to Utils.onSuccessError.
     */
    private void onSuccess(Context context, Response<UserResponse> response, LoadingProgressDialog dialog, boolean isReply) {
        if (response.body() != null) {
            try {
                iDetailResponsePresenter.onSendCommentApiSuccess(isReply, response.body().getMessage());
            } catch (Exception e) {
                Logger.logError(e);
            }
        } else {
            Utils.onSuccessError(context, response);
        }
        // Reached after either branch, because presenter exceptions are caught above, so the
        // dialog closes once the response is handled.
        dialog.dismiss();
    }

    /**
     * Marks an item as recently viewed, with no network check or dialog; transport failures are
     * ignored.
     */
    @Override
    public void recentlyViewed(Activity activity, String videoId, int type) {
        Call<UserResponse> call=null;
        // Type 1 is sent to watchSeries; every other value, such as 0 or 2, goes to watchVideo.
        if (type == 1) {
            call = AppController.getRestClient().getVplayServices().watchSeries(videoId);
        } else {
            call = AppController.getRestClient().getVplayServices().watchVideo(videoId);
        }
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                UserResponse userResponse = response.body();
                if (userResponse != null) {
                    try {
                        iDetailResponsePresenter.onRecentViewSuccessMessage(response);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    // Passed to the same callback even without a body, so
                    // onRecentViewSuccessMessage must accept an error response.
                    iDetailResponsePresenter.onRecentViewSuccessMessage(response);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads one page of comments, or of list details, for a video. Offline it shows a short
     * message instead of calling the presenter's onInternetFailure.
     */
    @Override
    public void getCommentApi(final Activity activity, int videoId, int pageCount, final boolean isComment) {
        Call<UserResponse> call;
        // This map is used only by the getVideoListdetails branch; the comment branch passes
        // videoId and pageCount as separate arguments.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("page", pageCount);
        // A true flag selects getVideoComment; false sends the map to getVideoListdetails. Both
        // results reach the same getCommentDetails callback.
        if (isComment)
            call = AppController.getRestClient().getVplayServices().getVideoComment(videoId, pageCount);
        else
            call = AppController.getRestClient().getVplayServices().getVideoListdetails(params);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            iDetailResponsePresenter.getCommentDetails(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                }
            });
        } else {
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
        }
    }

    /**
     * Loads one page of replies to a comment. The page number is sent as a string, for example 2
     * becomes "2".
     */
    @Override
    public void getReplyDetailsApi(final Activity activity, String commentId, int pageCount) {
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().getReplyList(commentId, String.valueOf(pageCount));
        if (Utils.checkNetworkAndShowDialog(activity)) {
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            iDetailResponsePresenter.onGetReplyDetailsSuccess(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                }
            });
        } else {
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
        }
    }

    /**
     * Fetches the X-ray list for a video; only a response with a body reaches the presenter, and
     * error responses are not reported.
     */
    @Override
    public void getXrayApi(final Activity activity, String videoId) {
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().getXrayList(videoId);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {
                    try {
                        iDetailResponsePresenter.onGetXrayApiSuccess(true, response);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable communicationError) {
            }
        });
    }

    /**
     * Deletes a comment behind a non-cancelable progress dialog. The isDeleteCommentFromList flag
     * is passed back to the presenter unchanged with the result.
     */
    @Override
    public void deleteCommentApi(final Activity activity, String commentId, final boolean isDeleteCommentFromList) {
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        progressDialog.showProgress();
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().deleteComment(commentId);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {
                    try {
                        // The presenter is told before the dialog closes; the flag lets it tell
                        // which list the deleted comment came from.
                        iDetailResponsePresenter.onCommentDeletedSuccess(true, response, isDeleteCommentFromList);
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    Utils.onSuccessError(activity, response);
                    // Without a body the error goes to Utils.onSuccessError and the presenter is
                    // not called.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable communicationError) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Asks whether the user may download; only a response with a body reaches
     * onCanDownloadSuccess, and failures produce no callback.
     */
    @Override
    public void getCanDownloadApi(final Activity activity) {
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().canDownloadVideo();
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {
                    try {
                        iDetailResponsePresenter.onCanDownloadSuccess(true, response);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable communicationError) {
            }
        });
    }

    /**
     * Sends a dislike as video_id and status form fields; on success the presenter receives only
     * the body's message.
     */
    @Override
    public void dislikeApi(final Activity activity, int videoID, int status) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("video_id", videoID);
        params.put("status", status);
        AppController.getRestClient().getVplayServices().dislikeVideo(params).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, final Response<UserResponse> response) {
                if (response.body() != null) {
                    try {
                        iDetailResponsePresenter.onDislikeApiSuccess(true, response.body().getMessage());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    Utils.onSuccessError(activity, response);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Mirrors dislikeApi against the like endpoint: the same fields, the body message to
     * onLikeApiSuccess, and Utils.onSuccessError when there is no body.
     */
    @Override
    public void likeApi(final Activity activity, int videoID, int status) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("video_id", videoID);
        params.put("status", status);
        AppController.getRestClient().getVplayServices().likeVideo(params).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, final Response<UserResponse> response) {
                if (response.body() != null) {
                    try {
                        iDetailResponsePresenter.onLikeApiSuccess(true, response.body().getMessage());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    Utils.onSuccessError(activity, response);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
            }
        });
    }
}
