package emaxio.server;

/** The backend stand-in's endpoints for the app's EcLogin area. */
final class EcLoginEndpoints {

    private EcLoginEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
