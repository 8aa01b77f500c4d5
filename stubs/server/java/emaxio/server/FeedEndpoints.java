package emaxio.server;

/** The backend stand-in's endpoints for the app's Feed area. */
final class FeedEndpoints {

    private FeedEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
