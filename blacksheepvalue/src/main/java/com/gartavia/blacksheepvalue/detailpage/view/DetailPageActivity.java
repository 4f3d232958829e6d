/*
 * onCreate reads the video id, builds the presenters and the adapters for the related, comment and
 * reply lists, and wires the click handlers. It then either plays a stored download or starts
 * loadVideo. The detail callback fills the page, then fires the payment, continue-watching,
 * related, X-ray and (for a web series) season requests. Each answer lands in its own callback and
 * sets one piece of state (paymentInfo, resumePosition, relatedVideos, xrayList, seasonList).
 * OnPlayClick later reads that state and falls back to defaults for answers that have not yet
 * arrived. Comment, reply and delete actions store replyCommentId or deletedPosition for the
 * callback that answers them.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.commentfragment.presenter.CommentsFragmentAdapter;
import com.gartavia.blacksheepvalue.commentfragment.presenter.ReplyListAdapter;
import com.gartavia.blacksheepvalue.detailpage.presenter.DetailPresenter;
import com.gartavia.blacksheepvalue.favouriteapi.presenter.FavouritePresenter;
import com.gartavia.blacksheepvalue.favouriteapi.view.IFavouriteView;
import com.gartavia.blacksheepvalue.home.presenter.RecentVideosAdapter;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;
import com.gartavia.blacksheepvalue.interfaces.FavouriteVideo;
import com.gartavia.blacksheepvalue.model.CommentData;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.SubtitleList;
import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoDetails;
import com.gartavia.blacksheepvalue.model.VideoPaymentInfo;
import com.gartavia.blacksheepvalue.model.XRay;
import com.gartavia.blacksheepvalue.payment.view.CheckOutActivity;
import com.gartavia.blacksheepvalue.playlist.view.DialogPlayList;
import com.gartavia.exoplayer.ChatFragment;
import com.gartavia.exoplayer.PlayerFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The video detail page. DetailPageHelper lays it out, binds its views and keeps its download
 * state; this class loads the video through DetailPresenter (details, payment info, resume
 * position, seasons, related videos, comments or questions), acts on the handlers its layout
 * binds, and plays the video in PlayerFragment inside the page's transaction container.
 */
public class DetailPageActivity extends DetailPageHelper implements IDetailView, IFavouriteView, FavouriteVideo,
        CommentsFragmentAdapter.ReplyComment, ReplyListAdapter.DeleteReply, RecentVideosAdapter.OnRelatedVideoSelected,
        PlayerFragment.SeekPercentageUpddateListener, PlayerFragment.VideoStopUpdateListener {

    /** The request that opens the checkout for this video. */
    private static final int BUY_VIDEO = 182;
    private DetailPresenter detailPresenter;
    private FavouritePresenter favouritePresenter;
    /**
     * Set together with video in onSuccessDetailPresenter; OnPlayClick reads its subscription flag
     * only after checking that video is non-null.
     */
    private User details;
    private VideoDetails video;
    /**
     * Stays null until onSuccessVideosPaymentPresenter runs, so onBuyClick, OnPlayClick and
     * updateSeekPercent each check it first.
     */
    private VideoPaymentInfo paymentInfo;
    /**
     * The same list instance is shared with relatedAdapter and passed to PlayerFragment, so
     * showVideos clears and refills it in place instead of replacing it.
     */
    private final List<HomePageData> relatedVideos = new ArrayList<>();
    private RecentVideosAdapter relatedAdapter;
    /**
     * Shared with commentsAdapter; showComments replaces its contents on the first page and
     * appends later pages.
     */
    private final List<Data> comments = new ArrayList<>();
    private CommentsFragmentAdapter commentsAdapter;
    private final List<Data> replies = new ArrayList<>();
    private ReplyListAdapter replyAdapter;
    /**
     * The comment whose replies are open. onReplyClicked sets it, and onSendReply plus the refresh
     * after a sent reply both target it.
     */
    private String replyCommentId = "";
    /**
     * The list position from the most recent delete request, read when that delete succeeds; a
     * second delete sent before the first returns overwrites it.
     */
    private int deletedPosition;
    /** comment_toggle 1: the comment section holds comments; otherwise it holds the questions (Q&A). */
    private boolean commentMode = true;
    /**
     * Replaced by each season answer. onSeasonChanged indexes it by popup position, so the titles
     * and the season ids stay aligned.
     */
    private List<HomePageData> seasonList = new ArrayList<>();
    /** The cast the player's X-ray button lists. */
    private List<XRay> xrayList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers put the id as an int or as a String under the same key.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get(getString(R.string.video_id));
        // Both "42" and 42 give 42, and missing extras or a missing key give 0; a String that is
        // not a number throws NumberFormatException.
        videoId = id == null ? 0 : Integer.parseInt(String.valueOf(id));
        detailPresenter = new DetailPresenter(this);
        favouritePresenter = new FavouritePresenter(this);
        relatedAdapter = new RecentVideosAdapter(this, relatedVideos, this, false, "", "", getResources().getDisplayMetrics().widthPixels);
        relatedAdapter.setListener(this, () -> relatedAdapter.setLoading(false));
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recentRecyclerView.setAdapter(relatedAdapter);
        commentsAdapter = new CommentsFragmentAdapter(R.layout.comment_item, this, comments, this,
                page -> detailPresenter.getCommentDetails(this, videoId, page + 1, commentMode));
        commentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentsRecycler.setAdapter(commentsAdapter);
        replyAdapter = new ReplyListAdapter(R.layout.comment_item, this, replies, this);
        RecyclerView replyRecycler = findViewById(R.id.reply_recycler);
        replyRecycler.setLayoutManager(new LinearLayoutManager(this));
        replyRecycler.setAdapter(replyAdapter);
        sendCommentBtn.setOnClickListener(v -> onSendComment());
        // Needs a login and loaded details. The server's decision arrives in
        // onCanDownloadApiSuccess, which starts the download.
        saveLayout.setOnClickListener(v -> {
            if (!requireLogin() && video != null) {
                detailPresenter.getCanDownload(this);
            }
        });
        buyButton.setOnClickListener(v -> onBuyClick());
        // Sharing needs the slug, thumbnail, title and description, so it does nothing until the
        // details have loaded.
        shareIntent.setOnClickListener(v -> {
            if (video != null) {
                Utils.buildDeepLink(Utils.createShareUri(String.valueOf(videoId), video.getSlug(), this), this,
                        video.getThumbnailImage(), video.getTitle(), video.getDescription());
            }
        });
        // Returning here skips loadVideo, so on this path video, details and paymentInfo stay null
        // and the handlers that check them do nothing.
        if (getIntent().getBooleanExtra(getString(R.string.is_offline), false)) {
            playOffline();
            return;
        }
        loadVideo();
    }

    /**
     * Listens for the download service's progress and end while the page is started (the helper
     * unregisters it in onStop).
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("progress_update");
        filter.addAction("download_complete");
        filter.addAction("download_incomplete");
        registerReceiver(broadRequestReceiver, filter);
    }

    /**
     * A download opened from the offline list: its stored row names it, and the player reads it
     * from the download cache, without the network.
     */
    private void playOffline() {
        // The stored row is looked up by video id together with the saved user id, which is 0 when
        // none is stored.
        DownloadVideo saved = AppDatabase.getAppDatabase(this).videoDao()
                .loadDownloadedVideo(videoId, AppController.getIntegerPreferences("user_id", 0));
        videoTextTitle.setText(saved.getVideoTitle());
        // Compared with OnPlayClick's call, the subscription, premium and bought flags and the
        // resume position are all 0 here. The subtitle and ad inputs are empty, and xrayList is
        // still empty because no X-ray request runs on this path.
        PlayerFragment player = (PlayerFragment) PlayerFragment.newInstance(saved.getVideoUrl(), PlayerFragment.ACTION_VIEW, 0,
                videoId, saved.getVideoTitle(), saved.getPosterImage(), "", false, 0, "", "", new ArrayList<>(), false,
                new ArrayList<>(), "", xrayList, this, this, false, "", true, relatedVideos, false, transactionContainer, 0, "",
                0, false, 0);
        player.setIsFromOfflineVideos(true);
        videoImage.setVisibility(View.GONE);
        addFragment(player);
    }

    private void loadVideo() {
        // The spinner stays visible until onSuccessDetailPresenter, onApiFailure or
        // onInternetFailure hides it.
        progressBarDetail.setVisibility(View.VISIBLE);
        detailPresenter.onGetDetails(this, String.valueOf(videoId), "", "");
    }

    /**
     * Returns true when the user is not logged in, after starting the login redirect; callers go
     * ahead only on false.
     */
    private boolean requireLogin() {
        if (!isLoggedIn) {
            redirectToLogin();
        }
        return !isLoggedIn;
    }

    @Override
    public void onSuccessDetailPresenter(boolean isDetailShow, Response<UserResponse> response) {
        progressBarDetail.setVisibility(View.GONE);
        details = response.body().getUserDetails();
        video = details.getVideo();
        errorMessage.setVisibility(View.GONE);
        videoTextTitle.setText(video.getTitle());
        videoTextDescription.setText(video.getDescription());
        genreName.setText(video.getGenreName());
        tvCategoryType.setText(video.getCategoryName());
        publishValue.setText(video.getPublishedOn());
        viewsValue.setText(Utils.withSuffix(video.getViewCount()));
        descStaring.setText(video.getStarring());
        premiumText.setVisibility(video.getIsPremium() == 1 ? View.VISIBLE : View.GONE);
        Utils.glideLoadImage(this, video.getPosterImage(), videoImage);
        playButton.setVisibility(View.VISIBLE);
        // The like and dislike state and counts are copied into the helper's fields, which the
        // like callbacks later change locally. Each layout's tag carries the same 1 or 0 as text.
        likeState = video.getIsVideoLiked();
        dislikeState = video.getIsVideoDisliked();
        likeCount = video.getLikeCount();
        dislikeCount = video.getDislikeCount();
        likeLayout.setTag(getString(likeState == 1 ? R.string.one_text : R.string.zero_text));
        dislikeLayout.setTag(getString(dislikeState == 1 ? R.string.one_text : R.string.zero_text));
        likeButton.setImageResource(likeState == 1 ? R.drawable.like_fill : R.drawable.like);
        dislikeBtn.setImageResource(dislikeState == 1 ? R.drawable.dislike_fill : R.drawable.dislike);
        showCount(tvLikeCount, likeCount);
        showCount(tvDislikeCount, dislikeCount);
        favouriteStatus.setChecked(video.getIsFavourite() != null && video.getIsFavourite() == 1);
        // comment_toggle decides both which count is shown here and which list the comment section
        // loads; a null count is shown as 0.
        commentMode = video.getCommentToggle() == 1;
        Integer count = commentMode ? video.getCommentsCount() : video.getQaCount();
        tvCommentsCounts.setText(String.valueOf(count == null ? 0 : count));
        chatLayout.setVisibility(video.getIsLive() ? View.VISIBLE : View.GONE);
        String id = String.valueOf(videoId);
        // These follow-up requests come only after video is set, because their callbacks read it.
        // For example, the payment callback compares the payment info against video's price.
        detailPresenter.onGetVideosPayment(this, id);
        detailPresenter.onGetVideosContinueWatch(this, id);
        detailPresenter.onGetRelatedVideos(this, id);
        detailPresenter.getXrayList(this, id);
        if (video.getIsWebseries() == 1) {
            detailPresenter.onGetVideosSeasonList(this, id);
        }
    }

    private void showCount(TextView view, int count) {
        // A count of 0 hides the view entirely rather than showing zero.
        view.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        view.setText(Utils.withSuffix(count));
    }

    @Override
    public void onSuccessVideosPaymentPresenter(boolean isVideosPayment, Response<UserResponse> response) {
        paymentInfo = response.body().getUserDetails().getVideoPaymentInfo();
        // For example, a price of 49 with isVideoBought 0 shows the button. A null or zero price,
        // or a bought video, hides it.
        boolean forSale = video.getVideoPrice() != null && video.getVideoPrice() > 0 && paymentInfo.isVideoBought() == 0;
        buyButton.setVisibility(forSale ? View.VISIBLE : View.GONE);
        if (forSale) {
            buyButton.setText(getString(R.string.buy_video, video.getCurrency(), price()));
        }
    }

    /** The price in whole units, as CheckOutActivity reads its amount. */
    private String price() {
        // For a fractional price such as 49.99, intValue drops the fraction, giving "49"; the
        // button label and the checkout amount both use this value.
        return String.valueOf(video.getVideoPrice().intValue());
    }

    /**
     * Opens CheckOutActivity in its video-purchase mode for this video and its price; the page
     * reads the payment info again when the checkout closes.
     */
    private void onBuyClick() {
        // Checkout needs a login, loaded details and the payment info, because the intent carries
        // its global view count.
        if (requireLogin() || video == null || paymentInfo == null) {
            return;
        }
        Integer views = paymentInfo.getGlobalViewCount();
        Intent checkout = new Intent(this, CheckOutActivity.class)
                .putExtra("isPurchase", true)
                .putExtra(getString(R.string.live_video_title), video.getTitle())
                .putExtra(getString(R.string.video_id), String.valueOf(videoId))
                .putExtra(getString(R.string.video_thumb_image), video.getThumbnailImage() == null ? "" : video.getThumbnailImage())
                .putExtra(getString(R.string.live_video_desc), video.getDescription())
                .putExtra("amount", price())
                .putExtra("currency", video.getCurrency())
                .putExtra("global_view_count", views == null ? 0 : views);
        startActivityForResult(checkout, BUY_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the checkout, successful or not, re-reads the payment info, so the buy
        // button reflects whether the purchase went through.
        if (requestCode == BUY_VIDEO && video != null) {
            detailPresenter.onGetVideosPayment(this, String.valueOf(videoId));
        }
    }

    @Override
    public void onSuccessContinueWatchPresenter(boolean isContinue, Response<UserResponse> response) {
        // A percentage of 0 hides the continue row. The seconds go into resumePosition, where
        // OnPlayClick starts the player.
        int percent = response.body().getUserDetails().getContinueWatching().getProgressPercentage();
        resumePosition = (long) response.body().getUserDetails().getContinueWatching().getSeconds();
        continueWatchingLayoutParent.setVisibility(percent > 0 ? View.VISIBLE : View.GONE);
        continueProgressBar.setProgress(percent);
    }

    @Override
    public void onSuccessRelatedListPresenter(boolean isSuccessResponse, Response<UserResponse> response) {
        showVideos(response.body().getUserDetails().getRelated());
    }

    private void showVideos(HomePageResponse page) {
        // Clearing first means a null page or null data leaves the list empty, and the related
        // section is then hidden.
        relatedVideos.clear();
        if (page != null && page.getData() != null) {
            relatedVideos.addAll(page.getData());
            relatedAdapter.getTotalCount(relatedVideos.size());
            tvRecentName.setText(page.getCategoryName());
        }
        relatedVideoSection.setVisibility(relatedVideos.isEmpty() ? View.GONE : View.VISIBLE);
        relatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessSeasonListPresenter(boolean isSeason, Response<UserResponse> response) {
        // A non-empty list shows the season selector, labels it with the season block's category
        // and fills the row from that block. An empty or null list leaves the row from
        // onSuccessRelatedListPresenter as it was.
        seasonList = response.body().getUserDetails().getSeasons();
        if (seasonList != null && !seasonList.isEmpty()) {
            seasons.setVisibility(View.VISIBLE);
            seasons.setText(response.body().getUserDetails().getSeasonRelateds().getCategoryName());
            showVideos(response.body().getUserDetails().getSeasonRelateds());
        }
    }

    @Override
    public void onSeasonListSuccess(Response<UserResponse> response) {
        // Answers a season picked in onSeasonChanged and replaces the row with that season's
        // videos.
        if (response.body() != null) {
            showVideos(response.body().getUserDetails().getSeasonRelateds());
        }
    }

    public void onSeasonChanged() {
        // Titles are built in seasonList order, so a popup position indexes both titles and
        // seasonList.
        String[] titles = new String[seasonList.size()];
        for (int i = 0; i < seasonList.size(); i++) {
            titles[i] = seasonList.get(i).getTitle();
        }
        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.popup_menu_season, R.id.details, titles);
        popupWindow.setAdapter(adapter);
        popupWindow.setContentWidth(Utils.measureContentWidth(adapter, this));
        popupWindow.setAnchorView(seasons);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            seasons.setText(titles[position]);
            // Requests page 1 of the chosen season by the video's slug and the season's id; the
            // answer arrives in onSeasonListSuccess.
            detailPresenter.onSeasonSelection(this, video.getSlug(), String.valueOf(seasonList.get(position).getId()), 1);
            popupWindow.dismiss();
        });
        popupWindow.show();
    }

    /**
     * Plays the video in PlayerFragment, from the continue-watching position. The preview limit
     * applies to a premium video (access type 1) unless the user is subscribed or bought it.
     */
    public void OnPlayClick() {
        // Does nothing until the details have loaded, which also guarantees that details is set.
        if (video == null) {
            return;
        }
        // A missing subtitle block or list becomes an empty list, and a missing block makes the
        // base URL "".
        List<SubtitleList> subtitles = video.getSubtitle() == null || video.getSubtitle().getSubtitleList() == null
                ? new ArrayList<>() : video.getSubtitle().getSubtitleList();
        String baseUrl = video.getSubtitle() == null ? "" : video.getSubtitle().getBaseUrl();
        // If the payment answer has not arrived yet, the player gets bought 0 and an empty
        // transaction id.
        int bought = paymentInfo == null ? 0 : paymentInfo.isVideoBought();
        String transactionId = paymentInfo == null || paymentInfo.getTransactionId() == null ? "" : paymentInfo.getTransactionId();
        // resumePosition holds whatever onSuccessContinueWatchPresenter or videoStopped stored
        // last.
        Fragment player = PlayerFragment.newInstance(video.getHlsPlayListUrl(), PlayerFragment.ACTION_VIEW, details.getIsSubscribed(),
                videoId, video.getTitle(), video.getPosterImage(), video.getCreatedAt(), false, video.getIsPremium(), "", baseUrl,
                subtitles, video.getIsLive(), new ArrayList<>(), video.getAdsUrl(), xrayList, this, this, true,
                video.getSeekThumbnailImage(), true, relatedVideos, false, transactionContainer, bought, transactionId,
                resumePosition, isTrailerPlaying, video.getSkip_intro());
        videoImage.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        addFragment(player);
        // Records the video as recently viewed, along with its web-series flag.
        detailPresenter.onRecentlyView(this, String.valueOf(videoId), video.getIsWebseries());
    }

    @Override
    public void onVideoChanged(String stream, int id, String posterImage, boolean isPlaylist, String playlistName, String videoTitle, String thumbnailImage) {
        // Only the new id is used: the page shows the poster again and reloads everything for that
        // id through loadVideo.
        videoId = id;
        videoImage.setVisibility(View.VISIBLE);
        loadVideo();
    }

    /**
     * Removes the player hosted in the page's transaction container, if any.
     */
    public void removePlayer() {
        // The player lives in the transaction container. commitAllowingStateLoss lets the removal
        // go through even after the activity's state has been saved.
        Fragment player = getSupportFragmentManager().findFragmentById(R.id.transaction);
        if (player != null) {
            getSupportFragmentManager().beginTransaction().remove(player).commitAllowingStateLoss();
        }
    }

    public void likeVideo() {
        if (!requireLogin()) {
            // Sends the opposite of the current state, so a liked video (1) is sent 0. The local
            // state changes only when onSuccessLike runs.
            detailPresenter.likeVideo(this, videoId, likeState == 1 ? 0 : 1);
        }
    }

    public void unLikeVideo() {
        if (!requireLogin()) {
            detailPresenter.dislikeVideo(this, videoId, dislikeState == 1 ? 0 : 1);
        }
    }

    /**
     * Toggles the like, and removes an existing dislike when liking (setLikeCount does the same
     * for the dislike).
     */
    @Override
    public void onSuccessLike(boolean isLike, String response) {
        // For example, with likeState 0, dislikeState 1 and likeCount 4, setLikeCount first clears
        // the dislike, then the like becomes 1 and the count 5.
        if (likeState == 0) {
            if (dislikeState == 1) {
                setLikeCount();
            }
            likeState = 1;
            likeCount++;
        } else {
            likeState = 0;
            likeCount--;
        }
        likeLayout.setTag(getString(likeState == 1 ? R.string.one_text : R.string.zero_text));
        likeButton.setImageResource(likeState == 1 ? R.drawable.like_fill : R.drawable.like);
        showCount(tvLikeCount, likeCount);
    }

    @Override
    public void onSuccessDislike(boolean isDislike, String response) {
        setLikeCount();
    }

    public void onClickFavourite() {
        if (!requireLogin()) {
            // Requests the opposite of the checkbox. The box itself changes only in the add or
            // remove success callbacks.
            favouriteOrUnfavouriteVideos(videoId, !favouriteStatus.isChecked());
        }
    }

    @Override
    public void favouriteOrUnfavouriteVideos(int id, boolean isFavouriteAdded) {
        if (requireLogin()) {
            return;
        }
        if (isFavouriteAdded) {
            favouritePresenter.addToFavouriteApiRequest(this, id);
        } else {
            favouritePresenter.removeFromFavouriteApiRequest(this, id);
        }
    }

    @Override
    public void onAddToFavouriteSuccess(boolean status, Response<UserResponse> response, int id) {
        if (id == videoId) {
            favouriteStatus.setChecked(true);
        }
        // The related adapter is updated for every id, so a related card that shows the same video
        // reflects the change too.
        relatedAdapter.addToFavouriteStatus(id);
        relatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveFromFavouriteSuccess(boolean status, Response<UserResponse> response, int id) {
        if (id == videoId) {
            favouriteStatus.setChecked(false);
        }
        relatedAdapter.removeFromFavouriteStatus(id);
        relatedAdapter.notifyDataSetChanged();
    }

    public void onAddToPlayList() {
        if (!requireLogin()) {
            new DialogPlayList(this, this, String.valueOf(videoId), loadingDialog).show();
            loadingDialog.setDimDialog(false);
            loadingDialog.showProgress();
        }
    }

    public void onChatIconClick() {
        chatRelative.setVisibility(View.VISIBLE);
        // replace keeps at most one ChatFragment in chat_frame, however many times the icon is
        // tapped.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_frame, new ChatFragment()).commitAllowingStateLoss();
    }

    /**
     * Opens the comment section with its first page: the comments, or the questions when the
     * video's comments are toggled off.
     */
    public void onCommentSelected() {
        commentSlideLayout.setVisibility(View.VISIBLE);
        commentsLoader.setVisibility(View.VISIBLE);
        // The first page of comments comes from its own endpoint, while questions use
        // getCommentDetails page 1; both answers end in showComments.
        if (commentMode) {
            detailPresenter.onGetVideosComments(this, String.valueOf(videoId));
        } else {
            detailPresenter.getCommentDetails(this, videoId, 1, false);
        }
    }

    public void onCommentSectionClose() {
        commentSlideLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessCommentsListPresenter(boolean isComments, Response<UserResponse> response) {
        showComments(response.body().getUserDetails().getComment());
    }

    /**
     * A page of the comment list (getCommentDetails): page 1 replaces the list, later pages add
     * to it.
     */
    @Override
    public void onSuccess(boolean isSaveVideo, Response<UserResponse> response) {
        showComments(response.body().getUserDetails().getComment());
    }

    private void showComments(CommentData page) {
        commentsLoader.setVisibility(View.GONE);
        if (page == null) {
            return;
        }
        // A page of 1 or lower clears the list, and any later page, such as 3, is appended to what
        // is already loaded.
        if (page.getCurrentPage() <= 1) {
            comments.clear();
        }
        comments.addAll(page.getData());
        commentsAdapter.setCurrentPage(page.getCurrentPage());
        commentsAdapter.getTotalCount(page.getTotal());
        // The label takes the server's total, replacing the count shown from the details.
        tvCommentsCounts.setText(String.valueOf(page.getTotal()));
        emptyCommentsText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        commentsAdapter.notifyDataSetChanged();
    }

    private void onSendComment() {
        if (requireLogin()) {
            return;
        }
        // The trimmed text goes to the comment endpoint or the question endpoint, depending on
        // commentMode.
        String text = writeComment.getText().toString().trim();
        if (commentMode) {
            detailPresenter.sendComment(this, videoId, text, false, "");
        } else {
            detailPresenter.sendQandA(this, videoId, text);
        }
    }

    public void onSendReply() {
        if (!requireLogin()) {
            detailPresenter.sendComment(this, videoId, replyComment.getText().toString().trim(), true, replyCommentId);
        }
    }

    @Override
    public void onSuccessSendCommentPresenter(boolean isReply, String response) {
        Logger.showShortMessage(this, response);
        // A reply clears the reply box and reloads the first page of replies. Either way the first
        // page of comments is reloaded so the counts match the server.
        if (isReply) {
            replyComment.setText("");
            detailPresenter.getReplyDetails(this, replyCommentId, 1);
        } else {
            writeComment.setText("");
        }
        detailPresenter.getCommentDetails(this, videoId, 1, commentMode);
    }

    @Override
    public void onReplyClicked(boolean replyClicked, String commentId, Data data) {
        // Stored so that onSendReply and the refresh after a sent reply target this comment.
        replyCommentId = commentId;
        replyLayout.setVisibility(View.VISIBLE);
        commentName.setText(data.getCustomer() == null ? "" : data.getCustomer().getName());
        commentDate.setText(data.getCreatedAt());
        commentMessage.setText(data.getComment());
        // The previous comment's replies are cleared at once, so they are not shown while this
        // comment's replies load.
        replies.clear();
        replyAdapter.notifyDataSetChanged();
        replyLoader.setVisibility(View.VISIBLE);
        detailPresenter.getReplyDetails(this, commentId, 1);
    }

    public void OnReplyClose() {
        replyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessGetReply(boolean isCommentsDeleted, Response<UserResponse> response) {
        replyLoader.setVisibility(View.GONE);
        replies.clear();
        // Replaces the list with the first page of replies only.
        replies.addAll(response.body().getUserDetails().getReplyList().getReplyComment().getData());
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleted(String commentId, int position) {
        deletedPosition = position;
        detailPresenter.onCommentDeleted(this, commentId, false);
    }

    @Override
    public void onReplyDeleted(String replyId, int position) {
        deletedPosition = position;
        detailPresenter.onCommentDeleted(this, replyId, true);
    }

    @Override
    public void onSuccessCommentDeleted(boolean isSuccess, Response<UserResponse> response, boolean isReply) {
        List<Data> list = isReply ? replies : comments;
        // A stored position past the end of the list, for example after the list was reloaded in
        // between, skips the removal.
        if (deletedPosition < list.size()) {
            list.remove(deletedPosition);
        }
        if (isReply) {
            replyAdapter.notifyDataSetChanged();
            // Deleting a reply refreshes the first page of comments from the server. Deleting a
            // comment lowers the adapter's total locally, for example from 12 to 11.
            detailPresenter.getCommentDetails(this, videoId, 1, commentMode);
        } else {
            commentsAdapter.getTotalCount(commentsAdapter.totalCount - 1);
            tvCommentsCounts.setText(String.valueOf(commentsAdapter.totalCount));
            emptyCommentsText.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
            commentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A pay-per-view video counts a view when the player passes half of it.
     */
    @Override
    public void updateSeekPercent(int percent) {
        // Only a bought video reports the percentage, together with its transaction id.
        if (paymentInfo != null && paymentInfo.isVideoBought() == 1) {
            detailPresenter.onPostViewCount(this, paymentInfo.getTransactionId(), percent);
        }
    }

    @Override
    public void checkForStopPlayer() {
    }

    /**
     * Stores the position to resume from, or marks the video watched once past 95%.
     */
    @Override
    public void videoStopped(long positionSeconds, boolean isGreaterThanNineFive, boolean isTrailer, boolean continuePausePlay) {
        // Trailers and logged-out users record no position and send no analytics.
        if (isTrailer || !isLoggedIn) {
            return;
        }
        resumePosition = positionSeconds;
        // Past 95% the presenter records the video as watched; otherwise it stores the position
        // for continue-watching.
        if (isGreaterThanNineFive) {
            detailPresenter.onVideoAnayltics(this, String.valueOf(videoId), (int) positionSeconds, 1, 0, 1);
        } else {
            detailPresenter.onContinueWatchingVideoAnalytics(this, String.valueOf(videoId), (int) positionSeconds, 0, 0);
        }
    }

    @Override
    public void onSeekPostApiFailure(String message, int code) {
        // Any seek-post failure shows the view-count dialog, whatever the message or code.
        new ViewCountAlertDialogFragment().show(getSupportFragmentManager(), getString(R.string.fragment));
    }

    @Override
    public void onApiFailure(String message, int code) {
        progressBarDetail.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        // An empty or null message falls back to the check_internet text.
        messageError.setText(TextUtils.isEmpty(message) ? getString(R.string.check_internet) : message);
    }

    @Override
    public void onInternetFailure(String message) {
        progressBarDetail.setVisibility(View.GONE);
        noInternet.setVisibility(View.VISIBLE);
    }

    public void backClick() {
        onBackPressed();
    }

    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        // Retrying restarts the whole chain from the detail request, which refires every follow-up
        // request.
        loadVideo();
    }

    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        loadVideo();
    }

    @Override
    public void onSuccessVideoAnalytics(String response) {
    }

    @Override
    public void onSuccessGetTimeStamp(boolean isGetTimeStamp, Response<UserResponse> response) {
    }

    @Override
    public void onSuccessSeekPostPresenter(boolean isSuccessSeek, Response<TvodResponse> response) {
    }

    @Override
    public void onSuccessRecentlyView(Response<UserResponse> response) {
    }

    @Override
    public void onAdsLoadApiFailure(String message, int code) {
    }

    @Override
    public void onAdsStoreApiSuccess(boolean isAds, Response<TvodResponse> response) {
    }

    @Override
    public void onCanDownloadApiSuccess(boolean isDownload, Response<UserResponse> response) {
        // If the server refuses, a subscribe_now message is shown and no download service is
        // started.
        if (!response.body().getUserDetails().isCanDownload()) {
            Logger.showShortMessage(this, getString(R.string.subscribe_now));
            return;
        }
        // Fully qualified to tell the download service apart from the localdb DownloadVideo entity
        // imported above.
        Intent download = com.gartavia.blacksheepvalue.services.DownloadVideo.request(this, video.getHlsPlayListUrl(),
                video.getTitle(), video.getPosterImage(), videoId);
        if (video.getSubtitle() != null && video.getSubtitle().getSubtitleList() != null) {
            download.putExtra("subtitle_base_url", video.getSubtitle().getBaseUrl());
            // The subtitle list travels in the intent as a Gson JSON string.
            download.putExtra("subtitle_list", new Gson().toJson(video.getSubtitle().getSubtitleList()));
        }
        startService(download);
        // The label only shows that the download is queued; later progress arrives through the
        // receiver registered in onStart.
        saveTextView.setText(getString(R.string.queued_text));
    }

    @Override
    public void onWatermarkApiSuccess(boolean isWatermark, Response<UserResponse> response) {
    }

    @Override
    public void onXrayApiSuccess(boolean isXray, Response<UserResponse> response) {
        // A null answer keeps the previous list. Players that were already created keep the list
        // they were given.
        if (response.body().getUserDetails().getXrayData() != null) {
            xrayList = response.body().getUserDetails().getXrayData();
        }
    }

    @Override
    public void onHeartBeatApiSuccess(boolean isHeartBeatApi, Response<UserResponse> response) {
    }
}
