/*
 * ExoPlayer DataSource.Factory whose int kind, fixed at construction, decides which source each
 * createDataSource call returns; four shared static instances cover kinds 0 to 3.
 */
package app.datasource;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DummyDataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.audioplayer.playback.LocalPlayback;

public final class SelectableDataSourceFactory implements DataSource.Factory {
    public static final SelectableDataSourceFactory dummy = new SelectableDataSourceFactory(0);
    public static final SelectableDataSourceFactory placeholder = new SelectableDataSourceFactory(1);
    public static final SelectableDataSourceFactory appController = new SelectableDataSourceFactory(2);
    public static final SelectableDataSourceFactory localPlayback = new SelectableDataSourceFactory(3);
    public final int kind;

    public SelectableDataSourceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public DataSource createDataSource() {
        // Kinds 0, 1 and 2 each have their own case; 3 and any other value, such as 7 or -1, reach
        // the default branch and get the local playback source.
        switch (kind) {
            case 0:
                return DummyDataSource.a();
            case 1:
                return PlaceholderDataSource.a();
            case 2:
                return AppController.createEncryptedCacheSource();
            default:
                return LocalPlayback.buildDataSource();
        }
    }
}
