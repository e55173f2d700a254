// Part of the backend stand-in (see Backend.java): the endpoints of one area of the app.
// Launch: the app version check (with the caller's member status and the app settings) and the
// list of languages. Each backend starts with version 1 and English and Hindi; tests may change
// the fields below.
package backend;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LaunchApi {

    /** The newest app version, and whether members must update to it ("Yes"/"No"). */
    public static int versionCode;
    public static String versionName, forceUpdate, updateUrl, updateNote;
    /** Settings the app keeps from the version check (e.g. "otp": whether mobile numbers are verified). */
    public static final Map<String, String> settings = new LinkedHashMap<>();
    /** Supported languages, code to name, in the order they are offered. */
    public static final Map<String, String> languages = new LinkedHashMap<>();

    static void register(Backend b) {
        versionCode = 1;
        versionName = "1.0";
        forceUpdate = "No";
        updateUrl = "http://127.0.0.1:" + Backend.PORT + "/api/uploads/ebattlemania.apk";
        updateNote = "";
        settings.clear();
        settings.put("otp", "no");
        languages.clear();
        languages.put("en", "english");
        languages.put("hi", "hindi");

        b.route("app_version", call -> Backend.reply(true, "")
                .put("version", new JSONObject().put("version_code", versionCode).put("version_name", versionName)
                        .put("force_update", forceUpdate).put("url", updateUrl).put("description", updateNote))
                .put("member_status", call.member == null ? "" : call.member.get("status"))
                .put("settings", new JSONObject(settings)));
        b.route("languages", call -> Backend.reply(true, "")
                .put("supported_language", new JSONObject(languages))
                .put("rtl_supported_language", new JSONObject()));
    }
}
