/*
 * Runs a search screen with two tabs, video and audio, and shows the results in a grid that
 * fetches further pages as the user scrolls. Typed text and tab clicks each post a delayed
 * runnable to a Handler; the runnable trims the query and asks SearchPresenter for page 1 of the
 * chosen type. Replies come back through onPresenterSuccess, which drops replies whose query or
 * type no longer match the screen. It then appends the page to searchVideoResult, stores the next
 * page number and re-arms the scroll listener. The fields loading, currentPage, typeSearch and
 * searchQuery are shared by the typing, tab, scroll and reply paths.
 */
package com.gartavia.blacksheepvalue.search.view

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors
import com.gartavia.blacksheepvalue.R
import com.gartavia.blacksheepvalue.app.Logger
import com.gartavia.blacksheepvalue.app.Utils
import com.gartavia.blacksheepvalue.databinding.FragmentSearchBinding
import com.gartavia.blacksheepvalue.model.Data
import com.gartavia.blacksheepvalue.model.UserResponse
import com.gartavia.blacksheepvalue.search.presenter.SearchAdapter
import com.gartavia.blacksheepvalue.search.presenter.SearchPresenter
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration

import retrofit2.Response

//Search View
class SearchFragment : Fragment(), ISearchView, SearchAdapter.LoadMoreListener{
    /**
     * Set in onCreateView; the other methods dereference it with !!, so they must only run while a
     * view exists.
     */
    private var fragmentSearchBinding: FragmentSearchBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Gate for paging: true means a downward scroll near the end may request currentPage. The
     * scroll listener clears it before requesting, and a matching reply sets it again, so only one
     * page request is in flight from scrolling.
     */
    private var loading = false
    private var lastPage = 0
    private var searchAdapter: SearchAdapter? = null
    var playlistLayout: GridLayoutManager? = null
    var pastVisiblesItems = 0
    var visibleItemCount:Int = 0
    var totalItemCount = 0
    private var searchPresenter: SearchPresenter? = null
    /**
     * Holds every loaded page for the current query. It is replaced by a new list on each search,
     * and the adapter only receives that new list through setData in onPresenterSuccess.
     */
    private var searchVideoResult: MutableList<Data> = ArrayList()
    private val  searchAudioResult: MutableList<Data> = ArrayList()
    /**
     * The next page to request. A reply reporting server page 3 sets it to 4.
     */
    private var currentPage = 1
    /**
     * Either "video" or "audio". It is compared with the request URL's "type" parameter to accept
     * replies, and it chooses which part of the response body is read.
     */
    private var typeSearch:String? = "video"
    private var searchQuery: String? = ""
    /**
     * Used only by the tab clicks, so a tab click does not cancel a pending typed search held by
     * the text watcher's own handler.
     */
    private val tabHandler = Handler()

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        // Stores both strings in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, which
        // onCreate reads back.
        @JvmStatic fun newInstance(param1: String, param2: String) =
            SearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private fun onPodcastsTabClick(view: View?){
        fragmentSearchBinding!!.tvTabPodcasts.setBackgroundResource(R.drawable.res_tab_bg)
        fragmentSearchBinding!!.tvTabPodcasts.setTextColor(ContextCompat.getColor(requireContext(), R.color.tab_text_color))
        fragmentSearchBinding!!.tvTabVideo.setBackgroundResource(0)
        fragmentSearchBinding!!.tvTabVideo.setTextColor(MaterialColors.getColor(requireContext(),R.attr.home_title_color,""))
        typeSearch ="audio"
        val stringBuilder: StringBuilder = StringBuilder()
        // Each click builds a fresh Runnable, so the removeCallbacks call inside
        // searchChangeListener cannot match an earlier one. Clearing this whole handler is what
        // cancels a previous tab's pending search.
        val aHandler = tabHandler.also { it.removeCallbacksAndMessages(null) }
        // This click cancels any pending tab search and posts a new runnable, so the search for
        // the new tab runs 500 ms later with the stored query.
        searchChangeListener(searchQuery!!, stringBuilder, false, aHandler, Runnable { runPodcastSearch() })
    }

    private fun runPodcastSearch(){
        onSearchResult(searchQuery!!)
    }

    private fun onVideoTabClick(view: View?){
        fragmentSearchBinding!!.tvTabVideo.setBackgroundResource(R.drawable.res_tab_bg)
        fragmentSearchBinding!!.tvTabVideo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tab_text_color))
        fragmentSearchBinding!!.tvTabPodcasts.setBackgroundResource(0)
        fragmentSearchBinding!!.tvTabPodcasts.setTextColor(MaterialColors.getColor(requireContext(),R.attr.home_title_color,""))
        typeSearch = "video"
        val stringBuilder: StringBuilder = StringBuilder()
        val aHandler = tabHandler.also { it.removeCallbacksAndMessages(null) }
        searchChangeListener(searchQuery!!, stringBuilder, false, aHandler, Runnable { runVideoSearch() })

    }

    private fun runVideoSearch(){
        onSearchResult(searchQuery!!)
    }

    // Stores the query and restarts the 500 ms debounce before searching
    internal fun searchChangeListener(searchText: String, aStringBuilder: StringBuilder, inputChange:Boolean, aHandler: Handler, aRunnable: Runnable) {
        // Appends the text to the caller's builder one character at a time. The query stored and
        // searched below comes from searchText itself, not from the builder.
        var aCounter = 0
        while (aCounter < searchText.length) {
            aStringBuilder.append(searchText[aCounter].toString())
            aCounter++
        }
        // Every caller in this file passes false, so each call stores the query and reschedules.
        // Because removeCallbacks matches by identity, this cancels an earlier post only when the
        // caller reuses the same Runnable.
        if (!inputChange){
            searchQuery = searchText

            aHandler.removeCallbacks(aRunnable)
            aHandler.postDelayed(aRunnable, 500)
        }

    }

    /**
     * Called once from onCreateView, before any search runs, to attach an empty grid adapter with
     * this fragment as its load-more listener.
     */
    private fun searchResultBind() {
        if (searchVideoResult.isNotEmpty()){
            searchVideoResult.clear()
        }
        currentPage=1
        searchAdapter = SearchAdapter(activity, searchVideoResult, searchQuery, typeSearch,this)
        // The same span count feeds both the layout manager and the spacing decoration, so their
        // columns agree.
        val spanIndexCount = Utils.setSpanCount(activity)
        playlistLayout = GridLayoutManager(activity, spanIndexCount)
        val spacing = resources.getDimensionPixelSize(R.dimen.grid_layout_margin)
        fragmentSearchBinding!!.searchRecycler.addItemDecoration(GridSpaceItemDecoration(spanIndexCount, spacing, true, 0))
        fragmentSearchBinding!!.searchRecycler.layoutManager = playlistLayout
        fragmentSearchBinding!!.searchRecycler.adapter = searchAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Utils.updateAnalyticsScreen("Search Screen", "SearchFragment")
        // Inflated before any listener is attached, because every listener below reaches the views
        // through this binding.
        fragmentSearchBinding = DataBindingUtil.inflate<FragmentSearchBinding>(inflater, R.layout.fragment_search, container, false)
        fragmentSearchBinding!!.tvTabPodcasts.setOnClickListener { onPodcastsTabClick(it) }
        fragmentSearchBinding!!.tvTabVideo.setOnClickListener { onVideoTabClick(it) }
        searchPresenter = SearchPresenter(this)
        fragmentSearchBinding!!.searchView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit, including one that clears the box, restarts the 500 ms wait, so only
                // the text left after a pause is searched.
                searchChangeListener(s.toString(), sb, false, mHandler, mRunnable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            val sb: StringBuilder = StringBuilder()
            // mHandler and mRunnable live on this watcher object, so each edit cancels the very
            // runnable posted by the previous edit.
            private val mHandler: Handler = Handler()
            private val mRunnable: Runnable = Runnable { runDebouncedSearch() }
        })
        fragmentSearchBinding!!.searchRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging. playlistLayout is set by
                // searchResultBind before any scroll can happen.
                if (dy > 0){
                    visibleItemCount = playlistLayout!!.childCount
                    totalItemCount = playlistLayout!!.itemCount
                    pastVisiblesItems = playlistLayout!!.findFirstVisibleItemPosition()

                    if (loading) {
                        // Requests the next page once the last visible row is within two of the
                        // end. With 20 items, first visible 12 and 6 on screen, 12 + 6 = 18 >= 18,
                        // so it loads.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount - 2) {
                            loading = false
                            searchPresenter!!.onSearchVideoList(activity, searchQuery, currentPage, typeSearch)
                        }
                    }
                }
            }
        })
        searchResultBind()

        return fragmentSearchBinding?.root
    }

    private fun runDebouncedSearch(){
        onSearchResult(searchQuery!!)
    }

    fun onSearchResult(searchText:String){
        // Trims characters at or below space from both ends by hand. "  cat " ends with start 2
        // and end 4, giving "cat". For an empty or all-blank string, start passes end and the
        // substring is empty.
        var aStartGap = 0
        var aEndGap = searchText.length - 1
        var aIokStarted = false
        while (aStartGap <= aEndGap){
            val aValue = if (!aIokStarted) searchText[aStartGap] else searchText[aEndGap]
            val aCheckStatus = aValue <= ' '
            if (!aIokStarted){
                if (!aCheckStatus)
                    aIokStarted = true else aStartGap++
            }else {
                if (!aCheckStatus)
                    break else aEndGap--
            }
        }

        val aTrimmedQuery = searchText.subSequence(aStartGap, aEndGap + 1).toString()
        // A blank query sends no request and hides the grid, the hint text and the empty-state
        // layout.
        if (aTrimmedQuery.isEmpty()){
            searchVideoResult = ArrayList()
            searchAdapter?.notifyDataSetChanged()
            if (fragmentSearchBinding!!.searchRecycler!=null && fragmentSearchBinding!!.emptyLayout!=null) {
                fragmentSearchBinding!!.searchRecycler.visibility = View.GONE
                fragmentSearchBinding!!.emptySearchText.visibility = View.GONE
                fragmentSearchBinding!!.emptyLayout.emptyLayout.visibility = View.GONE
            }
        } else {
            searchVideoResult = ArrayList()
            // Without a network, nothing is reset and only a short message is shown.
            if (Utils.checkNetworkAndShowDialog(activity)) {
                searchVideoResult = ArrayList()
                currentPage = 1
                // Set before the reply arrives, so the scroll listener may request currentPage
                // before page 1 comes back.
                loading = true
                searchPresenter!!.onSearchVideoList(activity, searchText.trim(), currentPage, typeSearch)
                // The adapter gets the untrimmed text, while the presenter gets the trimmed query.
                searchAdapter!!.setSearchText(searchText, typeSearch)
                searchAdapter!!.notifyDataSetChanged()
            } else {
                Logger.showShortMessage(activity, getString(R.string.check_internet))
            }
        }

    }



    override fun onPresenterSuccess(success: Boolean?, response: Response<UserResponse?>?, sQuery: String?) {
        // Responses for any query other than the current one (ignoring case and outer whitespace),
        // or for the other tab's type, are dropped, so a slow reply to an earlier query or tab
        // never appends to newer results.
        if (sQuery?.trim().equals(searchQuery?.trim(), ignoreCase = true)
            && response?.raw()?.request?.url?.queryParameter("type") == typeSearch){
            // Video replies read page data from userDetails, and audio replies from
            // userDetails.searchAudio. Both branches update the same page fields and the same
            // result list.
            fragmentSearchBinding!!.progressLoader.visibility = View.GONE
            if (typeSearch == "video"){
                val totalValue = response!!.body()!!.userDetails.totalValue
                currentPage = response.body()?.userDetails?.currentPage!!+1
                loading = true
                lastPage = response.body()?.userDetails?.lastPage!!
                searchAdapter!!.getTotalCount(totalValue)
                searchVideoResult.addAll(response.body()!!.userDetails.data)
            } else
            {
                val totalValue = response!!.body()!!.userDetails.searchAudio.totalValue
                currentPage = response.body()?.userDetails?.searchAudio?.currentPage!!+1
                loading = true
                lastPage = response.body()?.userDetails?.searchAudio?.lastPage!!
                searchAdapter!!.getTotalCount(totalValue)
                searchVideoResult.addAll(response.body()!!.userDetails.searchAudio.data)
            }
            fragmentSearchBinding!!.emptySearchText.visibility = View.GONE
            // Checked after appending, so it is true only when the list is still empty after this
            // page.
            if (searchVideoResult.isEmpty()) {
                fragmentSearchBinding!!.emptyLayout.noVideo.setImageResource(R.drawable.no_record_found)
                if (typeSearch=="video")
                    fragmentSearchBinding!!.emptyLayout.emptyMessage.text = getString(R.string.no_search_video)
                else
                    fragmentSearchBinding!!.emptyLayout.emptyMessage.text = getString(R.string.no_search_audio)
                searchAdapter!!.notifyDataSetChanged()
                fragmentSearchBinding!!.emptyLayout.emptyLayout.visibility = View.VISIBLE
                fragmentSearchBinding!!.searchRecycler.visibility = View.GONE
                currentPage = 1
            } else {
                // If the stored query has been cleared while the request was in flight, the
                // accumulated results are discarded instead of shown.
                if (searchQuery!!.toString().isEmpty()) {
                    searchVideoResult.clear()
                    currentPage = 1
                } else {
                    fragmentSearchBinding!!.emptyLayout.emptyLayout.visibility = View.GONE
                    fragmentSearchBinding!!.searchRecycler.visibility = View.VISIBLE
                    // Gives the adapter the list created by onSearchResult, which until now still
                    // held the previous search's list.
                    searchAdapter!!.setData(searchVideoResult)
                }
                searchAdapter!!.notifyDataSetChanged()
            }
        }
    }
    /**
     * Required by ISearchView. It does nothing on this screen.
     */
    override fun onFollowSuccessPresenter(success: String?) {
    }

    override fun onUnfollowSuccessPresenter(success: String?) {
    }

    /**
     * Required by SearchAdapter.LoadMoreListener. Paging is driven by the scroll listener in
     * onCreateView instead.
     */
    override fun onLoadMore() {

    }

}
