/*
 * Robolectric tests that drive the home, play, game, tournament, lottery, product and top-player
 * screens against an in-process backend, and check the text they show and the activities they
 * launch. logIn registers a member with the backend and stores that member as the local user
 * before a screen is built. start builds and sets up an activity. waitFor and dialog poll the
 * visible text through TestSupport.waitUntil while the main looper runs, so answers that arrive on
 * other threads reach the views. next pops the next launched intent and checks its target class.
 */
package com.di.ebattlemania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.ui.fragments.MatchListFragment;
import com.di.ebattlemania.utils.UserLocalStore;

import backend.Backend;
import backend.PlayApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Backend handle from setUp; logIn and the product test use it to add members and uploaded
     * files.
     */
    Backend b;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test can add members and uploads through b.
        b = Backend.start();
    }

    @AfterClass
    public static void tearDown() {
        // Runs once after the whole class, which is why it is static.
        Backend.stop();
    }

    /**
     * Adds a member with password "pw" and a mobile made of "555" plus the name, so distinct names
     * give distinct mobiles (for "joiner" the mobile is "555joiner"). The member id and API token
     * from the reply go into the local user store. The returned map is what later tests write
     * wallet fields into before the next screen reads them.
     */
    Map<String, Object> logIn(String name) {
        Map<String, Object> m = b.addMember(name, "pw", "555" + name);
        new UserLocalStore(RuntimeEnvironment.getApplication()).storeUserData(new CurrentUser((String) m.get("member_id"), name, "pw", "", "", (String) m.get("api_token"), "", ""));
        return m;
    }

    /**
     * setClass points the given intent at c inside the test application, so callers pass a bare
     * Intent or one that only carries extras. setup() takes the activity through create, start and
     * resume. The caller's intent object is changed in place.
     */
    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /**
     * Collects the text of each TextView as text plus a newline, depth first. A group adds its
     * children only while it is VISIBLE, so hidden sections add nothing. A group holding TextViews
     * "A" and "B" gives "A\nB\n", which is how the top-player check matches a multi-line string.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++)
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * Searches the whole window, including dialogs' host decor, for the text as a substring of the
     * joined output of texts.
     */
    static void waitFor(Activity a, String text) throws Exception {
        TestSupport.waitUntil(() -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /**
     * Returns the first TextView whose text starts with the given prefix. Tests click that view as
     * the list row.
     */
    static View row(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * Unlike texts, this search also descends into hidden groups. A child is searched a second
     * time once it is known to hold a match, and the view from that second search is returned.
     * When nothing matches, the result is null.
     */
    static View find(View v, String text) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().startsWith(text) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (find(((ViewGroup) v).getChildAt(i), text) != null) return find(((ViewGroup) v).getChildAt(i), text);
        return null;
    }

    /**
     * Waits until Robolectric's most recent dialog exists and its text contains the given string,
     * then returns that dialog.
     */
    static Dialog dialog(String text) throws Exception {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next launch in
     * order. A call with nothing launched fails on the null intent.
     */
    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Each home tile should open its screen; the lottery tile instead shows the draw in place. A
     * "reload" broadcast should rebuild the play fragment, and leaving needs two back presses
     * close together.
     */
    @Test
    public void homeShowsPlayOffersEachScreenAndLeavesOnSecondBack() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        waitFor(home, "Arena Clash");
        // ids and targets are parallel arrays, so clicking ids[i] must launch targets[i].
        int[] ids = {R.id.home_ludo, R.id.home_products, R.id.home_top_players, R.id.home_wallet, R.id.home_profile, R.id.home_support, R.id.home_about, R.id.home_language};
        Class<?>[] targets = {LudoActivity.class, ProductActivity.class, TopPlayerActivity.class, MyWalletActivity.class, MyProfileActivity.class, CustomerSupportActivity.class, AboutUsActivity.class, ChooseLanguageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            next(home, targets[i]);
        }
        home.findViewById(R.id.home_lottery).performClick();
        waitFor(home, "Weekly Draw");

        // Holds the old fragment so that, after the broadcast and 100 ms of looper time, the test
        // can check that a different instance replaced it.
        Object before = home.playFragment;
        home.sendBroadcast(new Intent("reload"));
        TestSupport.idleFor(100);
        assertNotSame(before, home.playFragment);

        // The first back press only shows the exit toast and arms a pending exit.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After two seconds of looper time, isPending must be cleared again. The next press
        // therefore re-arms the exit, and only the press after it finishes the activity.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(home.isPending);
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // An "N" extra of "0" opens the home screen with its menu visible.
        HomeActivity menu = start(HomeActivity.class, new Intent().putExtra("N", "0"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.home_menu).getVisibility());
    }

    /**
     * Selecting a play tab stores its index under "TAB" in the "play" preferences. Rows and header
     * buttons launch the matching screens with their ids in the extras.
     */
    @Test
    public void playTabsOpenGamesTournamentsWalletAndAnnouncements() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        waitFor(home, "Battle Royale");
        // Tab 1 lists tournaments; its index is stored as the string "1".
        home.playFragment.tabLayout.getTabAt(1).select();
        assertEquals("1", home.getSharedPreferences("play", 0).getString("TAB", ""));
        waitFor(home, "Evening Solo");
        row(home, "Evening Solo").performClick();
        assertEquals("2", next(home, SelectedTournamentActivity.class).getStringExtra("MATCH_ID"));

        home.findViewById(R.id.play_wallet).performClick();
        assertEquals("PLAY", next(home, MyWalletActivity.class).getStringExtra("FROM"));
        home.findViewById(R.id.play_announcements).performClick();
        next(home, AnnouncementActivity.class);
        // next only checks the class, so the announcement screen is built separately to check its
        // content.
        waitFor(start(AnnouncementActivity.class, new Intent()), "Weekend Cup results");

        home.playFragment.tabLayout.getTabAt(0).select();
        // The list is reloaded after switching back to tab 0, so the test waits for the row to
        // exist before clicking it.
        TestSupport.waitUntil(() -> row(home, "Arena Clash") != null);
        row(home, "Arena Clash").performClick();
        next(home, SelectedGameActivity.class);
        // Opening a game records its id in the "play" preferences; SelectedGameActivity reads
        // GAME_ID from there later in selectedGameShowsWalletTotalAndMatchTabs.
        assertEquals("2", home.getSharedPreferences("play", 0).getString("GAME_ID", ""));
    }

    /**
     * The game screen's balance view shows wallet balance plus join money. Its tabs list matches,
     * and pull-to-refresh picks up a match added afterwards.
     */
    @Test
    public void selectedGameShowsWalletTotalAndMatchTabs() throws Exception {
        // Each case is {wallet_balance, join_money, expected text}, and null leaves that field
        // unset. The expected text is the sum, for example 12.50 + 3.25 = 15.75, both unset gives
        // "0", and 0.80 + 3 gives "3.80". The totals are all different, so "w" plus the total
        // gives each case its own member.
        String[][] cases = {{"12.50", "3.25", "15.75"}, {"10", "5", "15"}, {null, null, "0"}, {"10", null, "10"}, {"7.25", "3", "10.25"}, {"0.80", "3", "3.80"}};
        for (String[] c : cases) {
            Map<String, Object> m = logIn("w" + c[2]);
            if (c[0] != null) m.put("wallet_balance", c[0]);
            if (c[1] != null) m.put("join_money", c[1]);
            SelectedGameActivity game = start(SelectedGameActivity.class, new Intent());
            // contentEquals is used because getText returns a CharSequence, not a String.
            TestSupport.waitUntil(() -> c[2].contentEquals(game.walletBalanceView.getText()));
        }
        // Selects game 1 so that the upcoming tab lists that game's matches.
        RuntimeEnvironment.getApplication().getSharedPreferences("play", 0).edit().putString("GAME_ID", "1").apply();
        SelectedGameActivity game = start(SelectedGameActivity.class, new Intent());
        waitFor(game, "Morning Squad");
        game.tabLayout.getTabAt(1).select();
        waitFor(game, "Evening Solo");
        // This match is added after the list was first loaded, so it can only appear through a
        // refetch.
        PlayApi.contests.add(PlayApi.match("20", "1", "Battle Royale", "Late Solo", "t", "Solo", "2", "1", "9", "", "upcoming"));
        MatchListFragment upcoming = (MatchListFragment) game.getSupportFragmentManager().findFragmentById(R.id.container);
        // A down event followed by an up event lower on the screen is fed to the refresh layout.
        // "Late Solo" appearing confirms that the list was fetched again.
        upcoming.swipeRefreshLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        upcoming.swipeRefreshLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 900, 0));
        waitFor(game, "Late Solo");
        game.tabLayout.getTabAt(2).select();
        waitFor(game, "Weekend Cup");

        // The balance view opens the wallet with FROM "RESULT", and the home button reopens home
        // with N "1".
        game.walletBalanceView.performClick();
        assertEquals("RESULT", next(game, MyWalletActivity.class).getStringExtra("FROM"));
        game.findViewById(R.id.selected_game_home).performClick();
        assertEquals("1", next(game, HomeActivity.class).getStringExtra("N"));
    }

    /**
     * Covers the whole join flow for one match: the details screen, choosing a position, joining,
     * the refusal of a second join, and the member list afterwards.
     */
    @Test
    public void tournamentJoinAndMembers() throws Exception {
        // Adds match 30 for the Arena Clash game with a room link, so the test does not rely on
        // the seeded matches.
        PlayApi.contests.add(PlayApi.match("30", "2", "Arena Clash", "Duel", "t", "Solo", "2", "0", "5", "http://x/room", "upcoming"));
        logIn("joiner");
        SelectedTournamentActivity t = start(SelectedTournamentActivity.class, new Intent().putExtra("MATCH_ID", "30"));
        waitFor(t, "Duel (Arena Clash)");
        // No one has joined yet, so the empty placeholder must be showing.
        TestSupport.waitUntil(() -> t.findViewById(R.id.joined_empty).getVisibility() == View.VISIBLE);
        t.findViewById(R.id.tournament_link).performClick();
        // The link button starts an intent whose data is the match's room link.
        assertEquals("http://x/room", shadowOf(t).getNextStartedActivity().getDataString());
        t.findViewById(R.id.tournament_game).performClick();
        next(t, SelectedGameActivity.class);
        // Joining first opens the position picker, with TOTAL carrying the match's slot count.
        t.joinButton.performClick();
        Intent pick = next(t, SelectMatchPositionActivity.class);
        assertEquals("2", pick.getStringExtra("TOTAL"));

        // The picker intent is reused as-is, so its extras reach the picker screen.
        SelectMatchPositionActivity positions = start(SelectMatchPositionActivity.class, pick);
        waitFor(positions, "Position 2: Free");
        row(positions, "Position 1").performClick();
        Intent joinIntent = next(positions, JoiningMatch.class);
        JoiningMatch join = start(JoiningMatch.class, joinIntent);
        join.findViewById(R.id.joining_join).performClick();
        // A successful join shows a result dialog, which its OK button dismisses.
        Dialog d = dialog("You have joined");
        d.findViewById(R.id.join_result_ok).performClick();
        assertFalse(d.isShowing());
        join.findViewById(R.id.joining_done).performClick();
        next(join, SelectedGameActivity.class);

        // The same joining intent is used again for the same member, so the screen must report the
        // match as already joined.
        JoiningMatch again = start(JoiningMatch.class, joinIntent);
        again.findViewById(R.id.joining_join).performClick();
        dialog("already joined");
        again.findViewById(R.id.joining_back).performClick();
        next(again, SelectedGameActivity.class);

        // After the join, the tournament lists the member as entry 1, hides the placeholder and
        // sets joinStatus to "true".
        SelectedTournamentActivity joined = start(SelectedTournamentActivity.class, new Intent().putExtra("MATCH_ID", "30"));
        waitFor(joined, "1. joiner");
        assertEquals(View.GONE, joined.findViewById(R.id.joined_empty).getVisibility());
        TestSupport.waitUntil(() -> "true".equals(joined.joinStatus));
    }

    /**
     * A member can register for a lottery once; a second attempt shows a toast and leaves the
     * button at "Register".
     */
    @Test
    public void lotteryRegistersOnceAndRefusesAgain() throws Exception {
        logIn("lucky");
        // The lottery's details travel as extras; ABOUT carries HTML.
        Intent i = new Intent().putExtra("TITLE", "Weekly Draw").putExtra("LID", "1").putExtra("TIME", "soon").putExtra("PRIZE", "500").putExtra("ENTRYFEE", "10").putExtra("ABOUT", "<b>Rules</b>");
        SelectedLotteryActivity lottery = start(SelectedLotteryActivity.class, i);
        // The heading is built from TITLE and LID.
        waitFor(lottery, "Weekly Draw Lottery #1");
        lottery.registerView.performClick();
        waitFor(lottery, "Registered");
        assertEquals("Registered for the lottery", ShadowToast.getTextOfLatestToast());

        // A new screen with the same extras starts unregistered and asks the backend, which
        // refuses.
        SelectedLotteryActivity again = start(SelectedLotteryActivity.class, i);
        again.registerView.performClick();
        TestSupport.waitUntil(() -> "You have already registered for this lottery".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Register", again.registerView.getText().toString());
    }

    /**
     * Products load from the backend; a product's page shows struck-through and selling prices and
     * an image served by the backend. Top players are grouped by game.
     */
    @Test
    public void productsAndTopPlayers() throws Exception {
        // Serves a drawable resource's bytes as "headset.png", and the first product's image URL
        // points at it on the backend port.
        b.uploads.put("headset.png", RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.border).readAllBytes());
        PlayApi.products.get(0).put("product_image", "http://127.0.0.1:" + Backend.PORT + "/api/uploads/headset.png");
        ProductActivity products = start(ProductActivity.class, new Intent());
        waitFor(products, "Team Jersey");
        row(products, "Gaming Headset").performClick();
        Intent pid = next(products, SingleProductActivity.class);
        SingleProductActivity product = start(SingleProductActivity.class, pid);
        // The product page shows the short description and the full description on consecutive
        // lines.
        waitFor(product, "Clear team talk\nClosed-back headset with a microphone.");
        assertEquals("60", product.actualPriceView.getText().toString());
        // The actual price is drawn with strike-through; the selling price below is plain.
        assertTrue((product.actualPriceView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("45", product.sellingPriceView.getText().toString());
        // The image counts as loaded once Picasso has put its own drawable class into the view.
        TestSupport.waitUntil(() -> product.productImage.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // Each game name is followed by its ranked players as "rank. name  score".
        TopPlayerActivity top = start(TopPlayerActivity.class, new Intent());
        waitFor(top, "Battle Royale\n1. ace  300\n2. blaze  120\nArena Clash\n1. cobra  80");
    }
}
