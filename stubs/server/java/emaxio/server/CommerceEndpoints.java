package emaxio.server;

import static emaxio.server.Store.str;
import static emaxio.server.Store.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The backend stand-in's endpoints for the app's Commerce area: the user's ticket orders (split
 * into upcoming and past by the event's start) and one order's details, an organizer's events
 * (narrowed to a city) and their cities, the exhibitors of an event, and meeting requests between
 * attendees (a saved request is in the sender's Sent and the receiver's Inbox until the receiver
 * confirms it or either side cancels it). Seed: stubs/server/data/commerce.json. An unknown access
 * token, order, organizer, exhibitor or meeting request is answered with an HTTP error, which the
 * app's requests take to their error handling; a new meeting request the server refuses gets
 * status "error" and a message, which the form shows.
 */
final class CommerceEndpoints {

    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    private CommerceEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.load("commerce.json");
        // The grouped media screens' categories join the media endpoint's list (PeopleEndpoints).
        for (JsonElement category : store.list("commerceMediaCategories")) {
            store.list("mediaCategories").add(category.deepCopy());
        }

        server.route("/api/resource/my-orders", req -> myOrders(store, req));
        server.route("/api/resource/order-details", req -> orderDetails(store, req));

        server.route("/emaxio/get_organizer_events", req -> organizerEvents(store, req));
        server.route("/emaxio/get_organizer_cities", req -> organizerCities(store, req));

        server.route("/emaxio/exhibitors", req -> exhibitors(store, req));
        server.route("/emaxio/exhibitor_details", req -> exhibitorDetails(store, req));

        server.route("/emaxio/meeting_requests", req -> meetingRequests(store, req));
        server.route("/emaxio/save_meeting_request", req -> saveMeetingRequest(store, req));
    }

    /** A server date, or null when the text is not one. */
    private static Date date(String text) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- tickets and orders ----

    private static Object myOrders(Store store, BackendServer.Request req) {
        String accessToken = req.str("accessToken");
        if (accessToken.isEmpty() || store.find("ticketOrders", "accessToken", accessToken) == null) {
            throw new IllegalArgumentException("No orders for this access token");
        }
        JsonArray upcoming = new JsonArray();
        JsonArray past = new JsonArray();
        Date now = new Date();
        for (JsonElement e : store.list("ticketOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "accessToken").equals(accessToken)) {
                continue;
            }
            JsonObject ticket = new JsonObject();
            for (String field : new String[]{"orderNo", "name", "startDate", "totalAttendees", "ticketPrice", "paidAmount", "currency"}) {
                ticket.addProperty(field, str(order, field));
            }
            JsonObject booked = new JsonObject();
            booked.addProperty("date", str(order, "bookedOn"));
            ticket.add("date", booked);
            Date start = date(str(order, "startDate"));
            (start != null && start.before(now) ? past : upcoming).add(ticket);
        }
        JsonObject o = answer("success", "");
        o.add("upcoming", upcoming);
        o.add("past", past);
        return o;
    }

    private static Object orderDetails(Store store, BackendServer.Request req) {
        JsonObject order = store.find("ticketOrders", "orderNo", req.str("orderNo"));
        if (order == null) {
            throw new IllegalArgumentException("No order " + req.str("orderNo"));
        }
        JsonObject orders = new JsonObject();
        orders.addProperty("orderNo", str(order, "orderNo"));
        orders.addProperty("ticketCost", str(order, "ticketCost"));
        orders.add("ticketHolder", order.get("ticketHolder").deepCopy());
        JsonObject o = answer("success", "");
        o.add("orders", orders);
        o.add("eventDetails", order.get("eventDetails").deepCopy());
        if (order.has("sessionDetails")) {
            o.add("sessionDetails", order.get("sessionDetails").deepCopy());
        }
        return o;
    }

    // ---- an organizer's events ----

    private static JsonObject organizer(Store store, String organizerId) {
        JsonObject organizer = store.find("organizers", "organizerId", organizerId);
        if (organizer == null) {
            throw new IllegalArgumentException("No organizer " + organizerId);
        }
        return organizer;
    }

    /** The organizer's events in one collection; only those in the given city when one is given. */
    private static Object organizerEvents(Store store, BackendServer.Request req) {
        String city = req.str("city");
        JsonArray events = new JsonArray();
        for (JsonElement e : organizer(store, req.str("organizerId")).getAsJsonArray("events")) {
            if (city.isEmpty() || city.equals(str(e.getAsJsonObject(), "city"))) {
                events.add(e.deepCopy());
            }
        }
        JsonObject collection = new JsonObject();
        collection.add("events", events);
        JsonArray allEvents = new JsonArray();
        allEvents.add(collection);
        JsonObject o = answer("success", events.size() + " events");
        o.add("allEvents", allEvents);
        return o;
    }

    private static Object organizerCities(Store store, BackendServer.Request req) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : organizer(store, req.str("organizerId")).getAsJsonArray("events")) {
            names.add(str(e.getAsJsonObject(), "city"));
        }
        JsonArray cities = new JsonArray();
        for (String name : names) {
            JsonObject city = new JsonObject();
            city.addProperty("cityName", name);
            cities.add(city);
        }
        JsonObject o = answer("success", "");
        o.add("cities", cities);
        return o;
    }

    // ---- exhibitors ----

    private static JsonObject exhibitorView(JsonObject exhibitor) {
        JsonObject o = exhibitor.deepCopy();
        o.remove("eventId");
        return o;
    }

    private static Object exhibitors(Store store, BackendServer.Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("exhibitors")) {
            if (str(e.getAsJsonObject(), "eventId").equals(req.str("eventId"))) {
                list.add(exhibitorView(e.getAsJsonObject()));
            }
        }
        JsonObject o = answer("success", list.size() + " exhibitors");
        o.add("exhibitorDetails", list);
        return o;
    }

    private static Object exhibitorDetails(Store store, BackendServer.Request req) {
        JsonObject exhibitor = store.find("exhibitors", "id", req.str("exhibitorId"));
        if (exhibitor == null || !str(exhibitor, "eventId").equals(req.str("eventId"))) {
            throw new IllegalArgumentException("No exhibitor " + req.str("exhibitorId") + " at event " + req.str("eventId"));
        }
        JsonObject o = answer("success", "");
        o.add("exhibitorDetails", exhibitorView(exhibitor));
        return o;
    }

    // ---- meeting requests ----

    /** An attendee by id or access token: the area's own attendees, then the people's profiles. */
    private static JsonObject attendee(Store store, String field, String value) {
        if (value.isEmpty()) {
            return null;
        }
        JsonObject person = store.find("meetingAttendees", field, value);
        return person != null ? person : store.find("profiles", field, value);
    }

    /** A request as the viewer sees it: the other person, and whether the viewer sent it. */
    private static JsonObject requestView(Store store, JsonObject request, String viewerId) {
        boolean sender = str(request, "senderId").equals(viewerId);
        JsonObject other = attendee(store, "id", str(request, sender ? "receiverId" : "senderId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(request, "id"));
        o.addProperty("accountId", other == null ? "" : str(other, "id"));
        o.addProperty("name", other == null ? "" : str(other, "name"));
        o.addProperty("image", other == null ? "" : str(other, "image"));
        o.addProperty("type", sender ? "sender" : "receiver");
        for (String field : new String[]{"status", "message", "location", "startDate", "endDate"}) {
            o.addProperty(field, str(request, field));
        }
        return o;
    }

    /** The viewer's requests of the event: received and sent ones still open or cancelled, and confirmed ones. */
    private static Object meetingRequests(Store store, BackendServer.Request req) {
        JsonObject viewer = attendee(store, "accessToken", req.str("accessToken"));
        if (viewer == null) {
            throw new IllegalArgumentException("Unknown access token");
        }
        String viewerId = str(viewer, "id");
        JsonArray received = new JsonArray();
        JsonArray confirmed = new JsonArray();
        JsonArray sent = new JsonArray();
        for (JsonElement e : store.list("meetingRequests")) {
            JsonObject request = e.getAsJsonObject();
            if (!str(request, "eventId").equals(req.str("eventId"))) {
                continue;
            }
            boolean isSender = str(request, "senderId").equals(viewerId);
            if (!isSender && !str(request, "receiverId").equals(viewerId)) {
                continue;
            }
            JsonObject view = requestView(store, request, viewerId);
            if ("approved".equals(str(request, "status"))) {
                confirmed.add(view);
            } else {
                (isSender ? sent : received).add(view);
            }
        }
        JsonObject o = answer("success", "");
        o.add("recieved", received);
        o.add("confirmed", confirmed);
        o.add("sent", sent);
        return o;
    }

    /**
     * Without an id, a new request from the viewer to accountId, which must start in the future
     * and end after it; with an id, a new status for that request: "approved" by its receiver,
     * "cancelled" by either side.
     */
    private static Object saveMeetingRequest(Store store, BackendServer.Request req) {
        JsonObject viewer = attendee(store, "accessToken", req.str("accessToken"));
        if (viewer == null) {
            return answer("error", "Invalid Access Token");
        }
        String viewerId = str(viewer, "id");
        if (!req.str("id").isEmpty()) {
            JsonObject request = store.find("meetingRequests", "id", req.str("id"));
            String status = req.str("status");
            boolean receiver = request != null && str(request, "receiverId").equals(viewerId);
            boolean sender = request != null && str(request, "senderId").equals(viewerId);
            if (request == null || !("approved".equals(status) && receiver || "cancelled".equals(status) && (receiver || sender))) {
                // The detail screen reads no answer body, only whether the call failed.
                throw new IllegalArgumentException("No request " + req.str("id") + " to set " + status + " for this user");
            }
            request.addProperty("status", status);
            return answer("success", "Meeting request " + status);
        }
        JsonObject other = attendee(store, "id", req.str("accountId"));
        if (other == null || str(other, "id").equals(viewerId)) {
            return answer("error", "Invalid Account");
        }
        Date start = date(req.str("startDate"));
        if (start == null || !start.after(new Date())) {
            return answer("error", "Invalid Start Date");
        }
        Date end = date(req.str("endDate"));
        if (end == null || !end.after(start)) {
            return answer("error", "Invalid End Date");
        }
        JsonObject request = new JsonObject();
        request.addProperty("id", "m-" + store.nextId());
        request.addProperty("eventId", req.str("eventId"));
        request.addProperty("senderId", viewerId);
        request.addProperty("receiverId", str(other, "id"));
        request.addProperty("status", "pending");
        for (String field : new String[]{"message", "location", "startDate", "endDate"}) {
            request.addProperty(field, req.str(field));
        }
        store.list("meetingRequests").add(request);
        return answer("success", "Meeting request sent");
    }
}
