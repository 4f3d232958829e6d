/*
 * Stand-in for audio's backend (APIService under authentication/api/v1 and cholaottservice/api/v1): an
 * in-memory store seeded from a data file, doing the real work of each endpoint.
 */
package stubserver.audio;

import stubserver.StubServer;

public final class AudioBackend implements StubServer.Backend {
    @Override
    public void register(StubServer server) {
    }
}
