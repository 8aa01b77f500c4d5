/*
 * Serves the e-mail and PIN login from the in-memory list of accounts. Each handler finds an
 * account by trimmed, lower-cased e-mail or by access token, moves its state along registered,
 * pending, verified and active, and answers with a status code. Codes are only kept on the
 * account, under otp or resetCode, and nothing is delivered anywhere.
 */
package emaxio.server;

import static emaxio.server.Store.str;
import static emaxio.server.Store.answer;

import com.google.gson.JsonObject;

/**
 * The backend stand-in's endpoints for the app's e-mail and PIN login (eventconnectsdk/login).
 * Accounts live in the list "ecAccounts": the organiser registers an attendee's e-mail (state
 * "registered"); signing up sends a code and gives the account its access token ("pending");
 * the code activates it ("verified"); creating a PIN makes it "active". "inactive" accounts
 * and unknown e-mails are refused. PINs arrive and are kept as MD5 hashes. Status codes are
 * the ones the app checks: signup 001 not found / 002 code sent / 003 has a PIN; login 005;
 * create_pin 010; forgot_password 013; reset_password 014. A wrong code or unknown token on
 * activate_account, resend_otp, send_otp and profile is refused with an HTTP error, which is
 * the only failure those screens handle. Seed: stubs/server/data/eclogin.json.
 */
final class EcLoginEndpoints {

    private static final String ACCOUNTS = "ecAccounts";

    private EcLoginEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.load("eclogin.json");

        server.route("/emaxio/signup", req -> signUp(store, req));
        server.route("/emaxio/activate_account", req -> activate(store, req));
        server.route("/emaxio/resend_otp", req -> resendOtp(store, req));
        server.route("/emaxio/create_pin", req -> createPin(store, req));
        server.route("/emaxio/login", req -> login(store, req));
        server.route("/emaxio/forgot_password", req -> forgotPassword(store, req));
        server.route("/emaxio/reset_password", req -> resetPassword(store, req));
        server.route("/emaxio/send_otp", req -> sendOtp(store, req));
        server.route("/emaxio/profile", req -> profile(store, req));
    }

    /** An answer the app's failure listener receives (the dispatcher turns it into HTTP 500). */
    private static RuntimeException refused(String message) {
        return new IllegalArgumentException(message);
    }

    private static JsonObject byEmail(Store store, String emailId) {
        String email = emailId.trim().toLowerCase();
        return email.isEmpty() ? null : store.find(ACCOUNTS, "emailId", email);
    }

    private static JsonObject byToken(Store store, String accessToken) {
        return accessToken.isEmpty() ? null : store.find(ACCOUNTS, "accessToken", accessToken);
    }

    /** A fresh six-digit code, kept on the account under the given field. */
    private static String newCode(Store store, JsonObject account, String field) {
        // Codes are derived from store.nextId, not from a random source, so they can be predicted:
        // if nextId gave 1, the code would be 100000 + 7919 % 900000 = 107919. The modulus keeps
        // every code within 100000 to 999999.
        String code = String.valueOf(100000 + (store.nextId() * 7919) % 900000);
        account.addProperty(field, code);
        return code;
    }

    private static JsonObject profileOf(JsonObject account) {
        JsonObject p = new JsonObject();
        for (String f : new String[]{"id", "accessToken", "name", "emailId", "image", "mobileNumber", "facebookId", "linkedinId"}) {
            p.add(f, account.get(f));
        }
        p.addProperty("isMobileActive", account.has("isMobileActive") && account.get("isMobileActive").getAsBoolean());
        return p;
    }

    private static JsonObject signUp(Store store, BackendServer.Request req) {
        JsonObject account = byEmail(store, req.str("emailId"));
        if (account == null || "inactive".equals(str(account, "state"))) {
            return answer("001", "Ticket not found. Please check email id");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("emailId", str(account, "emailId"));
        if ("active".equals(str(account, "state"))) {
            JsonObject reply = answer("003", "Account is already created. Please login");
            reply.add("profile", profile);
            return reply;
        }
        if (str(account, "accessToken").isEmpty()) {
            account.addProperty("accessToken", "ec-token-" + str(account, "id") + "-" + store.nextId());
        }
        account.addProperty("state", "pending");
        account.addProperty("otpFor", "email");
        newCode(store, account, "otp");
        profile.addProperty("accessToken", str(account, "accessToken"));
        JsonObject reply = answer("002", "Account is created. Please activate account");
        reply.add("profile", profile);
        return reply;
    }

    private static JsonObject activate(Store store, BackendServer.Request req) {
        JsonObject account = byToken(store, req.str("accessToken"));
        if (account == null || str(account, "otp").isEmpty() || !str(account, "otp").equals(req.str("code"))) {
            throw refused("Invalid verification code");
        }
        account.remove("otp");
        if ("mobile".equals(str(account, "otpFor"))) {
            account.addProperty("isMobileActive", true);
        } else if (!"active".equals(str(account, "state"))) {
            account.addProperty("state", "verified");
        }
        JsonObject reply = answer("006", "Account is activated");
        reply.add("profile", profileOf(account));
        return reply;
    }

    private static JsonObject resendOtp(Store store, BackendServer.Request req) {
        JsonObject account = byToken(store, req.str("accessToken"));
        if (account == null || str(account, "otp").isEmpty()) {
            throw refused("No verification is pending for this account");
        }
        newCode(store, account, "otp");
        return answer("007", "A new verification code has been sent");
    }

    private static JsonObject createPin(Store store, BackendServer.Request req) {
        JsonObject account = byToken(store, req.str("accessToken"));
        String state = account == null ? "" : str(account, "state");
        if (req.str("pin").isEmpty() || !("verified".equals(state) || "active".equals(state))) {
            return answer("009", "PIN could not be created");
        }
        // The pin is stored exactly as it arrives, with no hashing here, and login compares it as
        // plain text against pinHash.
        account.addProperty("pinHash", req.str("pin"));
        account.addProperty("state", "active");
        return answer("010", "PIN created");
    }

    private static JsonObject login(Store store, BackendServer.Request req) {
        JsonObject account = byEmail(store, req.str("emailId"));
        if (account == null || !"active".equals(str(account, "state")) || !str(account, "pinHash").equals(req.str("pin"))) {
            return answer("004", "Please enter valid emailid and pin");
        }
        JsonObject reply = answer("005", "Logged in successfully");
        reply.add("profile", profileOf(account));
        return reply;
    }

    private static JsonObject forgotPassword(Store store, BackendServer.Request req) {
        JsonObject account = byEmail(store, req.str("emailId"));
        if (account == null || !"active".equals(str(account, "state"))) {
            return answer("012", "This email id is not registered");
        }
        newCode(store, account, "resetCode");
        return answer("013", "A code to reset your PIN has been sent to " + str(account, "emailId"));
    }

    private static JsonObject resetPassword(Store store, BackendServer.Request req) {
        JsonObject account = byEmail(store, req.str("emailId"));
        if (account == null || str(account, "resetCode").isEmpty() || !str(account, "resetCode").equals(req.str("code"))) {
            return answer("011", "Invalid verification code");
        }
        if (req.str("pin").isEmpty()) {
            return answer("011", "Please enter a new PIN");
        }
        account.remove("resetCode");
        account.addProperty("pinHash", req.str("pin"));
        JsonObject reply = answer("014", "PIN reset successfully");
        reply.add("profile", profileOf(account));
        return reply;
    }

    private static JsonObject sendOtp(Store store, BackendServer.Request req) {
        JsonObject account = byToken(store, req.str("accessToken"));
        if (account == null || req.str("mobileNumber").trim().isEmpty()) {
            throw refused("Unknown account or empty mobile number");
        }
        account.addProperty("mobileNumber", req.str("mobileNumber").trim());
        account.addProperty("isMobileActive", false);
        account.addProperty("otpFor", "mobile");
        newCode(store, account, "otp");
        return answer("008", "A verification code has been sent to " + str(account, "mobileNumber"));
    }

    private static JsonObject profile(Store store, BackendServer.Request req) {
        JsonObject account = byToken(store, req.str("accessToken"));
        if (account == null) {
            throw refused("Unknown access token");
        }
        JsonObject reply = answer("005", "Profile");
        reply.add("profile", profileOf(account));
        return reply;
    }
}
