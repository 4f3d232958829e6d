/*
 * Shows a vertical list for one live video type. newInstance stores the type in the fragment
 * arguments, and onCreateView inflates and binds the RecyclerView. onViewCreated then sets up the
 * list and asks a new MoreVideoPresenter for that type's live videos, which come back through
 * onPresenterSuccess.
 */
package com.gartavia.blacksheepvalue.morevideodetails.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.morevideodetails.presenter.MoreVideoPresenter;

import java.io.IOException;

import retrofit2.Response;

public class LiveMoreVideoDetailFragment extends Fragment implements ILiveMoreVideoView {

    /**
     * Bundle key shared by newInstance, which writes the type, and onViewCreated, which reads it.
     */
    private static final String ARG_TYPE = "type";

    /**
     * Held per instance and read from the fragment arguments set by newInstance.
     */
    private String type;
    @BindView(R.id.favourites_recycler)
    public RecyclerView loadMoreView;

    public LiveMoreVideoDetailFragment() {
    }

    /**
     * Keeps the type in the arguments Bundle, which Android restores when it recreates the
     * fragment through the empty constructor.
     */
    public static Fragment newInstance(String type) {
        LiveMoreVideoDetailFragment liveMoreVideoDetailFragment = new LiveMoreVideoDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        liveMoreVideoDetailFragment.setArguments(args);
        return liveMoreVideoDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favourites, container, false);
        // Fills loadMoreView from the inflated layout; onViewCreated depends on it being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created, holding this fragment as its
        // ILiveMoreVideoView.
        MoreVideoPresenter moreVideoPresenter = new MoreVideoPresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        loadMoreView.setLayoutManager(linearLayoutManager);
        loadMoreView.setFocusable(false);
        loadMoreView.setHasFixedSize(true);
        loadMoreView.setNestedScrollingEnabled(false);

        Bundle args = getArguments();
        // A missing arguments Bundle or key gives a null type, which is still passed to the
        // presenter.
        type = args != null ? args.getString(ARG_TYPE) : null;
        moreVideoPresenter.onGetMoreLiveVideos(getActivity(), type);

    }

    @Override
    public void onPresenterSuccess(Boolean isSuccess, Response<UserResponse> response) throws IOException {

    }
}
