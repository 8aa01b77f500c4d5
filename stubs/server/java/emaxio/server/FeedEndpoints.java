package emaxio.server;

import static emaxio.server.Store.str;
import static emaxio.server.Store.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The backend stand-in's endpoints for the app's Feed area: the home feed of an event (its
 * details, its updates and its participant types with their counts), the participant types and
 * the participants of one type, and the user event feed (posts, new posts, comments) that the
 * app reaches through Retrofit. Participants are the People area's profiles, given a type for an
 * event by this area's participantRoles; updates are the Engagement area's eventUpdates. A home
 * feed for an unknown event is an HTTP error, which is what the app treats as a failed load; the
 * other calls answer an error status. Seed: stubs/server/data/feed.json.
 */
final class FeedEndpoints {

    /** Answered as an HTTP error (500) by the server's dispatcher. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private FeedEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.load("feed.json");

        server.route("/emaxio/emaxio_home_feed", req -> homeFeed(store, req));
        server.route("/emaxio/participant_type_list", req -> participantTypes(store, req));
        server.route("/emaxio/participant_list_by_type", req -> participantsByType(store, req));
        // ApiService (net/ApiService.kt)
        server.route("/emaxio/event_feed", req -> eventFeed(store, req));
        server.route("/emaxio/save_event_feed", req -> saveEventFeed(store, req));
        server.route("/emaxio/comment_to_feed", req -> commentToFeed(store, req));
    }

    private static JsonObject now() {
        JsonObject o = new JsonObject();
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return o;
    }

    private static JsonObject profileById(Store store, String id) {
        return id.isEmpty() ? null : store.find("profiles", "id", id);
    }

    private static JsonObject profileByToken(Store store, String accessToken) {
        return accessToken.isEmpty() ? null : store.find("profiles", "accessToken", accessToken);
    }

    private static int countOfType(Store store, String eventId, String type) {
        int count = 0;
        for (JsonElement e : store.list("participantRoles")) {
            JsonObject role = e.getAsJsonObject();
            if (str(role, "eventId").equals(eventId) && str(role, "participantType").equals(type)) {
                count++;
            }
        }
        return count;
    }

    // ---- home feed ----

    private static Object homeFeed(Store store, BackendServer.Request req) {
        String eventId = req.str("eventId");
        JsonObject event = eventId.isEmpty() ? null : store.find("feedEvents", "eventId", eventId);
        if (event == null) {
            throw new Refused("No such event");
        }
        JsonObject o = answer(str(event, "status"), str(event, "message"));
        o.add("eventDetails", event.get("eventDetails").deepCopy());
        // the newest update first
        JsonArray updates = new JsonArray();
        JsonArray all = store.list("eventUpdates");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject update = all.get(i).getAsJsonObject();
            if (str(update, "eventId").equals(eventId)) {
                JsonObject row = new JsonObject();
                row.addProperty("description", str(update, "description"));
                row.addProperty("updateUrl", str(update, "updateUrl"));
                row.addProperty("imageUrl", str(update, "imageUrl"));
                updates.add(row);
            }
        }
        o.add("eventUpdates", updates);
        JsonArray types = new JsonArray();
        for (JsonElement e : store.list("participantTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (str(type, "eventId").equals(eventId)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(type, "name"));
                row.addProperty("representationName", str(type, "representationName"));
                row.addProperty("counter", String.valueOf(countOfType(store, eventId, str(type, "name"))));
                types.add(row);
            }
        }
        o.add("participantTypes", types);
        return o;
    }

    // ---- participants ----

    private static Object participantTypes(Store store, BackendServer.Request req) {
        String eventId = req.str("eventId");
        JsonArray types = new JsonArray();
        for (JsonElement e : store.list("participantTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (str(type, "eventId").equals(eventId)) {
                JsonObject row = new JsonObject();
                row.addProperty("name", str(type, "name"));
                row.addProperty("representationName", str(type, "representationName"));
                types.add(row);
            }
        }
        JsonObject o = store.find("feedEvents", "eventId", eventId) == null
                ? answer("error", "No such event") : answer("success", "");
        o.add("participantTypes", types);
        return o;
    }

    private static Object participantsByType(Store store, BackendServer.Request req) {
        String eventId = req.str("eventId");
        String type = req.str("participantType");
        boolean known = false;
        for (JsonElement e : store.list("participantTypes")) {
            JsonObject t = e.getAsJsonObject();
            known |= str(t, "eventId").equals(eventId) && str(t, "name").equals(type);
        }
        JsonArray attendees = new JsonArray();
        JsonObject o = known ? answer("success", "") : answer("error", "No such participant type");
        if (known) {
            for (JsonElement e : store.list("participantRoles")) {
                JsonObject role = e.getAsJsonObject();
                JsonObject p = profileById(store, str(role, "profileId"));
                if (p != null && str(role, "eventId").equals(eventId) && str(role, "participantType").equals(type)) {
                    JsonObject a = new JsonObject();
                    a.addProperty("attendeeName", str(p, "name"));
                    a.addProperty("name", str(p, "name"));
                    a.addProperty("profileId", str(p, "id"));
                    a.addProperty("image", str(p, "image"));
                    a.addProperty("summary", str(p, "summary"));
                    a.addProperty("websiteUrl", str(p, "website"));
                    attendees.add(a);
                }
            }
        }
        o.add("attendee", attendees);
        return o;
    }

    // ---- user event feed ----

    /** A post as the app reads it (Feeds): its author's name and image come from the profile. */
    private static JsonObject post(Store store, JsonObject stored) {
        JsonObject author = profileById(store, str(stored, "profileId"));
        JsonObject o = new JsonObject();
        o.add("id", stored.get("id"));
        o.addProperty("name", author == null ? "" : str(author, "name"));
        o.addProperty("image", author == null ? "" : str(author, "image"));
        o.addProperty("feed", str(stored, "feed"));
        o.addProperty("feedImage", str(stored, "feedImage"));
        o.add("createdOn", stored.get("createdOn").deepCopy());
        o.addProperty("likes", str(stored, "likes"));
        o.add("comment", stored.get("comment").deepCopy());
        return o;
    }

    private static Object eventFeed(Store store, BackendServer.Request req) {
        JsonObject viewer = profileByToken(store, req.str("accessToken"));
        JsonArray feeds = new JsonArray();
        JsonObject o = viewer == null ? answer("error", "Please log in to see the event feed") : answer("success", "");
        if (viewer != null) {
            JsonArray all = store.list("eventFeeds");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject stored = all.get(i).getAsJsonObject();
                if (str(stored, "eventId").equals(str(viewer, "eventId"))) {
                    feeds.add(post(store, stored));
                }
            }
        }
        o.add("feeds", feeds);
        return o;
    }

    private static Object saveEventFeed(Store store, BackendServer.Request req) {
        JsonObject author = profileByToken(store, req.str("accessToken"));
        if (author == null) {
            return answer("error", "Please log in to post");
        }
        if (req.str("feed").trim().isEmpty()) {
            return answer("error", "The post is empty");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("id", store.nextId());
        stored.addProperty("eventId", str(author, "eventId"));
        stored.addProperty("profileId", str(author, "id"));
        stored.addProperty("feed", req.str("feed"));
        stored.addProperty("feedImage", req.str("feedImage"));
        stored.add("createdOn", now());
        stored.addProperty("likes", "0");
        stored.add("comment", new JsonArray());
        store.list("eventFeeds").add(stored);
        // the app takes this spelling as success
        return answer("sucess", "Posted");
    }

    private static Object commentToFeed(Store store, BackendServer.Request req) {
        JsonObject author = profileByToken(store, req.str("accessToken"));
        if (author == null) {
            return answer("error", "Please log in to comment");
        }
        JsonObject stored = req.str("feedId").isEmpty() ? null : store.find("eventFeeds", "id", req.str("feedId"));
        if (stored == null) {
            return answer("error", "No such post");
        }
        if (req.str("comment").trim().isEmpty()) {
            return answer("error", "The comment is empty");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment", req.str("comment"));
        comment.addProperty("name", str(author, "name"));
        comment.add("createdOn", now());
        stored.getAsJsonArray("comment").add(comment);
        return answer("success", "Comment added");
    }
}
