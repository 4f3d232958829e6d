/*
 * Activity showing an offline message; its retry button, wired by ButterKnife, asks a RefreshClick
 * listener to reload once the network is back.
 */
package com.gartavia.blacksheepvalue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.app.Utils;

public class OfflineFragment extends AppCompatActivity {

    @BindView(R.id.offline_text)
    public TextView offlineText;
    /**
     * Stays null unless assigned, which onRetry checks before calling it.
     */
    private RefreshClick refreshClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_offline_message);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.retry_button)
    public void onRetry() {
        // Retry acts only when a network connection is present and a listener was given;
        // otherwise the tap does nothing.
        if (Utils.checkNetConnection(this) && refreshClick != null) {
            refreshClick.onRefreshClickListener();
        }
    }

    public interface RefreshClick {
        void onRefreshClickListener();
    }
}
