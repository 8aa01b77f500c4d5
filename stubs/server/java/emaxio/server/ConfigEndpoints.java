package emaxio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's endpoints for the app's Config area: the event app config that the
 * splash screen loads (get_app_event_config), the app's config (get_app_config) and the app's
 * events list (get_apps_events_list). Seed: stubs/server/data/config.json ("apps" with their
 * events, "eventAppConfigs" by event id). An unknown app or event is answered with an HTTP error,
 * which the app's requests take to their error listeners.
 */
final class ConfigEndpoints {

    private ConfigEndpoints() {
    }

    static void register(BackendServer server) {
        server.store.load("config.json");
        Store store = server.store;
        server.route("/emaxio/get_app_event_config", req -> eventAppConfig(store, req));
        server.route("/emaxio/get_app_config", req -> appConfig(store, req));
        server.route("/emaxio/get_apps_events_list", req -> eventsList(store, req));
    }

    /** The stored config of the requested event, when the event belongs to the requested app. */
    private static Object eventAppConfig(Store store, BackendServer.Request req) {
        JsonObject app = app(store, req.str("appId"));
        String eventId = req.str("eventId");
        if (event(app, eventId) == null || !store.map("eventAppConfigs").has(eventId)) {
            throw new IllegalArgumentException("No event " + eventId + " in app " + req.str("appId"));
        }
        return store.map("eventAppConfigs").getAsJsonObject(eventId).deepCopy();
    }

    private static Object appConfig(Store store, BackendServer.Request req) {
        JsonObject app = app(store, req.str("appId")).deepCopy();
        app.addProperty("status", "success");
        return app;
    }

    private static Object eventsList(Store store, BackendServer.Request req) {
        JsonObject app = app(store, req.str("appId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", app.getAsJsonArray("events").size() + " events");
        answer.add("events", app.getAsJsonArray("events").deepCopy());
        return answer;
    }

    private static JsonObject app(Store store, String appId) {
        JsonObject app = store.find("apps", "appId", appId);
        if (app == null) {
            throw new IllegalArgumentException("No app " + appId);
        }
        return app;
    }

    private static JsonObject event(JsonObject app, String eventId) {
        JsonArray events = app.getAsJsonArray("events");
        for (JsonElement e : events) {
            if (e.getAsJsonObject().get("eventId").getAsString().equals(eventId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
