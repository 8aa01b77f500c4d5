package emaxio.server;

/** The backend stand-in's endpoints for the app's Engagement area. */
final class EngagementEndpoints {

    private EngagementEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
