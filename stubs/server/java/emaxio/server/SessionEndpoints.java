package emaxio.server;

import static emaxio.server.Store.str;
import static emaxio.server.Store.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The backend stand-in's endpoints for the app's Session area: the agenda's sessions grouped by
 * date (official ones from the seed, attendee sessions created through create_session), tracks,
 * session details with speakers and questions, joins, the user's own and the on-going sessions,
 * questions and their votes, and each user's notes and images per session.
 * Seed: stubs/server/data/sessions.json.
 */
final class SessionEndpoints {

    /** The status the app reads as "joined". */
    private static final String JOINED = "045";

    private SessionEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.load("sessions.json");

        server.route("/emaxio/sessions_list", req -> sessionsList(store, req));
        server.route("/emaxio/session_details", req -> sessionDetails(store, req));
        server.route("/emaxio/join_session", req -> joinSession(store, req));
        server.route("/emaxio/my_sessions", req -> mySessions(store, req));
        server.route("/emaxio/session_types", req -> sessionTypes(store, req));
        server.route("/emaxio/create_session", req -> createSession(store, req));
        server.route("/emaxio/save_session_notes", req -> saveNotes(store, req));
        server.route("/emaxio/session_content", req -> sessionContent(store, req));
        server.route("/questions/save_session_questions", req -> saveQuestion(store, req));
        server.route("/questions/question_vote", req -> vote(store, req));
    }

    /** A session of the request's event, or null. */
    private static JsonObject session(Store store, BackendServer.Request req, String sessionId) {
        JsonObject s = sessionId.isEmpty() ? null : store.find("agendaSessions", "id", sessionId);
        String eventId = req.str("eventId");
        return s != null && (eventId.isEmpty() || eventId.equals(str(s, "eventId"))) ? s : null;
    }

    /** Requests the app reads through Volley's error path: an unknown id answers HTTP 500. */
    private static JsonObject sessionOrFail(Store store, BackendServer.Request req) {
        JsonObject s = session(store, req, req.str("sessionId"));
        if (s == null) {
            throw new IllegalArgumentException("No such session: " + req.str("sessionId"));
        }
        return s;
    }

    /**
     * Name, image and account id of the user of an access token: the seed's own attendees, else
     * the people, e-mail/password and e-mail/PIN accounts of the other areas' seeds; null if none.
     */
    private static JsonObject attendee(Store store, String accessToken) {
        if (accessToken.isEmpty()) {
            return null;
        }
        JsonObject a = store.find("sessionAttendees", "accessToken", accessToken);
        if (a != null) {
            return a;
        }
        JsonObject user = new JsonObject();
        JsonObject p = store.find("profiles", "accessToken", accessToken);
        JsonObject u = store.find("userAccounts", "accessToken", accessToken);
        JsonObject e = store.find("ecAccounts", "accessToken", accessToken);
        if (p != null) {
            user.addProperty("name", str(p, "name"));
            user.addProperty("image", str(p, "image"));
            user.addProperty("accountId", str(p, "id"));
        } else if (u != null) {
            user.addProperty("name", (str(u, "firstName") + " " + str(u, "lastName")).trim());
            user.addProperty("image", str(u, "profileImage"));
            user.addProperty("accountId", str(u, "accountId"));
        } else if (e != null) {
            user.addProperty("name", str(e, "name"));
            user.addProperty("image", str(e, "image"));
            user.addProperty("accountId", str(e, "id"));
        } else {
            return null;
        }
        return user;
    }

    private static boolean isOwner(JsonObject session, String accessToken) {
        return !accessToken.isEmpty() && accessToken.equals(str(session, "ownerToken"));
    }

    private static boolean hasJoined(Store store, String sessionId, String accessToken) {
        for (JsonElement e : store.list("sessionJoins")) {
            JsonObject j = e.getAsJsonObject();
            if (str(j, "sessionId").equals(sessionId) && str(j, "accessToken").equals(accessToken)) {
                return true;
            }
        }
        return false;
    }

    /** A session as the list screens read it. */
    private static JsonObject listItem(Store store, JsonObject s, String accessToken) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "sessionName", "description", "location", "startDate", "endDate",
                "startTime", "endTime", "type", "status", "textColor"}) {
            o.addProperty(f, str(s, f));
        }
        o.add("tags", s.has("tags") ? s.get("tags").deepCopy() : new JsonArray());
        JsonObject owner = attendee(store, str(s, "ownerToken"));
        o.addProperty("createdBy", owner != null ? str(owner, "name") : str(s, "createdBy"));
        o.addProperty("ownerImage", owner != null ? str(owner, "image") : "");
        o.addProperty("owner", isOwner(s, accessToken) ? "yes" : "no");
        return o;
    }

    /** Sessions grouped under their start date, dates in order. */
    private static JsonObject byDate(Store store, List<JsonObject> sessions, String accessToken) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject s : sessions) {
            groups.computeIfAbsent(str(s, "startDate"), k -> new JsonArray()).add(listItem(store, s, accessToken));
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            o.add(g.getKey(), g.getValue());
        }
        return o;
    }

    private static List<JsonObject> eventSessions(Store store, String eventId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : store.list("agendaSessions")) {
            JsonObject s = e.getAsJsonObject();
            if (eventId.isEmpty() || eventId.equals(str(s, "eventId"))) {
                result.add(s);
            }
        }
        return result;
    }

    private static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * All sessions of the event; with dateTime "1" (the on-going request) only those running now.
     */
    private static Object sessionsList(Store store, BackendServer.Request req) {
        List<JsonObject> sessions = eventSessions(store, req.str("eventId"));
        if ("1".equals(req.str("dateTime"))) {
            Date now = new Date();
            List<JsonObject> running = new ArrayList<>();
            for (JsonObject s : sessions) {
                Date start = parse("yyyy-MM-dd HH:mm:ss", str(s, "startDate") + " " + str(s, "startTime"));
                Date end = parse("yyyy-MM-dd HH:mm:ss", str(s, "endDate") + " " + str(s, "endTime"));
                if (start != null && end != null && !now.before(start) && !now.after(end)) {
                    running.add(s);
                }
            }
            sessions = running;
        }
        JsonObject o = answer("success", sessions.isEmpty() ? "No sessions found" : "Sessions found");
        o.add("sessions", byDate(store, sessions, req.str("accessToken")));
        return o;
    }

    private static Object sessionDetails(Store store, BackendServer.Request req) {
        JsonObject s = sessionOrFail(store, req);
        String token = req.str("accessToken");
        JsonObject detail = listItem(store, s, token);
        detail.addProperty("canJoinSession", s.has("canJoin") && s.get("canJoin").getAsBoolean()
                && !token.isEmpty() && !isOwner(s, token) && !hasJoined(store, str(s, "id"), token));
        detail.add("participants", s.has("participants") ? s.get("participants").deepCopy() : new JsonArray());
        detail.add("surveyList", new JsonArray());
        JsonArray questions = new JsonArray();
        for (JsonElement e : store.list("sessionQuestions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "sessionId").equals(str(s, "id"))) {
                questions.add(question(store, q));
            }
        }
        detail.add("questionList", questions);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("sessions", detail);
        return o;
    }

    private static Object joinSession(Store store, BackendServer.Request req) {
        String token = req.str("accessToken");
        JsonObject s = session(store, req, req.str("sessionId"));
        if (s == null) {
            return answer("404", "Session not found");
        }
        if (token.isEmpty()) {
            return answer("401", "Please login to join the session");
        }
        if (!(s.has("canJoin") && s.get("canJoin").getAsBoolean()) || isOwner(s, token)) {
            return answer("046", "This session can not be joined");
        }
        if (hasJoined(store, str(s, "id"), token)) {
            return answer("047", "You have already joined this session");
        }
        JsonObject join = new JsonObject();
        join.addProperty("sessionId", str(s, "id"));
        join.addProperty("accessToken", token);
        store.list("sessionJoins").add(join);
        return answer(JOINED, "You have joined " + str(s, "sessionName"));
    }

    /** The sessions the user created or joined. */
    private static Object mySessions(Store store, BackendServer.Request req) {
        String token = req.str("accessToken");
        if (token.isEmpty()) {
            return answer("401", "Please login to see your sessions");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : eventSessions(store, req.str("eventId"))) {
            if (isOwner(s, token) || hasJoined(store, str(s, "id"), token)) {
                mine.add(s);
            }
        }
        JsonObject o = answer("success", mine.isEmpty() ? "No sessions found" : "Sessions found");
        o.add("sessions", byDate(store, mine, token));
        return o;
    }

    private static Object sessionTypes(Store store, BackendServer.Request req) {
        String eventId = req.str("eventId");
        JsonArray tags = new JsonArray();
        for (JsonElement e : store.list("sessionTracks")) {
            JsonObject t = e.getAsJsonObject();
            if (eventId.isEmpty() || eventId.equals(str(t, "eventId"))) {
                JsonObject tag = t.deepCopy();
                tag.remove("eventId");
                tags.add(tag);
            }
        }
        JsonObject o = answer("success", "Tracks found");
        o.add("tags", tags);
        return o;
    }

    /** Dates arrive as "yyyy-MM-dd HH:mm:ss"; the new session is an attendee (unofficial) one. */
    private static Object createSession(Store store, BackendServer.Request req) {
        String token = req.str("accessToken");
        String name = req.str("sessionName").trim();
        String description = req.str("description").trim();
        String location = req.str("location").trim();
        if (token.isEmpty()) {
            return answer("error", "Please login to create a session");
        }
        if (name.isEmpty() || description.isEmpty() || location.isEmpty()) {
            return answer("error", "Session name, description and location are required");
        }
        Date start = parse("yyyy-MM-dd HH:mm:ss", req.str("startdate"));
        Date end = parse("yyyy-MM-dd HH:mm:ss", req.str("enddate"));
        if (start == null || end == null) {
            return answer("error", "Invalid session dates");
        }
        if (!start.before(end)) {
            return answer("error", "The session must start before it ends");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.US);
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(store.nextId()));
        s.addProperty("eventId", req.str("eventId"));
        s.addProperty("sessionName", name);
        s.addProperty("description", description);
        s.addProperty("location", location);
        s.addProperty("startDate", day.format(start));
        s.addProperty("endDate", day.format(end));
        s.addProperty("startTime", time.format(start));
        s.addProperty("endTime", time.format(end));
        s.addProperty("type", "unofficial");
        s.addProperty("status", "active");
        s.addProperty("ownerToken", token);
        s.addProperty("canJoin", true);
        s.add("tags", new JsonArray());
        store.list("agendaSessions").add(s);
        JsonObject o = answer("success", "Session created successfully");
        o.addProperty("id", str(s, "id"));
        return o;
    }

    private static JsonObject question(Store store, JsonObject q) {
        int up = 0;
        int down = 0;
        for (JsonElement e : store.list("sessionQuestionVotes")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "questionId").equals(str(q, "id"))) {
                if ("up".equals(str(v, "vote"))) {
                    up++;
                } else {
                    down++;
                }
            }
        }
        JsonObject asker = attendee(store, str(q, "accessToken"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(q, "id"));
        o.addProperty("question", str(q, "question"));
        o.addProperty("upVote", String.valueOf(up));
        o.addProperty("downVote", String.valueOf(down));
        o.addProperty("name", asker != null ? str(asker, "name") : "Attendee");
        o.addProperty("image", asker != null ? str(asker, "image") : "");
        return o;
    }

    /** A question needs a login and a non-blank text; failures answer through the error path. */
    private static Object saveQuestion(Store store, BackendServer.Request req) {
        JsonObject s = sessionOrFail(store, req);
        String token = req.str("accessToken");
        if (token.isEmpty()) {
            throw new IllegalArgumentException("Please login to ask a question");
        }
        String text = req.str("question").trim();
        if (text.isEmpty()) {
            throw new IllegalArgumentException("The question is empty");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(store.nextId()));
        q.addProperty("sessionId", str(s, "id"));
        q.addProperty("question", text);
        q.addProperty("accessToken", token);
        store.list("sessionQuestions").add(q);
        JsonObject o = answer("success", "Question saved");
        o.addProperty("questionId", str(q, "id"));
        return o;
    }

    /** One vote per user and question: a second vote replaces the first. */
    private static Object vote(Store store, BackendServer.Request req) {
        String questionId = req.str("questionId");
        JsonObject q = questionId.isEmpty() ? null : store.find("sessionQuestions", "id", questionId);
        if (q == null) {
            throw new IllegalArgumentException("No such question: " + questionId);
        }
        String token = req.str("accessToken");
        if (token.isEmpty()) {
            throw new IllegalArgumentException("Please login to vote");
        }
        String vote = "1".equals(req.str("upVote")) ? "up" : "1".equals(req.str("downVote")) ? "down" : "";
        if (vote.isEmpty()) {
            throw new IllegalArgumentException("No vote given");
        }
        JsonArray votes = store.list("sessionQuestionVotes");
        for (int i = votes.size() - 1; i >= 0; i--) {
            JsonObject v = votes.get(i).getAsJsonObject();
            if (str(v, "questionId").equals(questionId) && str(v, "accessToken").equals(token)) {
                votes.remove(i);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("questionId", questionId);
        v.addProperty("accessToken", token);
        v.addProperty("vote", vote);
        votes.add(v);
        JsonObject counted = question(store, q);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("upvoteCount", str(counted, "upVote"));
        o.addProperty("downvoteCount", str(counted, "downVote"));
        return o;
    }

    /** The user's content record of a session, created when create is set. */
    private static JsonObject content(Store store, JsonObject session, String token, boolean create) {
        for (JsonElement e : store.list("sessionContents")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "sessionId").equals(str(session, "id")) && str(c, "accessToken").equals(token)) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        c.addProperty("sessionId", str(session, "id"));
        c.addProperty("eventId", str(session, "eventId"));
        c.addProperty("accessToken", token);
        c.addProperty("notes", "");
        c.add("image", new JsonArray());
        store.list("sessionContents").add(c);
        return c;
    }

    private static Object saveNotes(Store store, BackendServer.Request req) {
        JsonObject s = sessionOrFail(store, req);
        String token = req.str("accessToken");
        if (token.isEmpty()) {
            throw new IllegalArgumentException("Please login to save notes");
        }
        String notes = req.str("notes");
        String image = req.str("image");
        if (notes.trim().isEmpty() && image.trim().isEmpty()) {
            throw new IllegalArgumentException("Nothing to save");
        }
        JsonObject c = content(store, s, token, true);
        if (!notes.trim().isEmpty()) {
            c.addProperty("notes", notes);
        }
        if (!image.trim().isEmpty()) {
            c.getAsJsonArray("image").add(image);
        }
        return answer("success", "Notes saved successfully");
    }

    private static Object sessionContent(Store store, BackendServer.Request req) {
        JsonObject s = sessionOrFail(store, req);
        JsonObject c = content(store, s, req.str("accessToken"), false);
        JsonObject o = new JsonObject();
        o.addProperty("status", c == null ? "No content" : "success");
        if (c != null) {
            JsonObject out = c.deepCopy();
            out.remove("accessToken");
            out.addProperty("appId", req.str("appId"));
            out.addProperty("status", "active");
            JsonObject owner = attendee(store, req.str("accessToken"));
            out.addProperty("accountId", owner != null ? str(owner, "accountId") : "");
            o.add("content", out);
        }
        return o;
    }
}
