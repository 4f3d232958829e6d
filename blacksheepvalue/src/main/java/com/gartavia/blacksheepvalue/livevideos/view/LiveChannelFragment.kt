/*
 * Plays a live channel inside the host screen. onViewCreated creates a LivePresenter and asks it
 * for the live channel, and the presenter reports back through the ILiveView callbacks.
 * onUpcomingLiveSuccess embeds a PlayerFragment as a child fragment, then 100 ms later takes its
 * player and player view to wire the play/pause and full-screen controls. The isFullScreen and
 * minimize flags decide the MotionLayout state, controller visibility and watermark size;
 * initViews reads them, so a host must set them before the view is created. With no channel, the
 * fragment either shows a no-live message in full screen or asks its host activity to remove it.
 */
package com.gartavia.blacksheepvalue.livevideos.view

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.DoubleTapPlayerView
import com.gartavia.blacksheepvalue.R
import com.gartavia.blacksheepvalue.databinding.FragmentChannelBinding
import com.gartavia.blacksheepvalue.livevideos.presenter.LivePresenter
import com.gartavia.blacksheepvalue.model.HomePageData
import com.gartavia.blacksheepvalue.model.LiveRadioStatus
import com.gartavia.blacksheepvalue.model.SubtitleList
import com.gartavia.blacksheepvalue.model.UserResponse
import com.gartavia.blacksheepvalue.model.XRay
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.subcategory.view.SubCategoryActivity
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesCategoryActivity
import com.gartavia.exoplayer.PlayerFragment
import ktx.bindToPlayPauseImageView
import retrofit2.Response

/**
 * Of the presenter and player callbacks, only onUpcomingLiveSuccess and onApiFailure do any work;
 * the rest are empty.
 */
class LiveChannelFragment : Fragment(R.layout.fragment_channel),
    PlayerFragment.SeekPercentageUpddateListener, PlayerFragment.VideoStopUpdateListener,
    ILiveView {

    /**
     * Null before onViewCreated and after onDestroyView; the delayed binding task checks it to
     * detect a destroyed view.
     */
    private var _binding: FragmentChannelBinding? = null
    private var livePresenter: LivePresenter? = null
    /**
     * Taken from the embedded PlayerFragment 100 ms after that fragment is added, so it stays null
     * until then; onDestroyView releases it.
     */
    var playerManager: ExoPlayer? = null
    /**
     * Declared nullable but never set to null here; every read uses !!, so assigning null would
     * throw.
     */
    var isFullScreen: Boolean? = false
    /**
     * Set true by the skip-to-homepage handler and false by the close, continue and full-screen
     * handlers; decides controller visibility and watermark size.
     */
    var minimize: Boolean? = false
    /**
     * Set true when no channel or an API failure arrives, and false when a channel loads.
     */
    var noData: Boolean? = false
    var simpleExoPlayerView: DoubleTapPlayerView? = null
    /**
     * The PlayerFragment added for the current channel; the full-screen click handler and the
     * delayed task cast it to PlayerFragment.
     */
    private var playerFrag: Fragment? = null

    /**
     * Valid only between onViewCreated and onDestroyView, and throws outside that window.
     */
    val binding: FragmentChannelBinding get() = _binding!!

    override fun onSuccess(success: Boolean, response: Response<UserResponse>?) {

    }

    override fun onSuccessLoadMore(success: Boolean, response: Response<UserResponse>?) {

    }

    /**
     * The binding is cleared before the player is released; the delayed task then sees the null
     * binding and does not pick up the released player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        playerManager?.release()
    }

    override fun updateSeekPercent(percent: Int) {

    }

    override fun videoStopped(time: Long, isPause: Boolean, isEnded: Boolean, flag: Boolean) {
    }

    override fun onFailure(msg: String?) {

    }

    override fun onInternetFailure(msg: String?) {

    }

    override fun onResume() {
        super.onResume()

        // The controller is hidden only in the windowed, minimized state with the title visible.
        // Example: isFullScreen false, minimize true and title VISIBLE gives false || false ||
        // false, so the else branch hides it.
        if (isFullScreen!! || !minimize!! || binding.tvVideoTitle.visibility != View.VISIBLE) {
            simpleExoPlayerView?.useController = true
            simpleExoPlayerView?.showController()

        } else {
            simpleExoPlayerView?.useController = false
            simpleExoPlayerView?.hideController()

        }

    }

    override fun onStop() {
        // Pauses before super.onStop; only onHiddenChanged in full screen sets playWhenReady back
        // to true.
        playerManager?.playWhenReady = false
        simpleExoPlayerView?.useController = false
        simpleExoPlayerView?.hideController()
        super.onStop()

    }

    override fun checkForStopPlayer() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout that the constructor's layout id already inflated; this must precede
        // initViews because every listener there uses binding.
        _binding = FragmentChannelBinding.bind(requireView())
        livePresenter = LivePresenter(this)
        initViews()
    }

    private fun initViews() {

        if (isFullScreen!!) {
            // Start and end are both fullScreen, so transitionToEnd settles the MotionLayout
            // directly in that state.
            binding.motionLayout.setTransition(R.id.fullScreen, R.id.fullScreen)
            binding.motionLayout.transitionToEnd()
        }

        // Close: clears minimize and asks whichever of the three known hosts this is to remove the
        // fragment; any other host does nothing.
        binding.closeImageView.setOnClickListener {
            minimize = false
            if (activity is MainActivity) {
                (activity as MainActivity).bottomMenuAdapter.clickable(true)
                (activity as MainActivity).removeLiveFragment()
            } else if (activity is SubCategoryActivity) {
                (activity as SubCategoryActivity).removeLiveFragment()
            } else if (activity is WebSeriesCategoryActivity) {
                (activity as WebSeriesCategoryActivity).removeLiveFragment()
            }
        }

        binding.tvSkipToHomepage.setOnClickListener {
            // With start and end swapped, transitionToEnd animates over 300 ms toward the
            // R.id.start constraint set, collapsing the player.
            binding.motionLayout.setTransition(R.id.end, R.id.start)
            binding.motionLayout.setTransitionDuration(300)
            binding.motionLayout.transitionToEnd()
            simpleExoPlayerView?.useController = false
            simpleExoPlayerView?.hideController()
            minimize = true
            if (activity is MainActivity) {
                (activity as MainActivity).bottomMenuAdapter.clickable(true)
            }
        }

        // Continue: clears minimize and clicks the PlayerFragment's shared fullscreen view, if one
        // exists.
        binding.continueButton.setOnClickListener {
            minimize = false
            PlayerFragment.fullscreen?.performClick()
        }

        // Expand: restores the controller, toggles the player's full screen and enlarges the
        // watermark, anchored top-end. It casts playerFrag, so a channel must have loaded first.
        binding.fullScreenImageView.setOnClickListener {
            simpleExoPlayerView?.useController = true
            simpleExoPlayerView?.showController()
            PlayerFragment.fullscreen?.performClick()
            val ad = activity
            (playerFrag as PlayerFragment).ivWaterMark.layoutParams.width =
                ad!!.resources!!.getDimensionPixelSize(R.dimen.watermark_width)
            (playerFrag as PlayerFragment).ivWaterMark.layoutParams.height =
                ad.resources!!.getDimensionPixelSize(R.dimen.watermark_height)
            // Copies the new width and height into FrameLayout params so that gravity and margins
            // can be set.
            val params = FrameLayout.LayoutParams((playerFrag as PlayerFragment).ivWaterMark.layoutParams)
            params.gravity = Gravity.TOP or Gravity.END
            val sideMargin = ad.resources!!.getDimensionPixelSize(R.dimen.grid_layout_margin)
            val marginTop = ad.resources!!.getDimensionPixelSize(R.dimen.watermark_margin)
            params.setMargins(
                sideMargin,
                marginTop,
                ad.resources!!.getDimensionPixelSize(R.dimen.grid_layout_margin),
                0
            )
            (playerFrag as PlayerFragment).ivWaterMark.layoutParams = params
            minimize = false
        }

        // The reply arrives through the ILiveView callbacks implemented below.
        livePresenter?.onGetChannelLive(activity)

        // Non-MainActivity hosts, or a host that called setMinimize(true), start collapsed by
        // simulating the skip click, which also sets minimize to true.
        if (activity is SubCategoryActivity || activity is WebSeriesCategoryActivity || minimize!!)
            binding.tvSkipToHomepage.performClick()

    }

    /**
     * Only takes effect on layout if called before onViewCreated, since initViews reads it once.
     */
    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    fun setMinimize(minimiz: Boolean) {
        minimize = minimiz
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden is not checked: in full screen, both hiding and showing click fullscreen and
        // resume playback; otherwise both pause and hide the controller.
        if (playerManager != null) {
            if (isFullScreen!! && PlayerFragment.fullscreen != null) {
                PlayerFragment.fullscreen.performClick()
                playerManager?.playWhenReady = true
                simpleExoPlayerView?.useController = true
                simpleExoPlayerView?.showController()
            } else {
                playerManager?.playWhenReady = false
                simpleExoPlayerView?.useController = false
                simpleExoPlayerView?.hideController()
            }
        }
    }

    override fun onUpcomingLiveSuccess(success: Boolean, response: Response<UserResponse>?) {
        // A present liveTvModel builds the player; null falls through to the same handling as
        // onApiFailure.
        val liveChannel = response?.body()?.userDetails?.liveTvModel

        if (liveChannel != null) {
            binding.tvVideoTitle.text = liveChannel.title
            noData = false
            val url = liveChannel.hlsPlaylistUrl
            val title = liveChannel.title
            val isPremium = liveChannel.isPremium
            // Subtitle, quality, x-ray and casting lists are passed empty, so the player gets none
            // of them.
            val subtitleList = ArrayList<SubtitleList>()

            val qualityList = ArrayList<MediaItem>()
            val xrayList = ArrayList<XRay>()

            val castingClipList = ArrayList<HomePageData>()
            // The previous player, if any, goes before playerFrag points at the new one.
            removePlayer()
            // The current isFullScreen flag and the MotionLayout are passed to the new
            // PlayerFragment.
            playerFrag = PlayerFragment.newInstance(
                url, "com.google.android.exoplayer.demo.action.VIEW",
                1,
                0,
                title,
                "",
                "",
                false,
                isPremium,
                "",
                null,
                subtitleList,
                true,
                qualityList,
                "",
                xrayList, this,
                this,
                true,
                null,
                false,
                castingClipList,
                isFullScreen!!,
                binding.motionLayout,
                1,
                "0",
                0.0,
                false,
                0L
            )
            // Queued with commitAllowingStateLoss, so the player and its view are not ready yet;
            // hence the delayed task below.
            addFragment(playerFrag!!)
            // Wait for the player fragment to create its player before binding the controls
            Handler().postDelayed({
                // A view gone within the delay (the channel was closed) has nothing to bind.
                if (_binding == null) return@postDelayed
                playerManager = (playerFrag as PlayerFragment).player
                simpleExoPlayerView = (playerFrag as PlayerFragment).simpleExoPlayerView
                playerManager?.let {
                    it.bindToPlayPauseImageView(
                        binding.playPauseImageView,
                        binding.fullScreenImageView, activity!!
                    )
                }

                // Minimized: uses the small watermark with equal left, top and right margins.
                if (minimize!!) {

                    val ad = activity
                    (playerFrag as PlayerFragment).ivWaterMark.layoutParams.width =
                        ad!!.resources!!.getDimensionPixelSize(R.dimen.watermark_width_small)
                    (playerFrag as PlayerFragment).ivWaterMark.layoutParams.height =
                        ad.resources!!.getDimensionPixelSize(R.dimen.watermark_height_small)
                    val params =
                        FrameLayout.LayoutParams((playerFrag as PlayerFragment).ivWaterMark.layoutParams)
                    params.gravity = Gravity.TOP or Gravity.END
                    params.setMargins(
                        ad.resources!!.getDimensionPixelSize(R.dimen.grid_layout_margin),
                        ad.resources!!.getDimensionPixelSize(R.dimen.grid_layout_margin),
                        ad.resources!!.getDimensionPixelSize(R.dimen.grid_layout_margin),
                        0
                    )
                    (playerFrag as PlayerFragment).ivWaterMark.layoutParams = params

                }

                // Skipped if the player fragment has not set its player view within the delay.
                simpleExoPlayerView?.let { binding.motionLayout.setPlayerView(it) }

                // Hides the controller again for collapsed hosts, after the player view has been
                // attached.
                if (activity is SubCategoryActivity || activity is WebSeriesCategoryActivity || minimize!!) {
                    simpleExoPlayerView?.useController = false
                    simpleExoPlayerView?.hideController()

                }
            }, 100)

            // Hides the no-live overlay that a previous empty response may have shown.
            binding.rlFullScreen.visibility = View.GONE
        } else {

            // No channel: in full screen, the overlay replaces the spinner with the no-live text;
            // windowed, the host removes the fragment.
            noData = true
            if (isFullScreen!!) {
                binding.rlFullScreen.visibility = View.VISIBLE
                binding.playerProgress.visibility = View.GONE
                binding.noLiveText.visibility = View.VISIBLE
            } else {
                if (activity is MainActivity) {
                    (activity as MainActivity).removeLiveFragment()
                } else if (activity is SubCategoryActivity) {
                    (activity as SubCategoryActivity).removeLiveFragment()
                } else if (activity is WebSeriesCategoryActivity) {
                    (activity as WebSeriesCategoryActivity).removeLiveFragment()
                }
            }
        }
    }

    override fun onPodcastsSuccess(success: Boolean, response: Response<LiveRadioStatus>?) {

    }

    override fun onPodcastsFailure(msg: String?) {

    }

    override fun onLiveRadioSuccess(success: Boolean, response: Response<LiveRadioStatus>?) {

    }

    override fun onLiveRadioFailure(msg: String?) {

    }

    override fun onLiveBannerSuccess(success: Boolean, response: Response<UserResponse>?) {

    }

    override fun onPromotionalAdsSuccess(success: Boolean, response: UserResponse?) {

    }

    /**
     * Handles failure exactly like an empty channel response.
     */
    override fun onApiFailure(msg: String?) {

        noData = true
        if (isFullScreen!!) {
            binding.rlFullScreen.visibility = View.VISIBLE
            binding.playerProgress.visibility = View.GONE
            binding.noLiveText.visibility = View.VISIBLE
        } else {
            if (activity is MainActivity) {
                (activity as MainActivity).removeLiveFragment()
            } else if (activity is SubCategoryActivity) {
                (activity as SubCategoryActivity).removeLiveFragment()
            } else if (activity is WebSeriesCategoryActivity) {
                (activity as WebSeriesCategoryActivity).removeLiveFragment()
            }
        }
    }

    /**
     * Replaces whatever is in R.id.playerView and adds the change to the back stack;
     * commitAllowingStateLoss lets it commit even after the host has saved its state.
     */
    fun addFragment(targetFragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.playerView,
                targetFragment, resources.getString(R.string.fragment)
            )
            .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Like addFragment, this may commit after the host has saved its state.
     */
    fun removePlayer() {
        // Removes only the fragment playerFrag points to, so this must run before playerFrag is
        // reassigned.
        if (playerFrag != null) {
            childFragmentManager.beginTransaction()
                .remove(playerFrag!!)
                .commitAllowingStateLoss()
        }

    }
}
