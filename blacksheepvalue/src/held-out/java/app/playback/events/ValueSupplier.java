/*
 * Adapts three unrelated sources to Guava's Supplier interface, and the constructor used decides
 * which source get() reads. Each constructor sets the kind code once, and the code is final, so
 * the cast in get() always matches the type of the object that was passed in.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ValueSupplier implements Supplier {
    /**
     * The codes are 0 for an AtomicBoolean, 1 for ExoPlayerImplInternal and 2 for a Class; get()
     * sends 2, and any other value, to its default branch.
     */
    public final int kind;
    public final Object target;

    public ValueSupplier(ExoPlayerImplInternal target) {
        this.kind = 1;
        this.target = target;
    }

    public ValueSupplier(Class target) {
        this.kind = 2;
        this.target = target;
    }

    public ValueSupplier(AtomicBoolean target) {
        this.kind = 0;
        this.target = target;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
                // The flag is read on every get() call, not once at construction, so later changes
                // to the AtomicBoolean show up; the value is returned boxed as a Boolean.
                return Boolean.valueOf(atomicBoolean.get());
            case 1:
                return ExoPlayerImplInternal.a((ExoPlayerImplInternal) this.target);
            default:
                return DefaultMediaSourceFactory.DelegateFactoryLoader.a((Class) this.target);
        }
    }
}
