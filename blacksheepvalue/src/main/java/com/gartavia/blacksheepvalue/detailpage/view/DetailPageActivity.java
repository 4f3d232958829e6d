package com.gartavia.blacksheepvalue.detailpage.view;

/**
 * The video detail page. DetailPageHelper lays it out, binds its views and keeps its download
 * state; this class holds the click handlers its layout binds and what the other screens call on
 * it. Loading the video and acting on the handlers (play, like, favourite, playlist, comments,
 * seasons, chat) is not written yet: until then those handlers do nothing, and Back, retry and the
 * close buttons work.
 */
public class DetailPageActivity extends DetailPageHelper {

    public void backClick() {
        onBackPressed();
    }

    public void retryInternet() {
        recreate();
    }

    public void retryApi() {
        recreate();
    }

    public void OnReplyClose() {
        onBackPressed();
    }

    public void onCommentSectionClose() {
        onBackPressed();
    }

    /**
     * Removes the player hosted in the page's transaction container, if any.
     */
    public void removePlayer() {
        androidx.fragment.app.Fragment player = getSupportFragmentManager().findFragmentById(com.gartavia.blacksheepvalue.R.id.transaction);
        if (player != null) {
            getSupportFragmentManager().beginTransaction().remove(player).commitAllowingStateLoss();
        }
    }

    public void OnPlayClick() {
    }

    public void likeVideo() {
    }

    public void unLikeVideo() {
    }

    public void onClickFavourite() {
    }

    public void onAddToPlayList() {
    }

    public void onChatIconClick() {
    }

    public void onSendReply() {
    }

    public void onSeasonChanged() {
    }

    public void onCommentSelected() {
    }
}
