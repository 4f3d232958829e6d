/*
 * Supplies a media source factory through Guava's Supplier and does no work until get is called.
 * Each instance pairs a target with a DataSource.Factory and an int code. get casts the target and
 * hands it, with the factory, to one of four static DelegateFactoryLoader methods. Codes 0 to 2
 * need the target to be a Class, and code 3 needs it to be a DelegateFactoryLoader.
 */
package app.media.sources;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final int type;
    public final Object target;
    public final DataSource.Factory dataSourceFactory;

    /**
     * This constructor fixes code 3, which get sends to the default branch with this loader as the
     * target.
     */
    public MediaSourceFactorySupplier(DefaultMediaSourceFactory.DelegateFactoryLoader delegateFactoryLoader, DataSource.Factory factory) {
        type = 3;
        target = delegateFactoryLoader;
        dataSourceFactory = factory;
    }

    /**
     * Pass only 0, 1 or 2 here, because any other code reaches the default branch, which casts the
     * target to DelegateFactoryLoader.
     */
    public MediaSourceFactorySupplier(Class cls, DataSource.Factory factory, int i) {
        type = i;
        target = cls;
        dataSourceFactory = factory;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                Class cls = (Class) target;
                return DefaultMediaSourceFactory.DelegateFactoryLoader.c(cls, this.dataSourceFactory);
            case 1:
                Class cls2 = (Class) target;
                return DefaultMediaSourceFactory.DelegateFactoryLoader.b(cls2, this.dataSourceFactory);
            case 2:
                Class cls3 = (Class) target;
                return DefaultMediaSourceFactory.DelegateFactoryLoader.d(cls3, this.dataSourceFactory);
            default:
                DefaultMediaSourceFactory.DelegateFactoryLoader delegateFactoryLoader = (DefaultMediaSourceFactory.DelegateFactoryLoader) target;
                return DefaultMediaSourceFactory.DelegateFactoryLoader.e(delegateFactoryLoader, dataSourceFactory);
        }
    }
}
