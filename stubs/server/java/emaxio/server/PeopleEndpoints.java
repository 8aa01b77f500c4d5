package emaxio.server;

/** The backend stand-in's endpoints for the app's People area. */
final class PeopleEndpoints {

    private PeopleEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
