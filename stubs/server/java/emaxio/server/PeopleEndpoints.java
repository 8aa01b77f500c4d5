package emaxio.server;

import static emaxio.server.Store.str;
import static emaxio.server.Store.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's endpoints for the app's People area: participant profiles (read, and
 * updated by their owner, found by the access token; an e-mail and PIN account gets its profile
 * on first use), the event's participant list, the media
 * (image and video) categories, and the CleverTap id registration. A profile is stored as the
 * app sends it and answered as the app reads it: one website, the chosen tag ids as the event's
 * tags, the number only when the owner shows it. An unknown profile or access token is an HTTP
 * error, which is what the app treats as a failed call. Seed: stubs/server/data/people.json.
 */
final class PeopleEndpoints {

    /** Answered as an HTTP error (500) by the server's dispatcher. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private PeopleEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.load("people.json");

        server.route("/emaxio/participant_profile", req -> profile(store, req));
        server.route("/emaxio/update_profile", req -> updateProfile(store, req));
        server.route("/emaxio/peopel_list", req -> peopleList(store, req));
        server.route("/emaxio/get_media_by_category_id", req -> media(store, req, "images"));
        server.route("/emaxio/get_video_by_category_id", req -> media(store, req, "videos"));
        server.route("/emaxio/send_clevertap_id", req -> cleverTapId(store, req));
    }

    /**
     * The profile with this id; an e-mail and PIN account (the login area's ecAccounts) without
     * one gets one for the event on first use, made from its name, photo and number.
     */
    private static JsonObject profileOf(Store store, String id, String eventId) {
        JsonObject p = id.isEmpty() ? null : store.find("profiles", "id", id);
        JsonObject account = p != null || id.isEmpty() ? null : store.find("ecAccounts", "id", id);
        if (account != null) {
            p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("eventId", eventId);
            p.addProperty("name", str(account, "name"));
            p.addProperty("image", str(account, "image"));
            p.addProperty("mobileNumber", str(account, "mobileNumber"));
            for (String field : new String[]{"summary", "website", "tags", "facebookId", "linkedinId", "linkedInProfileUrl"}) {
                p.addProperty(field, "");
            }
            p.addProperty("showContactNo", false);
            p.addProperty("meetingRequest", false);
            p.add("eventTags", new JsonArray());
            p.add("workExperience", new JsonArray());
            p.add("speakerSessions", new JsonObject());
            p.add("lastLoggedIn", JsonNull.INSTANCE);
            store.list("profiles").add(p);
        }
        return p;
    }

    /** The signed-in user's profile: a People profile's own token, or an e-mail and PIN account's. */
    private static JsonObject owner(Store store, String accessToken, String eventId) {
        if (accessToken.isEmpty()) {
            return null;
        }
        JsonObject account = store.find("ecAccounts", "accessToken", accessToken);
        return account != null ? profileOf(store, str(account, "id"), eventId) : store.find("profiles", "accessToken", accessToken);
    }

    /** The profile as the app reads it (ViewProfileResponseDto.Profile). */
    private static JsonObject view(Store store, JsonObject p) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "name", "image", "summary", "tags", "facebookId", "linkedinId",
                "linkedInProfileUrl", "speakerSessions"}) {
            o.add(field, p.has(field) ? p.get(field) : JsonNull.INSTANCE);
        }
        o.addProperty("website", str(p, "website"));
        o.addProperty("websiteUrl", str(p, "website"));
        boolean show = p.get("showContactNo").getAsBoolean();
        o.addProperty("showContactNo", show);
        o.addProperty("mobileNumber", show ? str(p, "mobileNumber") : "");
        o.addProperty("meetingRequest", p.get("meetingRequest").getAsBoolean());
        // the current positions first, so the first entry is the job title the profile shows
        JsonArray work = new JsonArray();
        for (boolean current : new boolean[]{true, false}) {
            for (JsonElement e : p.getAsJsonArray("workExperience")) {
                JsonObject w = e.getAsJsonObject();
                if (w.has("isCurrent") && w.get("isCurrent").getAsBoolean() == current) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("company", str(w, "company"));
                    entry.addProperty("designation", str(w, "designation"));
                    work.add(entry);
                }
            }
        }
        o.add("workExperience", work);
        JsonArray selected = new JsonArray();
        JsonArray offered = new JsonArray();
        for (JsonElement e : store.list("eventProfileTags")) {
            JsonObject tag = e.getAsJsonObject();
            if (!str(tag, "eventId").equals(str(p, "eventId"))) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", str(tag, "id"));
            t.addProperty("tagName", str(tag, "tagName"));
            offered.add(t);
            if (p.getAsJsonArray("eventTags").contains(tag.get("id"))) {
                selected.add(t);
            }
        }
        o.add("selectedEventsTags", selected);
        o.add("organiserEventTags", offered);
        o.add("surveyList", new JsonArray());
        return o;
    }

    private static Object profile(Store store, BackendServer.Request req) {
        JsonObject p = profileOf(store, req.str("accountId"), req.str("eventId"));
        if (p == null) {
            throw new Refused("No such profile");
        }
        JsonObject o = new JsonObject();
        o.add("profile", view(store, p));
        return o;
    }

    private static Object updateProfile(Store store, BackendServer.Request req) {
        JsonObject p = owner(store, req.str("accessToken"), req.str("eventId"));
        if (p == null) {
            throw new Refused("Invalid access token");
        }
        for (String field : new String[]{"name", "website", "summary", "tags", "image", "mobileNumber",
                "facebookId", "linkedinId", "linkedInProfileUrl"}) {
            // what the request leaves out (a link never made, no new photo) keeps its stored value
            if (!req.str(field).isEmpty()) {
                p.addProperty(field, req.str(field));
            }
        }
        p.addProperty("showContactNo", req.body.has("showContactNo") && req.body.get("showContactNo").getAsBoolean());
        p.addProperty("meetingRequest", req.body.has("meetingRequest") && req.body.get("meetingRequest").getAsBoolean());
        JsonArray tags = new JsonArray();
        if (req.body.has("eventTags") && req.body.get("eventTags").isJsonArray()) {
            for (JsonElement id : req.body.getAsJsonArray("eventTags")) {
                JsonObject tag = store.find("eventProfileTags", "id", id.getAsString());
                if (tag != null && str(tag, "eventId").equals(str(p, "eventId")) && !tags.contains(id)) {
                    tags.add(id);
                }
            }
        }
        p.add("eventTags", tags);
        JsonArray work = new JsonArray();
        if (req.body.has("workEperience") && req.body.get("workEperience").isJsonArray()) {
            for (JsonElement e : req.body.getAsJsonArray("workEperience")) {
                JsonObject w = e.getAsJsonObject();
                if (str(w, "company").isEmpty() && str(w, "designation").isEmpty()) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("company", str(w, "company"));
                entry.addProperty("designation", str(w, "designation"));
                entry.addProperty("isCurrent", w.has("isCurrent") && w.get("isCurrent").getAsBoolean());
                work.add(entry);
            }
        }
        p.add("workExperience", work);
        JsonObject o = new JsonObject();
        o.addProperty("message", "Profile updated successfully");
        return o;
    }

    private static Object peopleList(Store store, BackendServer.Request req) {
        JsonArray attendees = new JsonArray();
        for (JsonElement e : store.list("profiles")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "eventId").equals(req.str("eventId"))) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("profileId", str(p, "id"));
            a.addProperty("attendeeName", str(p, "name"));
            a.addProperty("image", str(p, "image"));
            a.addProperty("summary", str(p, "summary"));
            a.add("lastLoggedIn", p.has("lastLoggedIn") ? p.get("lastLoggedIn") : JsonNull.INSTANCE);
            attendees.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("attendee", attendees);
        return o;
    }

    /** The category's albums, in order, each as a one-key map from its title to its items. */
    private static Object media(Store store, BackendServer.Request req, String type) {
        JsonObject category = null;
        for (JsonElement e : store.list("mediaCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "categoryId").equals(req.str("categoryId")) && str(c, "eventId").equals(req.str("eventId"))
                    && str(c, "type").equals(type)) {
                category = c;
            }
        }
        JsonArray albums = new JsonArray();
        if (category == null) {
            JsonObject o = answer("error", "No " + type + " in this category");
            o.add("Media", albums);
            return o;
        }
        for (JsonElement e : category.getAsJsonArray("albums")) {
            JsonObject album = e.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add(str(album, "title"), album.getAsJsonArray("items"));
            albums.add(entry);
        }
        JsonObject o = answer("success", "");
        o.add("Media", albums);
        return o;
    }

    private static Object cleverTapId(Store store, BackendServer.Request req) {
        JsonObject p = owner(store, req.str("accessToken"), req.str("eventId"));
        if (p == null) {
            return answer("error", "Invalid access token");
        }
        if (req.str("cleverTapId").isEmpty()) {
            return answer("error", "CleverTap id is required");
        }
        JsonObject entry = store.find("cleverTapIds", "profileId", str(p, "id"));
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("profileId", str(p, "id"));
            store.list("cleverTapIds").add(entry);
        }
        entry.addProperty("cleverTapId", req.str("cleverTapId"));
        return answer("success", "CleverTap id saved");
    }
}
