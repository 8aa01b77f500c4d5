package emaxio.server;

import static emaxio.server.Store.str;
import static emaxio.server.Store.answer;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The backend stand-in's endpoints for the app's e-mail and password login (newlogin): the
 * accounts service (sign-up, e-mail codes, login, forgot and reset password, the Facebook check and
 * sign-up, account update) and the attendees service's participant sync. Accounts, the e-mailed
 * codes (each under the access token the app sends with it), the Facebook users whose tokens the
 * service accepts and the event attendees live in the store. Status is "error" or "success", as
 * the app checks. Seed: stubs/server/data/newlogin.json.
 */
final class UserLoginEndpoints {

    private static final Random CODES = new Random();

    private UserLoginEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.load("newlogin.json");

        server.route("/a/api/oauth/signup", req -> signup(store, req));
        server.route("/a/api/oauth/login", req -> login(store, req));
        server.route("/a/api/oauth/verify-email-verification-code", req -> verifyCode(store, req));
        server.route("/a/api/oauth/resent-email-verification-code", req -> resendCode(store, req));
        server.route("/a/api/oauth/forgot-password", req -> forgotPassword(store, req));
        server.route("/a/api/oauth/reset-password-by-access-token", req -> resetPassword(store, req));
        server.route("/a/api/oauth/get-facebook-details", req -> facebookDetails(store, req));
        server.route("/a/api/oauth/fb-signup-from-mobile", req -> facebookSignup(store, req));
        server.route("/a/api/oauth/update-account", req -> updateAccount(store, req));
        server.route("/api/api/load-attendees-on-signup", req -> syncAttendee(store, req));
    }

    private static JsonObject account(Store store, String field, String value) {
        return value.isEmpty() ? null : store.find("userAccounts", field, value);
    }

    private static JsonObject accountByEmail(Store store, String email) {
        return account(store, "emailId", email.trim().toLowerCase());
    }

    /** A success reply that signs the account in: its access token and its profile. */
    private static JsonObject signedIn(JsonObject account, String message) {
        JsonObject o = answer("success", message);
        o.addProperty("accessToken", str(account, "accessToken"));
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"firstName", "lastName", "emailId", "accountId", "mobileNumber",
                "profileImage", "facebookUrl", "twitterUrl", "accessToken"}) {
            profile.add(field, account.has(field) ? account.get(field) : JsonNull.INSTANCE);
        }
        profile.addProperty("isMobileVerified", account.get("isMobileVerified").getAsInt());
        o.add("account", profile);
        return o;
    }

    private static JsonObject newAccount(Store store, String email, String password, String phone, String name,
                                         boolean verified) {
        long id = store.nextId();
        String[] names = name.trim().split("\\s+", 2);
        JsonObject account = new JsonObject();
        account.addProperty("accountId", String.valueOf(id));
        account.addProperty("emailId", email.trim().toLowerCase());
        account.addProperty("password", password);
        account.addProperty("mobileNumber", phone);
        account.addProperty("firstName", names[0]);
        account.addProperty("lastName", names.length > 1 ? names[1] : null);
        account.add("profileImage", JsonNull.INSTANCE);
        account.addProperty("isMobileVerified", 0);
        account.addProperty("verified", verified);
        account.addProperty("accessToken", "acc-" + id + "-" + Long.toHexString(CODES.nextLong()));
        store.list("userAccounts").add(account);
        return account;
    }

    /** E-mails a new code: stores it under a fresh token that the app sends back with the code. */
    private static JsonObject mailCode(Store store, JsonObject account, String purpose) {
        JsonObject code = new JsonObject();
        code.addProperty("accessToken", "code-" + store.nextId() + "-" + Long.toHexString(CODES.nextLong()));
        code.addProperty("accountId", str(account, "accountId"));
        code.addProperty("emailId", str(account, "emailId"));
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.format("%06d", CODES.nextInt(1000000)));
        code.addProperty("verified", false);
        store.list("emailCodes").add(code);
        return code;
    }

    private static JsonObject signup(Store store, BackendServer.Request req) {
        String email = req.str("email");
        if (email.trim().isEmpty() || accountByEmail(store, email) != null) {
            JsonObject o = answer("error", email.trim().isEmpty() ? "Email is required" : "Email already exists");
            o.addProperty("errorType", "email");
            return o;
        }
        String phone = req.str("phone");
        if (phone.isEmpty() || account(store, "mobileNumber", phone) != null) {
            JsonObject o = answer("error", phone.isEmpty() ? "Contact number is required" : "Contact number already exists");
            o.addProperty("errorType", "phone");
            return o;
        }
        if (req.str("password").isEmpty() || req.str("name").trim().isEmpty()) {
            JsonObject o = answer("error", "Password and name are required");
            o.addProperty("errorType", "other");
            return o;
        }
        JsonObject account = newAccount(store, email, req.str("password"), phone, req.str("name"), false);
        JsonObject code = mailCode(store, account, "signup");
        JsonObject o = answer("success", "A verification code has been sent to " + str(account, "emailId"));
        o.addProperty("accessToken", str(code, "accessToken"));
        return o;
    }

    private static JsonObject login(Store store, BackendServer.Request req) {
        JsonObject account = accountByEmail(store, req.str("email"));
        if (account == null || !str(account, "password").equalsIgnoreCase(req.str("password"))) {
            return answer("error", "Invalid email or password");
        }
        if (!account.get("verified").getAsBoolean()) {
            JsonObject o = answer("error", "Account is not verified");
            o.addProperty("accessToken", str(mailCode(store, account, "signup"), "accessToken"));
            return o;
        }
        return signedIn(account, "Login successful");
    }

    private static JsonObject verifyCode(Store store, BackendServer.Request req) {
        String token = req.str("accessToken");
        JsonObject code = token.isEmpty() ? null : store.find("emailCodes", "accessToken", token);
        if (code == null) {
            return answer("error", "Invalid access token");
        }
        if (!str(code, "code").equals(req.str("verificationCode").trim())) {
            return answer("error", "Invalid verification code");
        }
        code.addProperty("verified", true);
        JsonObject account = account(store, "accountId", str(code, "accountId"));
        account.addProperty("verified", true);
        return signedIn(account, "signup".equals(str(code, "purpose")) ? "Your email has been verified"
                : "Code verified. Please set a new password");
    }

    private static JsonObject resendCode(Store store, BackendServer.Request req) {
        String token = req.str("accessToken");
        JsonObject code = token.isEmpty() ? null : store.find("emailCodes", "accessToken", token);
        if (code == null) {
            return answer("error", "Invalid access token");
        }
        code.addProperty("code", String.format("%06d", CODES.nextInt(1000000)));
        code.addProperty("verified", false);
        JsonObject o = answer("success", "A new verification code has been sent to " + str(code, "emailId"));
        o.addProperty("accessToken", token);
        return o;
    }

    private static JsonObject forgotPassword(Store store, BackendServer.Request req) {
        JsonObject account = accountByEmail(store, req.str("email"));
        if (account == null) {
            return answer("error", "No account exists with this email");
        }
        JsonObject code = mailCode(store, account, "reset");
        JsonObject o = answer("success", "A verification code has been sent to " + str(account, "emailId"));
        o.addProperty("accessToken", str(code, "accessToken"));
        return o;
    }

    private static JsonObject resetPassword(Store store, BackendServer.Request req) {
        String token = req.str("accessToken");
        JsonObject code = token.isEmpty() ? null : store.find("emailCodes", "accessToken", token);
        if (code == null || !code.get("verified").getAsBoolean()) {
            return answer("error", "Please verify the code sent to your email first");
        }
        String password = req.str("newPassword");
        if (password.isEmpty() || !password.equals(req.str("confirmPassword"))) {
            return answer("error", "Passwords do not match");
        }
        account(store, "accountId", str(code, "accountId")).addProperty("password", password);
        store.list("emailCodes").remove(code);
        return answer("success", "Your password has been reset");
    }

    /** The Facebook user the token belongs to (the service asks Facebook; here, the stored tokens). */
    private static JsonObject facebookUser(Store store, String fbAccessToken) {
        return fbAccessToken.isEmpty() ? null : store.find("facebookUsers", "fbAccessToken", fbAccessToken);
    }

    private static JsonObject facebookDetails(Store store, BackendServer.Request req) {
        JsonObject user = facebookUser(store, req.str("fbAccessToken"));
        if (user == null) {
            return answer("error", "Invalid Facebook access token");
        }
        JsonObject account = account(store, "facebookId", str(user, "facebookId"));
        if (account == null) {
            return answer("error", "No account is linked to this Facebook user");
        }
        return signedIn(account, "Login successful");
    }

    private static JsonObject facebookSignup(Store store, BackendServer.Request req) {
        JsonObject user = facebookUser(store, req.str("fbAccessToken"));
        if (user == null) {
            return answer("error", "Invalid Facebook access token");
        }
        if (account(store, "facebookId", str(user, "facebookId")) != null) {
            return answer("error", "An account is already linked to this Facebook user");
        }
        String email = req.str("email");
        if (email.trim().isEmpty() || accountByEmail(store, email) != null) {
            return answer("error", email.trim().isEmpty() ? "Email is required" : "Email already exists");
        }
        String phone = req.str("phone");
        if (phone.isEmpty() || account(store, "mobileNumber", phone) != null) {
            return answer("error", phone.isEmpty() ? "Contact number is required" : "Contact number already exists");
        }
        String name = req.str("name").trim().isEmpty() ? str(user, "name") : req.str("name");
        JsonObject account = newAccount(store, email, "", phone, name, true);
        account.addProperty("facebookId", str(user, "facebookId"));
        account.addProperty("facebookUrl", "https://www.facebook.com/" + str(user, "facebookId"));
        return signedIn(account, "Account created");
    }

    private static JsonObject updateAccount(Store store, BackendServer.Request req) {
        JsonObject account = account(store, "accessToken", req.str("accessToken"));
        if (account == null) {
            return answer("error", "Invalid access token");
        }
        String phone = req.str("mobileNumber");
        JsonObject other = account(store, "mobileNumber", phone);
        if (phone.isEmpty() || (other != null && other != account)) {
            return answer("error", phone.isEmpty() ? "Contact number is required" : "Contact number already exists");
        }
        account.addProperty("mobileNumber", phone);
        account.addProperty("isMobileVerified", 0);
        return signedIn(account, "Account updated");
    }

    /** Adds the signed-in account to the event's attendees (once) and answers its attendee id. */
    private static JsonObject syncAttendee(Store store, BackendServer.Request req) {
        JsonObject o = new JsonObject();
        JsonObject errors = new JsonObject();
        o.add("errors", errors);
        JsonObject account = account(store, "accessToken", req.str("accessToken"));
        String eventId = req.str("eventId");
        String appId = req.str("appId");
        if (account == null || eventId.isEmpty() || appId.isEmpty() || "0".equals(appId)) {
            o.addProperty("status", "error");
            errors.addProperty("message", account == null ? "Invalid access token" : "Unknown event");
            o.add("networkAccount", JsonNull.INSTANCE);
            return o;
        }
        JsonObject attendee = null;
        for (JsonElement e : store.list("eventAttendees")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "accountId").equals(str(account, "accountId")) && str(a, "eventId").equals(eventId)) {
                attendee = a;
            }
        }
        if (attendee == null) {
            attendee = new JsonObject();
            attendee.addProperty("id", String.valueOf(store.nextId()));
            attendee.addProperty("accountId", str(account, "accountId"));
            attendee.addProperty("eventId", eventId);
            attendee.addProperty("appId", appId);
            store.list("eventAttendees").add(attendee);
        }
        o.addProperty("status", "success");
        errors.add("message", JsonNull.INSTANCE);
        JsonObject networkAccount = new JsonObject();
        networkAccount.addProperty("id", str(attendee, "id"));
        o.add("networkAccount", networkAccount);
        return o;
    }
}
