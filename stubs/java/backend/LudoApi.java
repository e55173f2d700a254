// Part of the backend stand-in (see Backend.java): the endpoints of one area of the app.
// Ludo: the lobby, challenges between two members with their room codes, the result each member
// sends (a won result's screenshot is kept in Backend.uploads) and each challenge's chat. Tests add
// challenges with addChallenge.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LudoApi {

    public static final String GAME_NAME = "Ludo King";
    /**
     * Challenges: challenge_id, auto_id, coin, winning_price, the creator's member_id, first_name,
     * last_name, profile_image and player_id, the opponent's accepted_member_id,
     * accepted_member_name, accepted_profile_image and accepted_player_id, accept_status ("1" once
     * an opponent accepted) and room_code.
     */
    public static final List<JSONObject> challenges = new CopyOnWriteArrayList<>();
    /** Results by challenge_id, then by member_id: result_status ("0" won, "1" lost, "2" error), reason, result_image. */
    public static final Map<String, Map<String, JSONObject>> results = new ConcurrentHashMap<>();
    /** Chat messages by the challenge's auto_id: sender_id, message. */
    public static final Map<String, JSONArray> chats = new ConcurrentHashMap<>();

    private LudoApi() {
    }

    /** Adds a challenge of creator, accepted by opponent unless that is null; roomCode "" or JSONObject.NULL means none yet. */
    public static synchronized JSONObject addChallenge(Map<String, Object> creator, Map<String, Object> opponent, Object roomCode) {
        String id = String.valueOf(challenges.size() + 1);
        JSONObject challenge = PlayApi.json("challenge_id", id, "auto_id", "LUDO" + (1000 + challenges.size() + 1), "coin", "10", "winning_price", "18",
                "member_id", creator.get("member_id"), "first_name", creator.getOrDefault("first_name", creator.get("user_name")),
                "last_name", creator.getOrDefault("last_name", ""), "profile_image", creator.getOrDefault("profile_image", ""),
                "player_id", creator.getOrDefault("player_id", ""), "accept_status", opponent == null ? "0" : "1", "room_code", roomCode,
                "accepted_member_id", opponent == null ? "" : opponent.get("member_id"),
                "accepted_member_name", opponent == null ? "" : opponent.getOrDefault("first_name", opponent.get("user_name")),
                "accepted_profile_image", opponent == null ? "" : opponent.getOrDefault("profile_image", ""),
                "accepted_player_id", opponent == null ? "" : opponent.getOrDefault("player_id", ""));
        challenges.add(challenge);
        return challenge;
    }

    static void register(Backend b) {
        challenges.clear();
        results.clear();
        chats.clear();
        b.route("ludo_lobby", call -> call.member == null ? Backend.reply(false, "Please log in first")
                : Backend.reply(true, "").put("ludo_game_name", GAME_NAME).put("wallet_balance", String.valueOf(call.member.getOrDefault("wallet_balance", "0"))));
        // A challenge is in the member's "my" list until its room code is set, then "ongoing"
        // until the member sends a result, then "result".
        b.route("ludo_challenges", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject challenge : challenges) {
                if (involves(challenge, call.member) && listOf(challenge, call.member).equals(call.get("id"))) {
                    list.put(view(challenge, call.member));
                }
            }
            return Backend.reply(true, "").put("ludo_game_name", GAME_NAME).put("challenge_list", list);
        });
        b.route("ludo_challenge", call -> withChallenge(Backend.reply(true, ""), find(call.get("id")), call.member));
        b.route("ludo_room_code", call -> {
            JSONObject challenge = find(call.get("challenge_id"));
            String code = call.get("room_code");
            boolean ok = involves(challenge, call.member) && "1".equals(challenge.getString("accept_status")) && code != null && !code.isEmpty();
            if (ok) {
                challenge.put("room_code", code);
            }
            return withChallenge(Backend.reply(ok, ok ? "Room code updated" : "Room code not updated"), challenge, call.member);
        });
        b.route("ludo_result", call -> {
            JSONObject challenge = find(call.get("challenge_id"));
            if (!involves(challenge, call.member)) {
                return Backend.reply(false, "Challenge not found");
            }
            String id = challenge.getString("challenge_id");
            String memberId = String.valueOf(call.member.get("member_id"));
            String status = call.get("result_status");
            String image = call.get("result_image");
            if (results.getOrDefault(id, Map.of()).containsKey(memberId)) {
                return Backend.reply(false, "Result already submitted");
            }
            if ("0".equals(status) && (image == null || image.isEmpty())) {
                return Backend.reply(false, "Please upload the screenshot of your win");
            }
            JSONObject result = PlayApi.json("result_status", status, "reason", call.get("reason") == null ? "" : call.get("reason"), "result_image", "");
            if (image != null && !image.isEmpty()) {
                String name = "ludo_" + id + "_" + memberId + ".png";
                b.uploads.put(name, Base64.getDecoder().decode(image));
                result.put("result_image", "uploads/" + name);
            }
            results.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(memberId, result);
            return Backend.reply(true, "0".equals(status) ? "Won result uploaded" : "1".equals(status) ? "Lost result uploaded" : "Error reported");
        });
        b.route("ludo_chat", call -> Backend.reply(true, "").put("chat_list", chats.getOrDefault(call.get("id"), new JSONArray())));
        b.route("add_ludo_chat", call -> {
            String ludoId = call.get("ludo_id");
            if (call.member == null) {
                return Backend.reply(false, "Please log in first");
            }
            if (findBy("auto_id", ludoId) == null) {
                return Backend.reply(false, "Chat session invalid");
            }
            chats.computeIfAbsent(ludoId, k -> new JSONArray()).put(PlayApi.json("sender_id", call.get("sender_id"), "message", call.get("message")));
            return Backend.reply(true, "Message sent");
        });
    }

    static JSONObject find(String challengeId) {
        return findBy("challenge_id", challengeId);
    }

    static JSONObject findBy(String field, String value) {
        for (JSONObject challenge : challenges) {
            if (challenge.optString(field).equals(value)) {
                return challenge;
            }
        }
        return null;
    }

    static boolean involves(JSONObject challenge, Map<String, Object> member) {
        return challenge != null && member != null && (challenge.optString("member_id").equals(member.get("member_id"))
                || challenge.optString("accepted_member_id").equals(member.get("member_id")));
    }

    static boolean hasResult(JSONObject challenge, Map<String, Object> member) {
        return results.getOrDefault(challenge.optString("challenge_id"), Map.of()).containsKey(String.valueOf(member.get("member_id")));
    }

    static String listOf(JSONObject challenge, Map<String, Object> member) {
        String code = challenge.isNull("room_code") ? "" : challenge.optString("room_code");
        return hasResult(challenge, member) ? "result" : code.isEmpty() ? "my" : "ongoing";
    }

    /** The challenge as the member sees it: with result_uploaded "1" once the member sent a result. */
    static JSONObject view(JSONObject challenge, Map<String, Object> member) throws Exception {
        return new JSONObject(challenge.toString()).put("result_uploaded", hasResult(challenge, member) ? "1" : "0");
    }

    /** The reply with challenge_list holding the challenge the member takes part in (or empty). */
    static JSONObject withChallenge(JSONObject reply, JSONObject challenge, Map<String, Object> member) throws Exception {
        JSONArray list = new JSONArray();
        if (involves(challenge, member)) {
            list.put(view(challenge, member));
        }
        return reply.put("challenge_list", list);
    }
}
