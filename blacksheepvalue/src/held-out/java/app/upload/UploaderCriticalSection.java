/*
 * Wraps an Uploader and a TransportContext as a critical section whose execute forwards both to
 * Uploader.b when kind is 0 and to Uploader.d for any other kind. The caller chooses the kind
 * directly through the constructor.
 */
package app.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploaderCriticalSection implements SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Uploader uploader;
    public final TransportContext transportContext;

    /**
     * Kind is stored unchecked, so 1, -1 or any other nonzero value all select Uploader.d.
     */
    public UploaderCriticalSection(Uploader uploader, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0:
                return Uploader.b(uploader, transportContext);
            default:
                return Uploader.d(uploader, transportContext);
        }
    }
}
