/*
 * One class serves as two callbacks. As a DataSink.Factory it builds an encrypted cache sink from
 * a Cache target. As a refresh listener it passes a LiveVideosFragment target to refreshLive.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.livevideos.view.LiveVideosFragment;

public final class CallbackDispatcher implements DataSink.Factory, SwipeRefreshLayout.OnRefreshListener {
    // Selects which callback is dispatched; set by the constructor used.
    public final int type;
    public final Object target;

    public CallbackDispatcher(Cache cache) {
        type = 2;
        target = cache;
    }

    public CallbackDispatcher(LiveVideosFragment fragment) {
        type = 3;
        target = fragment;
    }

    @Override
    public final DataSink createDataSink() {
        // The target is cast to Cache, so this works only on an instance built with the Cache
        // constructor, which sets type 2.
        return AppController.createEncryptedCacheSink((Cache) target);
    }

    @Override
    public final void onRefresh() {
        // The target is cast to LiveVideosFragment, so this needs an instance built with the
        // fragment constructor, which sets type 3.
        LiveVideosFragment.refreshLive((LiveVideosFragment) target);
    }
}
