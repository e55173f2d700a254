// Part of the backend stand-in (see Backend.java): the endpoints of one area of the app.
// Play: games, their matches (contests) and who joined them, lotteries and their registrations,
// products, top players and announcements. The lists are seeded with a small set when a backend
// starts; tests may clear them or add their own.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayApi {

    public static final List<JSONObject> games = new CopyOnWriteArrayList<>();
    /** Matches: match_id, game_id, game_name, match_name, match_time, match_type, total, entry_fee, win_prize, link, status (ongoing, upcoming or result). */
    public static final List<JSONObject> contests = new CopyOnWriteArrayList<>();
    /** Who joined each match (by match_id): member_id, user_name, position. */
    public static final Map<String, JSONArray> participants = new ConcurrentHashMap<>();
    public static final List<JSONObject> lotteries = new CopyOnWriteArrayList<>();
    /** Member ids registered for each lottery (by lottery_id). */
    public static final Map<String, Set<String>> lotteryMembers = new ConcurrentHashMap<>();
    public static final List<JSONObject> products = new CopyOnWriteArrayList<>();
    /** game_name, user_name, winning. */
    public static final List<JSONObject> topPlayers = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> announcements = new CopyOnWriteArrayList<>();

    private PlayApi() {
    }

    /** A JSON object of the given names and values. */
    public static JSONObject json(Object... namesAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            try {
                o.put((String) namesAndValues[i], namesAndValues[i + 1]);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return o;
    }

    static void seed() {
        games.clear();
        contests.clear();
        participants.clear();
        lotteries.clear();
        lotteryMembers.clear();
        products.clear();
        topPlayers.clear();
        announcements.clear();
        games.add(json("game_id", "1", "game_name", "Battle Royale"));
        games.add(json("game_id", "2", "game_name", "Arena Clash"));
        contests.add(match("1", "1", "Battle Royale", "Morning Squad", "2025-06-01 10:00", "Squad", "4", "10", "100", "", "ongoing"));
        contests.add(match("2", "1", "Battle Royale", "Evening Solo", "2025-06-02 18:00", "Solo", "4", "5", "50", "http://127.0.0.1:18080/", "upcoming"));
        contests.add(match("3", "1", "Battle Royale", "Weekend Cup", "2025-05-25 20:00", "Duo", "4", "20", "200", "", "result"));
        contests.add(match("4", "2", "Arena Clash", "Arena Night", "2025-06-03 21:00", "Solo", "2", "0", "20", "", "upcoming"));
        lotteries.add(json("lottery_id", "1", "lottery_title", "Weekly Draw", "lottery_time", "2025-06-07 20:00", "lottery_prize", "500", "lottery_fees", "10", "lottery_rules", "<p>One ticket per member.</p>"));
        products.add(json("product_id", "1", "product_name", "Gaming Headset", "product_image", "", "product_short_description", "Clear team talk",
                "product_description", "<p>Closed-back headset with a microphone.</p>", "product_actual_price", "60", "product_selling_price", "45"));
        products.add(json("product_id", "2", "product_name", "Team Jersey", "product_image", "", "product_short_description", "Breathable fabric",
                "product_description", "<p>Printed with your team name.</p>", "product_actual_price", "30", "product_selling_price", "25"));
        topPlayers.add(json("game_name", "Battle Royale", "user_name", "ace", "winning", "300"));
        topPlayers.add(json("game_name", "Battle Royale", "user_name", "blaze", "winning", "120"));
        topPlayers.add(json("game_name", "Arena Clash", "user_name", "cobra", "winning", "80"));
        announcements.add(json("announcement_id", "1", "announcement_desc", "Weekend Cup results are out."));
    }

    public static JSONObject match(String id, String gameId, String gameName, String name, String time, String type, String total, String fee, String prize, String link, String status) {
        return json("match_id", id, "game_id", gameId, "game_name", gameName, "match_name", name, "match_time", time, "match_type", type,
                "total", total, "entry_fee", fee, "win_prize", prize, "link", link, "status", status);
    }

    static void register(Backend b) {
        seed();
        b.route("all_game", call -> json("all_game", new JSONArray(games)));
        b.route("all_contest", call -> json("all_contest", new JSONArray(find(contests, "status", "upcoming"))));
        b.route("all_lottery", call -> json("all_lottery", new JSONArray(lotteries)));
        b.route("matches", call -> {
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject m : find(contests, "game_id", call.get("game_id"))) {
                if (m.getString("status").equals(call.get("status"))) {
                    matches.add(m);
                }
            }
            return json("matches", new JSONArray(matches));
        });
        // The member's wallet; a value the member lacks is sent as null.
        b.route("dashboard", call -> {
            if (call.member == null) {
                return Backend.reply(false, "Unauthorized");
            }
            return json("member", json("member_id", call.member.get("member_id"), "user_name", call.member.get("user_name"),
                    "wallet_balance", call.member.getOrDefault("wallet_balance", JSONObject.NULL),
                    "join_money", call.member.getOrDefault("join_money", JSONObject.NULL)));
        });
        b.route("single_match", call -> {
            List<JSONObject> found = find(contests, "match_id", call.get("id"));
            if (found.isEmpty()) {
                return Backend.reply(false, "Match not found");
            }
            JSONArray joined = joinedTo(call.get("id"));
            JSONObject match = new JSONObject(found.get(0).toString());
            match.put("joined", String.valueOf(joined.length()));
            match.put("join_status", String.valueOf(call.member != null && entryWith(joined, "member_id", call.member.get("member_id")) != null));
            return json("match", match);
        });
        b.route("match_participant", call -> json("match_participate", joinedTo(call.get("id"))));
        b.route("join_match", call -> {
            if (call.member == null) {
                return Backend.reply(false, "Please log in first");
            }
            List<JSONObject> found = find(contests, "match_id", call.get("match_id"));
            if (found.isEmpty()) {
                return Backend.reply(false, "Match not found");
            }
            int position = Integer.parseInt(call.get("position"));
            synchronized (participants) {
                JSONArray joined = joinedTo(call.get("match_id"));
                if (entryWith(joined, "member_id", call.member.get("member_id")) != null) {
                    return Backend.reply(false, "You have already joined this match");
                }
                if (position < 1 || position > found.get(0).getInt("total") || entryWith(joined, "position", position) != null) {
                    return Backend.reply(false, "This position is not free");
                }
                joined.put(json("member_id", call.member.get("member_id"), "user_name", call.member.get("user_name"), "position", position));
            }
            return Backend.reply(true, "You have joined the match");
        });
        b.route("lottery_join", call -> {
            if (call.member == null) {
                return Backend.reply(false, "Please log in first");
            }
            if (find(lotteries, "lottery_id", call.get("lottery_id")).isEmpty()) {
                return Backend.reply(false, "Lottery not found");
            }
            if (!lotteryMembers.computeIfAbsent(call.get("lottery_id"), k -> ConcurrentHashMap.newKeySet()).add(String.valueOf(call.member.get("member_id")))) {
                return Backend.reply(false, "You have already registered for this lottery");
            }
            return Backend.reply(true, "Registered for the lottery");
        });
        b.route("product", call -> json("product", new JSONArray(products)));
        b.route("single_product", call -> {
            List<JSONObject> found = find(products, "product_id", call.get("id"));
            return found.isEmpty() ? Backend.reply(false, "Product not found") : json("product", found.get(0));
        });
        // Each game's players, most winnings first.
        b.route("top_players", call -> {
            JSONObject byGame = new JSONObject();
            for (JSONObject game : games) {
                List<JSONObject> players = new ArrayList<>(find(topPlayers, "game_name", game.getString("game_name")));
                players.sort((x, y) -> Double.compare(y.optDouble("winning", 0), x.optDouble("winning", 0)));
                byGame.put(game.getString("game_name"), new JSONArray(players));
            }
            return json("game", new JSONArray(games), "top_players", byGame);
        });
        b.route("announcement", call -> json("announcement", new JSONArray(announcements)));
    }

    private static List<JSONObject> find(List<JSONObject> list, String name, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list) {
            if (o.optString(name).equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    private static JSONArray joinedTo(String matchId) {
        return participants.computeIfAbsent(String.valueOf(matchId), k -> new JSONArray());
    }

    private static JSONObject entryWith(JSONArray joined, String name, Object value) {
        for (int i = 0; i < joined.length(); i++) {
            if (joined.optJSONObject(i).optString(name).equals(String.valueOf(value))) {
                return joined.optJSONObject(i);
            }
        }
        return null;
    }
}
