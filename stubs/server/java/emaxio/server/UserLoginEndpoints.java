package emaxio.server;

/** The backend stand-in's endpoints for the app's UserLogin area. */
final class UserLoginEndpoints {

    private UserLoginEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
