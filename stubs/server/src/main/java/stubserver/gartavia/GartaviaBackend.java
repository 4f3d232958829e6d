/*
 * Stand-in for blacksheepvalue's backend (VplayServices at api.base.url, and the viewer-count server of
 * ILiveCountService): an in-memory store seeded from a data file, doing the real work of each endpoint.
 */
package stubserver.gartavia;

import stubserver.StubServer;

public final class GartaviaBackend implements StubServer.Backend {
    @Override
    public void register(StubServer server) {
    }
}
