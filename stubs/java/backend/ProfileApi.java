// Part of the backend stand-in (see Backend.java): the profile's endpoints. The admin's support
// contacts and about-us text (HTML) are the public fields below; a member's mobile number is the
// member fields "mobile_no" and "country_code".
package backend;

import org.json.JSONObject;

public final class ProfileApi {

    public static volatile String supportCountryCode = "+91", supportPhone = "9876543210",
            supportEmail = "support@ebattlemania.example", supportInstagram = "ebattlemania";
    public static volatile String aboutUs = "<h3>About us</h3><p>eBattleMania hosts game matches, tournaments and Ludo challenges.</p>";

    private ProfileApi() {
    }

    static void register(Backend b) {
        b.route("customer_support", call -> Backend.reply(true, "").put("customer_support", new JSONObject()
                .put("country_code", supportCountryCode).put("phone_no", supportPhone)
                .put("email", supportEmail).put("instagram_id", supportInstagram)));
        b.route("about_us", call -> Backend.reply(true, "").put("about_us", aboutUs));
        // Saves a verified mobile number; a number can belong to one member only.
        b.route("update_mobile", call -> {
            String mobile = call.get("mobile_no");
            if (call.member == null) {
                return Backend.reply(false, "Invalid user");
            }
            if (mobile == null || !mobile.matches("[0-9]{6,15}")) {
                return Backend.reply(false, "Enter a valid mobile number");
            }
            Object owner = b.memberBy("mobile_no", mobile);
            if (owner != null && owner != call.member) {
                return Backend.reply(false, "This mobile number is already registered");
            }
            call.member.put("mobile_no", mobile);
            call.member.put("country_code", call.get("country_code") == null ? "" : call.get("country_code"));
            return Backend.reply(true, "Mobile number updated").put("mobile_no", mobile);
        });
    }
}
