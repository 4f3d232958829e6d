/*
 * Shows XRay artists in a grid with a close label and reports close taps to a listener supplied by
 * the caller. newInstanceValue stores the list and the listener in static fields shared by all
 * instances, and onViewCreated reads them when it builds the adapter, so that call must come
 * before the view is created. The column count comes from Utils.setSpanCount, and the same count
 * feeds both the spacing decoration and the grid layout.
 */
package com.gartavia.exoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.XRay;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;

import java.util.List;

public class ArtistGridFragment extends Fragment {

    private RecyclerView artistRecycler;
    /**
     * Static, so every instance uses whatever listener the most recent newInstanceValue call
     * stored.
     */
    public static CloseClickListener closeListener;
    public static List<XRay> artistList;
    private TextView closeTv;
    private ArtistGridAdapter artistGridAdapter;

    public interface CloseClickListener {
        void onCloseClick();
    }

    /**
     * The returned fragment carries no arguments; its data lives only in the static fields set
     * here.
     */
    public static Fragment newInstanceValue(List<XRay> artistresponse, CloseClickListener listener) {
        ArtistGridFragment fragment = new ArtistGridFragment();
        closeListener = listener;
        artistList = artistresponse;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gridartist, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        artistRecycler = view.findViewById(R.id.artist_recycler);
        closeTv = view.findViewById(R.id.close_tv);
        artistGridAdapter = new ArtistGridAdapter(getActivity(), artistList);
        // The span count is computed once and shared by the decoration and the layout manager, so
        // spacing is worked out for the same number of columns that the grid shows.
        int spanCount = Utils.setSpanCount(getActivity());
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        artistRecycler.addItemDecoration(new GridSpaceItemDecoration(spanCount, spacing, true, 0));
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        artistRecycler.setLayoutManager(mLayoutManager);
        artistRecycler.setAdapter(artistGridAdapter);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on newInstanceValue having stored a listener before the tap.
                closeListener.onCloseClick();
            }
        });
    }
}
