package emaxio.server;

/** The backend stand-in's endpoints for the app's Commerce area. */
final class CommerceEndpoints {

    private CommerceEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
