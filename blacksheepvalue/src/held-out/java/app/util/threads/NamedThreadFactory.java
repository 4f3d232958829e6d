/*
 * Creates threads through one of two static helpers, and the constructor overload decides both
 * kind and argument: a String goes to Util.d and an AtomicInteger goes to CommonPool.c, each
 * together with the runnable.
 */
package app.util.threads;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CommonPool;

public final class NamedThreadFactory implements ThreadFactory {
    /** 0: threads named by a string; 1: threads numbered by a counter. */
    public final int kind;
    /**
     * Only the two constructors set kind and argument, and each sets them as a matching pair, so
     * the cast in newThread matches the stored type.
     */
    public final Object argument;

    public NamedThreadFactory(String name) {
        this.kind = 0;
        this.argument = name;
    }

    public NamedThreadFactory(AtomicInteger atomicInteger) {
        this.kind = 1;
        this.argument = atomicInteger;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return Util.d((String) this.argument, runnable);
            default:
                return CommonPool.c((AtomicInteger) this.argument, runnable);
        }
    }
}
