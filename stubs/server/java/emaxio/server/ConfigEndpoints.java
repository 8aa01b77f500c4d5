package emaxio.server;

/** The backend stand-in's endpoints for the app's Config area. */
final class ConfigEndpoints {

    private ConfigEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
