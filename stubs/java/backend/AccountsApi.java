// Part of the backend stand-in (see Backend.java): the endpoints of one area of the app.
// Accounts: login, the countries the registration form offers, the registration check and the
// registration, the member of a verified mobile number, and the forgot-password OTP and new
// password. Replies that log a member in carry the member, with its api_token, in "message".
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

public final class AccountsApi {

    /** Countries offered to new members: id, dialling code, name. */
    static final String[][] COUNTRIES = {{"1", "+91", "India"}, {"2", "+977", "Nepal"}, {"3", "+880", "Bangladesh"}};
    static final String[] MEMBER_FIELDS = {"member_id", "user_name", "email_id", "mobile_no", "first_name", "last_name", "api_token"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        b.route("login", call -> {
            Map<String, Object> m = b.memberBy("user_name", call.get("user_name"));
            if (m == null || !String.valueOf(m.get("password")).equals(call.get("password"))) {
                return Backend.reply(false, "Invalid user name or password");
            }
            return loggedIn(m);
        });
        b.route("country", call -> {
            JSONArray list = new JSONArray();
            for (String[] c : COUNTRIES) {
                list.put(new JSONObject().put("country_id", c[0]).put("p_code", c[1]).put("country_name", c[2]));
            }
            return Backend.reply(true, "").put("country", list);
        });
        b.route("check_member", call -> {
            String refusal = refusal(b, call);
            return Backend.reply(refusal == null, refusal == null ? "" : refusal);
        });
        b.route("register", call -> {
            String refusal = refusal(b, call);
            if (refusal != null) {
                return Backend.reply(false, refusal);
            }
            Map<String, Object> m = b.addMember(call.get("user_name"), call.get("password"), call.get("mobile_no"));
            for (String field : new String[]{"first_name", "last_name", "email_id", "country_code", "country_id", "promo_code", "player_id", "dob"}) {
                m.put(field, call.get(field) == null ? "" : call.get(field));
            }
            return Backend.reply(true, "Registered successfully");
        });
        // The number arrives as the phone verification used it: with or without the country code.
        b.route("login_mobile", call -> {
            String mobile = call.get("mobile_no");
            for (Map<String, Object> m : b.members.values()) {
                if (mobile != null && (mobile.equals(m.get("mobile_no")) || mobile.equals(m.getOrDefault("country_code", "") + "" + m.get("mobile_no")))) {
                    return loggedIn(m);
                }
            }
            return Backend.reply(false, "No account with this mobile number");
        });
        // A real server would mail or text the OTP; this one keeps it in the member's "otp" field.
        // The reply carries it too, since the app checks it before asking for a new password.
        b.route("forgotpassword_otp", call -> {
            String who = call.get("user_name");
            Map<String, Object> m = b.memberBy("user_name", who);
            m = m != null ? m : b.memberBy("email_id", who);
            m = m != null ? m : b.memberBy("mobile_no", who);
            if (m == null || who.isEmpty()) {
                return Backend.reply(false, "No account found");
            }
            String otp = String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            m.put("otp", otp);
            return Backend.reply(true, "OTP sent").put("member_id", m.get("member_id")).put("otp", otp);
        });
        b.route("forgotpassword", call -> {
            Map<String, Object> m = b.members.get(String.valueOf(call.get("member_id")));
            String password = call.get("password");
            if (empty(password) || !password.equals(call.get("cpassword"))) {
                return Backend.reply(false, "Passwords do not match");
            }
            if (m == null || m.remove("otp") == null) {
                return Backend.reply(false, "Ask for an OTP first");
            }
            m.put("password", password);
            return Backend.reply(true, "Password changed successfully");
        });
    }

    /** Why a registration with these details is refused, or null. */
    static String refusal(Backend b, Backend.Call call) {
        if (empty(call.get("user_name")) || empty(call.get("password")) || empty(call.get("mobile_no"))) {
            return "User name, password and mobile number are required";
        }
        if (b.memberBy("user_name", call.get("user_name")) != null) {
            return "This user name is already taken";
        }
        return b.memberBy("mobile_no", call.get("mobile_no")) != null ? "This mobile number is already registered" : null;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static JSONObject loggedIn(Map<String, Object> m) throws Exception {
        JSONObject member = new JSONObject();
        for (String field : MEMBER_FIELDS) {
            member.put(field, m.getOrDefault(field, ""));
        }
        return new JSONObject().put("status", "true").put("message", member);
    }
}
