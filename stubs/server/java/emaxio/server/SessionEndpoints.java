package emaxio.server;

/** The backend stand-in's endpoints for the app's Session area. */
final class SessionEndpoints {

    private SessionEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
