/*
 * Answers the Engagement routes from the in-memory store. Discussion items sit in one flat list
 * linked by parentId, where 0 marks a post, and posts, comments and replies are rebuilt on each
 * request by scanning that list with children. A survey save checks the answer against the
 * survey's fields, appends it, then recounts option totals from every stored answer of that survey
 * and association. Failures come back as bodies with status "error" rather than exceptions, and
 * nothing is sent to any outside service.
 */
package emaxio.server;

import static emaxio.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's endpoints for the app's Engagement area: the discussion board (posts,
 * comments and replies are one list of items, each under its parent), surveys and their results
 * (counted from the stored answers), the About enquiry, event updates, the activity feed and
 * gamification. Seed: stubs/server/data/engagement.json.
 */
final class EngagementEndpoints {

    private EngagementEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.load("engagement.json");

        server.route("/cm/api/discussion/posts", req -> discussionPosts(store, req));
        server.route("/cm/api/discussion/comments", req -> discussionComments(store, req));
        server.route("/cm/api/discussion/save", req -> discussionSave(store, req));
        server.route("/cm/api/discussion/delete", req -> discussionDelete(store, req));

        server.route("/emaxio/get_multiple_surveys", req -> multipleSurveys(store, req));
        server.route("/surveypoll/get_survey_fields", req -> surveyFields(store, req));
        server.route("/savesurvey/save_new_survey", req -> saveSurvey(store, req));
        server.route("/emaxio/save_enquiry", req -> saveEnquiry(store, req));

        server.route("/emaxio/event_updates", req -> eventUpdates(store, req));
        server.route("/emaxio/activity_home_feed", req -> activityFeed(store, req));
        server.route("/emaxio/get_gamification_list", req -> gamificationList(store, req));
        server.route("/emaxio/save_gamification_response", req -> saveGamification(store, req));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return o;
    }

    // ---- discussions ----

    /**
     * The person an access token (field "accessToken") or a user id (field "userId") names, from
     * the accounts of either login (userAccounts of the e-mail and password login, ecAccounts of
     * the e-mail and PIN login), as userId, name, profileImage and profileUrl; null when none.
     */
    private static JsonObject person(Store store, String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        // A userId is looked up as accountId in userAccounts but as id in ecAccounts. userAccounts
        // is tried first, so an id present in both lists resolves to that account.
        JsonObject account = store.find("userAccounts", field.equals("userId") ? "accountId" : field, value);
        if (account != null) {
            return person(str(account, "accountId"), (str(account, "firstName") + " " + str(account, "lastName")).trim(),
                    str(account, "profileImage"), str(account, "emailId"));
        }
        account = store.find("ecAccounts", field.equals("userId") ? "id" : field, value);
        if (account != null) {
            return person(str(account, "id"), str(account, "name"), str(account, "image"), str(account, "emailId"));
        }
        return null;
    }

    private static JsonObject person(String userId, String name, String profileImage, String emailId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("name", name);
        o.addProperty("profileImage", profileImage);
        // The part of the e-mail before the @ becomes the profile URL, so name@host gives name;
        // without an @ the user id is used instead.
        o.addProperty("profileUrl", emailId.contains("@") ? emailId.substring(0, emailId.indexOf('@')) : userId);
        return o;
    }

    private static JsonObject member(Store store, String accessToken) {
        return person(store, "accessToken", accessToken);
    }

    private static boolean knownGroup(Store store, String groupId) {
        return !groupId.isEmpty() && store.find("discussionGroups", "groupId", groupId) != null;
    }

    /** The items of the group directly under parentId (0 for the posts themselves), oldest first. */
    private static List<JsonObject> children(Store store, String groupId, long parentId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : store.list("discussionItems")) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "groupId").equals(groupId) && item.get("parentId").getAsLong() == parentId) {
                result.add(item);
            }
        }
        return result;
    }

    /** An item as the app reads it: its own fields, the author's name and image, and isOwner. */
    private static JsonObject view(Store store, JsonObject item, JsonObject viewer) {
        JsonObject author = person(store, "userId", str(item, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", item.get("id").getAsLong());
        o.addProperty("text", str(item, "text"));
        o.addProperty("userId", str(item, "userId"));
        o.addProperty("name", author == null ? "" : str(author, "name"));
        o.addProperty("profileImage", author == null ? "" : str(author, "profileImage"));
        o.addProperty("profileUrl", author == null ? "" : str(author, "profileUrl"));
        o.addProperty("createdTime", str(item, "createdTime"));
        o.addProperty("isOwner", viewer != null && str(viewer, "userId").equals(str(item, "userId")));
        return o;
    }

    private static Object discussionPosts(Store store, BackendServer.Request req) {
        JsonObject viewer = member(store, req.str("accessToken"));
        if (viewer == null) {
            return error("Invalid access token");
        }
        String groupId = req.str("groupId");
        if (!knownGroup(store, groupId)) {
            return error("No such discussion group");
        }
        List<JsonObject> posts = children(store, groupId, 0);
        JsonArray list = new JsonArray();
        // Walks the children backwards so that the newest post, the last one appended, comes
        // first. commentCount counts only direct comments, not their replies.
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = view(store, posts.get(i), viewer);
            post.addProperty("commentCount", String.valueOf(children(store, groupId, posts.get(i).get("id").getAsLong()).size()));
            list.add(post);
        }
        JsonObject reply = success("");
        reply.add("posts", list);
        return reply;
    }

    private static Object discussionComments(Store store, BackendServer.Request req) {
        JsonObject viewer = member(store, req.str("accessToken"));
        if (viewer == null) {
            return error("Invalid access token");
        }
        String groupId = req.str("groupId");
        JsonObject post = store.find("discussionItems", "id", req.str("commentId"));
        if (!knownGroup(store, groupId) || post == null || !str(post, "groupId").equals(groupId)) {
            return error("No such post");
        }
        JsonArray comments = new JsonArray();
        for (JsonObject item : children(store, groupId, post.get("id").getAsLong())) {
            JsonObject comment = view(store, item, viewer);
            List<JsonObject> replyItems = children(store, groupId, item.get("id").getAsLong());
            JsonArray replies = new JsonArray();
            JsonArray latest = new JsonArray();
            for (int i = 0; i < replyItems.size(); i++) {
                JsonObject reply = view(store, replyItems.get(i), viewer);
                replies.add(reply);
                // Only the last two replies also go into latestReplies: with 5 replies, only
                // indexes 3 and 4 pass i >= 3.
                if (i >= replyItems.size() - 2) {
                    latest.add(reply);
                }
            }
            comment.addProperty("repliesCount", String.valueOf(replyItems.size()));
            comment.add("replies", replies);
            // When there are no replies, latestReplies is JSON null rather than an empty array.
            comment.add("latestReplies", replyItems.isEmpty() ? JsonNull.INSTANCE : latest);
            comments.add(comment);
        }
        JsonObject reply = success("");
        reply.add("comments", comments);
        return reply;
    }

    private static Object discussionSave(Store store, BackendServer.Request req) {
        JsonObject author = member(store, req.str("accessToken"));
        if (author == null) {
            return error("Invalid access token");
        }
        String groupId = req.str("groupId");
        if (!knownGroup(store, groupId)) {
            return error("No such discussion group");
        }
        String text = req.str("postText").trim();
        if (text.isEmpty()) {
            return error("Text is empty");
        }
        long parentId = 0;
        String parent = req.str("parentCommentId");
        if (!parent.isEmpty()) {
            JsonObject parentItem = store.find("discussionItems", "id", parent);
            if (parentItem == null || !str(parentItem, "groupId").equals(groupId)) {
                return error("No such post or comment");
            }
            parentId = parentItem.get("id").getAsLong();
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", store.nextId());
        item.addProperty("groupId", groupId);
        item.addProperty("parentId", parentId);
        item.addProperty("userId", str(author, "userId"));
        item.addProperty("text", text);
        item.addProperty("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.list("discussionItems").add(item);
        return success("Saved");
    }

    private static Object discussionDelete(Store store, BackendServer.Request req) {
        String groupId = req.str("groupId");
        JsonObject item = store.find("discussionItems", "id", req.str("commentId"));
        if (!knownGroup(store, groupId) || item == null || !str(item, "groupId").equals(groupId)) {
            return error("No such post or comment");
        }
        removeWithChildren(store, groupId, item);
        return success("Deleted");
    }

    /**
     * Children are removed depth-first before the item itself, so deleting a post also drops its
     * comments and their replies.
     */
    private static void removeWithChildren(Store store, String groupId, JsonObject item) {
        for (JsonObject child : children(store, groupId, item.get("id").getAsLong())) {
            removeWithChildren(store, groupId, child);
        }
        store.list("discussionItems").remove(item);
    }

    // ---- surveys ----

    private static Object multipleSurveys(Store store, BackendServer.Request req) {
        JsonArray surveys = new JsonArray();
        List<String> sessionIds = new ArrayList<>();
        if (req.body.has("sessions") && req.body.get("sessions").isJsonArray()) {
            for (JsonElement s : req.body.getAsJsonArray("sessions")) {
                sessionIds.add(str(s.getAsJsonObject(), "sessionId"));
            }
        }
        for (JsonElement e : store.list("surveys")) {
            JsonObject survey = e.getAsJsonObject();
            if (str(survey, "appId").equals(req.str("appId"))
                    && (sessionIds.isEmpty() || sessionIds.contains(str(survey, "associationId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("surveyId", str(survey, "surveyId"));
                row.addProperty("surveyTitle", str(survey, "surveyTitle"));
                row.addProperty("associationId", str(survey, "associationId"));
                surveys.add(row);
            }
        }
        JsonObject reply = surveys.size() == 0 ? error("No surveys for this app") : success("");
        reply.add("surveys", surveys);
        return reply;
    }

    private static Object surveyFields(Store store, BackendServer.Request req) {
        JsonObject survey = store.find("surveys", "surveyId", req.str("surveyId"));
        if (survey == null) {
            return error("No such survey");
        }
        JsonObject reply = success("");
        reply.add("fields", survey.get("fields").deepCopy());
        return reply;
    }

    private static Object saveSurvey(Store store, BackendServer.Request req) {
        String surveyId = req.str("surveyId");
        JsonObject survey = store.find("surveys", "surveyId", surveyId);
        if (survey == null) {
            return error("No such survey");
        }
        JsonArray data = req.body.has("data") && req.body.get("data").isJsonArray() ? req.body.getAsJsonArray("data") : new JsonArray();
        for (JsonElement f : survey.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            String value = answerOf(data, str(field, "id"));
            if (value.isEmpty()) {
                if (field.has("required") && field.get("required").getAsBoolean()) {
                    return error("Please answer: " + str(field, "label"));
                }
                continue;
            }
            if (field.has("options")) {
                List<String> labels = new ArrayList<>();
                for (JsonElement o : field.getAsJsonArray("options")) {
                    labels.add(str(o.getAsJsonObject(), "label"));
                }
                // A multi-choice answer is a comma-separated list of option labels. Each part must
                // match a label exactly, because only the whole value is trimmed, not each part.
                for (String chosen : value.split(",")) {
                    if (!labels.contains(chosen)) {
                        return error("Not an option of \"" + str(field, "label") + "\": " + chosen);
                    }
                }
            }
        }
        String associationId = req.str("associationId");
        JsonObject answer = new JsonObject();
        answer.addProperty("surveyId", surveyId);
        answer.addProperty("associationId", associationId);
        answer.add("data", data.deepCopy());
        store.list("surveyAnswers").add(answer);

        int total = 0;
        // Counts are added to a copy of the fields, so the stored survey keeps its seed counts.
        // Each save recounts every stored answer on top of those seed counts, and a field without
        // options is never counted.
        JsonArray fields = survey.getAsJsonArray("fields").deepCopy();
        for (JsonElement a : store.list("surveyAnswers")) {
            JsonObject stored = a.getAsJsonObject();
            if (!str(stored, "surveyId").equals(surveyId) || !str(stored, "associationId").equals(associationId)) {
                continue;
            }
            total++;
            for (JsonElement f : fields) {
                JsonObject field = f.getAsJsonObject();
                if (!field.has("options")) {
                    continue;
                }
                List<String> chosen = Arrays.asList(answerOf(stored.getAsJsonArray("data"), str(field, "id")).split(","));
                for (JsonElement o : field.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    int count = option.has("count") ? option.get("count").getAsInt() : 0;
                    option.addProperty("count", chosen.contains(str(option, "label")) ? count + 1 : count);
                }
            }
        }
        JsonObject reply = success("Thank you for taking the survey");
        reply.add("fields", fields);
        reply.addProperty("totalCount", total);
        return reply;
    }

    private static String answerOf(JsonArray data, String fieldId) {
        for (JsonElement e : data) {
            JsonObject answer = e.getAsJsonObject();
            if (str(answer, "id").equals(fieldId)) {
                return str(answer, "value").trim();
            }
        }
        return "";
    }

    private static Object saveEnquiry(Store store, BackendServer.Request req) {
        for (String field : new String[]{"name", "mobileNo", "emailId", "message"}) {
            if (req.str(field).trim().isEmpty()) {
                return error("Please fill in " + field);
            }
        }
        if (!req.str("emailId").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error("Please give a valid e-mail address");
        }
        JsonObject enquiry = new JsonObject();
        for (String field : new String[]{"name", "mobileNo", "cityCountry", "emailId", "message"}) {
            enquiry.addProperty(field, req.str(field));
        }
        store.list("enquiries").add(enquiry);
        return success("Thank you " + req.str("name") + ", we will get back to you soon");
    }

    // ---- event updates, activity feed ----

    private static Object eventUpdates(Store store, BackendServer.Request req) {
        String eventId = req.str("eventId");
        JsonArray updates = new JsonArray();
        JsonArray all = store.list("eventUpdates");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject update = all.get(i).getAsJsonObject();
            if (str(update, "eventId").equals(eventId)) {
                JsonObject row = new JsonObject();
                row.addProperty("description", str(update, "description"));
                row.addProperty("imageUrl", str(update, "imageUrl"));
                updates.add(row);
            }
        }
        JsonObject reply = success("");
        reply.add("updates", updates);
        return reply;
    }

    private static Object activityFeed(Store store, BackendServer.Request req) {
        if (member(store, req.str("accessToken")) == null) {
            return error("Invalid access token");
        }
        JsonObject feed = store.find("activityFeeds", "eventId", req.str("eventId"));
        if (feed == null) {
            return error("No such event");
        }
        JsonObject reply = success("");
        reply.add("attendee", feed.get("attendee").deepCopy());
        reply.add("session", feed.get("session").deepCopy());
        return reply;
    }

    // ---- gamification ----

    private static Object gamificationList(Store store, BackendServer.Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("gamificationTasks")) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "eventId").equals(req.str("eventId")) && str(task, "appId").equals(req.str("appId"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"label", "points", "type", "triggerType", "triggerTarget"}) {
                    row.addProperty(field, str(task, field));
                }
                list.add(row);
            }
        }
        JsonObject reply = list.size() == 0 ? error("No activities for this event") : success("");
        reply.add("gamification", list);
        return reply;
    }

    private static Object saveGamification(Store store, BackendServer.Request req) {
        JsonObject player = member(store, req.str("accessToken"));
        if (player == null) {
            return gamificationError("invalidToken", "Invalid access token");
        }
        JsonObject task = null;
        for (JsonElement e : store.list("gamificationTasks")) {
            JsonObject t = e.getAsJsonObject();
            if ("qrCode".equals(str(t, "type")) && str(t, "eventId").equals(req.str("eventId"))
                    && str(t, "code").equals(req.str("id"))) {
                task = t;
            }
        }
        if (task == null) {
            return gamificationError("invalidCode", "This code is not part of the event");
        }
        for (JsonElement e : store.list("gamificationScans")) {
            JsonObject scan = e.getAsJsonObject();
            // A scan is matched on user and code only, so a code counts once per user even when it
            // is sent with another eventId.
            if (str(scan, "userId").equals(str(player, "userId")) && str(scan, "code").equals(str(task, "code"))) {
                return gamificationError("alreadyScanned", "This code was already read");
            }
        }
        JsonObject scan = new JsonObject();
        scan.addProperty("userId", str(player, "userId"));
        scan.addProperty("eventId", req.str("eventId"));
        scan.addProperty("code", str(task, "code"));
        scan.addProperty("date", req.str("date"));
        store.list("gamificationScans").add(scan);
        JsonObject reply = success(str(task, "points") + " points earned");
        reply.add("errorType", JsonNull.INSTANCE);
        return reply;
    }

    private static JsonObject gamificationError(String errorType, String message) {
        JsonObject reply = error(message);
        reply.addProperty("errorType", errorType);
        return reply;
    }
}
