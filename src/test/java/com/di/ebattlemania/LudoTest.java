/*
 * Drives the Ludo lobby, contest and chat screens end to end against a local Backend, with members
 * and challenges seeded through Backend and LudoApi. Each test writes the logged-in member to
 * UserLocalStore before starting an activity. Tests find text by walking the visible view tree and
 * wait for it with TestSupport.waitUntil. Toasts, dialogs, started intents and permission requests
 * are checked through Robolectric shadows.
 */
package com.di.ebattlemania;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import backend.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.util.Map;

import static backend.LudoApi.addChallenge;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LudoTest {

    Backend b;
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Backend.start is called before every test, but Backend.stop runs only once, after all of
     * them.
     */
    @Before
    public void setUp() throws Exception {
        b = Backend.start();
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    /**
     * Adds a member with password "pw" and phone "777" plus the name, then adds name and push-id
     * fields to the returned map; logIn later reads its member_id and api_token.
     */
    Map<String, Object> member(String name) {
        Map<String, Object> m = b.addMember(name, "pw", "777" + name);
        m.putAll(Map.of("first_name", name, "last_name", "L", "player_id", "push-" + name));
        return m;
    }

    void logIn(Map<String, Object> m) {
        // A null member is stored with an empty id and token, which the tests below use as the
        // logged-out case.
        m = m == null ? Map.of("member_id", "", "api_token", "") : m;
        new UserLocalStore(app).storeUserData(new CurrentUser((String) m.get("member_id"), "", "", "", "", (String) m.get("api_token"), "", ""));
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // setClass replaces any component already in the intent, so an intent captured from
        // another activity can be reused to start c.
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /**
     * Collects text depth-first, one line per TextView, Buttons and EditTexts included. A
     * TextView's text is returned even when it is hidden, but the children of a ViewGroup that
     * isn't VISIBLE are skipped.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static void waitFor(Activity a, String text) throws Exception {
        // Matches a substring of the whole tree's text, so a multi-line expectation must match
        // consecutive TextViews in tree order.
        TestSupport.waitUntil(() -> texts(a.getWindow().getDecorView()).contains(text));
    }

    static Dialog dialogWith(String text) throws Exception {
        // Only the most recent dialog is checked, so an older dialog holding the text doesn't
        // satisfy the wait.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static SelectedMyContestActivity contest(JSONObject challenge) throws Exception {
        SelectedMyContestActivity c = start(SelectedMyContestActivity.class, new Intent().putExtra("CHALLENGE_ID", id(challenge)));
        // Waits for the loading dialog to close, so the challenge data is on screen before the
        // test clicks.
        TestSupport.waitUntil(() -> !c.loadingDialog.isShowing());
        return c;
    }

    static String id(JSONObject challenge) {
        return challenge.optString("challenge_id");
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void ok(Dialog d) {
        d.findViewById(R.id.dialog_ok).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void lobbyShowsWalletAndListsAndOpensAChallenge() throws Exception {
        var alice = member("alice");
        var bob = member("bob");
        alice.put("wallet_balance", "25");
        // alice gets one challenge with no opponent and one against bob with code ABC123. bob's
        // challenge against alice has a result recorded for alice, and the test expects it on the
        // results tab.
        String my = addChallenge(alice, null, "").getString("auto_id");
        String ongoing = addChallenge(alice, bob, "ABC123").getString("auto_id");
        JSONObject done = addChallenge(bob, alice, "XYZ");
        LudoApi.results.put(id(done), Map.of((String) alice.get("member_id"), new JSONObject()));
        logIn(alice);
        LudoActivity lobby = start(LudoActivity.class, new Intent());
        waitFor(lobby, "Wallet: 25");
        waitFor(lobby, my + ": entry 10, prize 18\nWaiting for opponent");
        // Starting the lobby is expected to store "Ludo King" under ludoname in the LUDO
        // preferences.
        assertEquals("Ludo King", app.getSharedPreferences("LUDO", 0).getString("ludoname", ""));
        TabLayout tabs = (TabLayout) lobby.findViewById(R.id.ludo_tabs);
        tabs.getTabAt(1).select();
        waitFor(lobby, ongoing + ": entry 10, prize 18\nalice L vs bob");
        tabs.getTabAt(2).select();
        waitFor(lobby, done.getString("auto_id"));
        ((ViewGroup) lobby.findViewById(R.id.ludo_results).findViewById(R.id.ludo_list)).getChildAt(0).performClick();
        // Clicking the first result row is expected to start a screen carrying that challenge's
        // id.
        assertEquals(id(done), shadowOf(lobby).getNextStartedActivity().getStringExtra("CHALLENGE_ID"));

        // Nobody logged in: the lobby's message in a dialog, and every list empty.
        logIn(null);
        LudoActivity out = start(LudoActivity.class, new Intent());
        Dialog d = dialogWith("Please log in first");
        d.findViewById(R.id.message_ok).performClick();
        assertFalse(d.isShowing());
        for (int page : new int[] {R.id.ludo_my, R.id.ludo_ongoing, R.id.ludo_results}) {
            TestSupport.waitUntil(() -> out.findViewById(page).findViewById(R.id.ludo_empty).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void contestControlsRoomCodeAndChat() throws Exception {
        var ann = member("ann");
        var ben = member("ben");
        logIn(ann);
        SelectedMyContestActivity waiting = contest(addChallenge(ann, null, ""));
        // With no opponent yet, neither entering a code nor claiming a win is allowed; each is
        // refused with a toast.
        click(waiting, R.id.contest_enter_code);
        assertEquals("Please wait for opponent", toast());
        click(waiting, R.id.contest_won);
        assertEquals("Challenge not started yet", toast());
        // A code sent as null is missing too: nothing to copy or view.
        SelectedMyContestActivity nulled = contest(addChallenge(ann, ben, JSONObject.NULL));
        // The toast count and the latest dialog are captured so the asserts can show that neither
        // click showed anything.
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        click(nulled, R.id.contest_copy);
        click(nulled, R.id.contest_view_code);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertSame(before, ShadowDialog.getLatestDialog());

        JSONObject accepted = addChallenge(ann, ben, "");
        SelectedMyContestActivity c = contest(accepted);
        click(c, R.id.contest_enter_code);
        Dialog d = dialogWith("Enter room code");
        ((EditText) d.findViewById(R.id.dialog_input)).setText("R00M42");
        ok(d);
        waitFor(c, "Room code: R00M42");
        click(c, R.id.contest_copy);
        assertEquals("R00M42", ((ClipboardManager) app.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText().toString());
        click(c, R.id.contest_view_code);
        ok(dialogWith("Room code: R00M42"));
        // Exactly two toasts are expected since the count was taken, across code entry, copying
        // and viewing the code.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        click(c, R.id.contest_chat);
        // The chat receiver is the opponent's push id, so it changes with who is logged in; ben's
        // screen below targets push-ann.
        assertEquals("push-ben", shadowOf(c).getNextStartedActivity().getStringExtra("RECEIVER_PLAYER_ID"));
        click(c, R.id.contest_reload);
        // Reload is expected to finish this screen and start a new one for the same challenge.
        assertTrue(c.isFinishing());
        assertEquals(id(accepted), shadowOf(c).getNextStartedActivity().getStringExtra("CHALLENGE_ID"));
        logIn(ben);
        SelectedMyContestActivity other = contest(accepted);
        click(other, R.id.contest_chat);
        assertEquals("push-ann", shadowOf(other).getNextStartedActivity().getStringExtra("RECEIVER_PLAYER_ID"));
        click(other, R.id.contest_back);
        assertTrue(other.isFinishing());
    }

    @Test
    public void lostConfirmsAndWonNeedsAScreenshot() throws Exception {
        var cat = member("cat");
        var dan = member("dan");
        logIn(cat);
        JSONObject lost = addChallenge(cat, dan, "R1");
        SelectedMyContestActivity l = contest(lost);
        click(l, R.id.contest_lost);
        // Confirming the loss uploads it without a screenshot and shows the result-submitted view.
        ok(dialogWith("Are you sure you lost"));
        TestSupport.waitUntil(() -> "Lost result uploaded".equals(toast()));
        assertEquals(View.VISIBLE, l.resultSubmittedView.getVisibility());

        // dan created this challenge with cat as opponent, and cat is still the logged-in member.
        JSONObject won = addChallenge(dan, cat, "R2");
        SelectedMyContestActivity w = contest(won);
        click(w, R.id.contest_won);
        ok(dialogWith("Upload a screenshot"));
        // Confirming a win with no screenshot chosen is refused with a toast.
        TestSupport.waitUntil(() -> "Please upload the screenshot of your win".equals(toast()));
        click(w, R.id.contest_won);
        Dialog d = dialogWith("Upload a screenshot");
        d.findViewById(R.id.dialog_screenshot).performClick();
        assertEquals("android.permission.READ_MEDIA_IMAGES", shadowOf(w).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is delivered by hand with the request code 2 the activity used and
        // grant value 0 (PERMISSION_GRANTED), which opens the image picker.
        w.onRequestPermissionsResult(2, new String[] {"android.permission.READ_MEDIA_IMAGES"}, new int[] {0});
        Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
        Uri shot = Uri.parse("content://shots/1");
        // The picked URI is backed by three bytes, which must later appear as the upload named
        // ludo_<challenge id>_<member id>.png.
        shadowOf(app.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(new byte[] {7, 8, 9}));
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
        TestSupport.waitUntil(() -> w.screenshot != null && !w.dialog.isShowing());
        ok(d);
        dialogWith("Your result has been submitted").findViewById(R.id.message_ok).performClick();
        assertEquals(View.VISIBLE, w.resultSubmittedView.getVisibility());
        assertArrayEquals(new byte[] {7, 8, 9}, b.uploads.get("ludo_" + id(won) + "_" + cat.get("member_id") + ".png"));
    }

    @Test
    public void errorReportNeedsAReason() throws Exception {
        var eve = member("eve");
        var fay = member("fay");
        JSONObject c = addChallenge(eve, fay, "");
        // eve types, then picks a listed reason; fay's reason is her text.
        for (Map<String, Object> m : new Map[] {eve, fay}) {
            logIn(m);
            SelectedMyContestActivity e = contest(c);
            click(e, R.id.contest_error);
            ok(dialogWith("Report a problem"));
            Dialog d = dialogWith("What went wrong");
            ok(d);
            // OK with no reason chosen only shows a toast, and the same dialog is used again
            // below.
            assertEquals("Please select reason", toast());
            RadioGroup reasons = (RadioGroup) d.findViewById(R.id.dialog_reasons);
            reasons.check(R.id.other);
            ((EditText) d.findViewById(R.id.dialog_other_reason)).setText("Opponent left");
            // A RadioGroup keeps one checked button, so for eve checking er1 replaces "other" and
            // her listed reason wins over the typed text.
            if (m == eve) reasons.check(R.id.er1);
            ok(d);
            dialogWith("Your report has been submitted").findViewById(R.id.message_ok).performClick();
            assertEquals(View.VISIBLE, e.resultSubmittedView.getVisibility());
            assertEquals(m == eve ? "Teammate upload wrong result." : "Opponent left", LudoApi.results.get(id(c)).get(m.get("member_id")).getString("reason"));
        }
    }

    @Test
    public void chatShowsHistorySendsAndRefuses() throws Exception {
        var gus = member("gus");
        var hal = member("hal");
        // Both profile images point at one PNG held in the backend's uploads, so each chat avatar
        // is expected to load as a PicassoDrawable.
        b.uploads.put("face.png", app.getResources().openRawResource(R.drawable.border).readAllBytes());
        gus.put("profile_image", "http://127.0.0.1:" + Backend.PORT + "/api/uploads/face.png");
        hal.put("profile_image", gus.get("profile_image"));
        logIn(gus);
        JSONObject c = addChallenge(gus, hal, "R9");
        String auto = c.getString("auto_id");
        // Seeds one earlier message from hal, which the chat is expected to show as "hal: hello".
        LudoApi.chats.put(auto, new JSONArray().put(PlayApi.json("sender_id", hal.get("member_id"), "message", "hello")));
        SelectedMyContestActivity contest = contest(c);
        click(contest, R.id.contest_chat);
        LudoChatActivity chat = start(LudoChatActivity.class, shadowOf(contest).getNextStartedActivity());
        waitFor(chat, "hal: hello");
        for (int id : new int[]{R.id.chat_sender_image, R.id.chat_receiver_image})
            TestSupport.waitUntil(() -> ((ImageView) chat.findViewById(id)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // Sending with empty input is expected to add nothing: after the real send, exactly two
        // messages exist.
        click(chat, R.id.chat_send);
        chat.messageInput.setText("hi hal");
        click(chat, R.id.chat_send);
        assertEquals("", chat.messageInput.getText().toString());
        waitFor(chat, "gus L: hi hal");
        assertEquals(2, LudoApi.chats.get(auto).length());
        // The sent message must also reach the database path ludo_chat/<auto id> with the sender's
        // member id.
        assertTrue(FirebaseDatabase.getInstance().getReference("ludo_chat/" + auto).getStoredValue().toString().contains("message=hi hal, senderId=" + gus.get("member_id")));
        click(chat, R.id.chat_back);
        assertTrue(chat.isFinishing());

        // Without an AUTO_ID extra the send is refused with a toast, and the input is still
        // cleared.
        LudoChatActivity none = start(LudoChatActivity.class, new Intent());
        none.messageInput.setText("x");
        click(none, R.id.chat_send);
        assertEquals("Chat session invalid", toast());
        assertEquals("", none.messageInput.getText().toString());
        logIn(null);
        // With a chat id but no logged-in member, the send is refused with a different toast.
        LudoChatActivity out = start(LudoChatActivity.class, new Intent().putExtra("AUTO_ID", auto));
        out.messageInput.setText("x");
        click(out, R.id.chat_send);
        assertEquals("Please log in again", toast());
    }
}
