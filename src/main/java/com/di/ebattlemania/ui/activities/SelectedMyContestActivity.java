/*
 * Loads the challenge from ludo_challenge/<CHALLENGE_ID> and lets the member act on it through
 * dialogs. Every request goes through send, and the MyContestResponseListener kind passed in
 * decides what happens with the reply. JSON_PARSE_DATA_AFTER_WEBCALL copies the first challenge of
 * a reply into the fields that the click listeners and dialogs read. Result dialogs lead, through
 * MyContestDialogClickListener, to updateLostResult or updateWonResult. A screenshot is picked
 * through pickImage and onActivityResult, then read on a background thread into screenshot, which
 * updateWonResult sends as Base64.
 */
package com.di.ebattlemania.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One Ludo challenge of the member (extra CHALLENGE_ID): its players and room code, the chat with
 * the opponent, and the member's result: won (with a screenshot), lost, or an error report.
 */
public class SelectedMyContestActivity extends AppCompatActivity {

    public static int INIT_MARKER;
    /**
     * Takes INIT_MARKER's value when the class initializes; later changes to INIT_MARKER do not
     * reach it.
     */
    public static int initMarker = INIT_MARKER;

    /** The loading dialog shown while a picked screenshot is read. */
    public Dialog dialog;
    public LoadingDialog loadingDialog;
    /**
     * The pending and action views stay visible until a result is uploaded; after that, only the
     * submitted view shows.
     */
    public View resultPendingView, resultSubmittedView, resultActionsView;
    /**
     * The error dialog sets these just before submitting, and updateWonResult prefers otherReason
     * whenever it is non-empty.
     */
    public String selectedReason = "", otherReason = "";
    // Until the challenge has loaded, the controls see no room code and no opponent.
    public String roomCode = "", acceptStatus = "0", challengeId = "";
    public String acceptedMemberName = "", acceptedMemberImage = "", acceptedPlayerId = "";
    public String creatorMemberId = "", creatorImage = "", creatorFirstName = "", creatorLastName = "";
    /**
     * Filled from the challenge reply; playerMemberId is set to the same value as creatorMemberId.
     */
    public String playerMemberId = "", playerId = "", autoId = "";
    public CurrentUser currentUser;
    public UserLocalStore userLocalStore;
    public Context context;
    public TextView infoView, roomCodeView;
    public Button screenshotButton;
    /**
     * Holds the picked image's raw bytes, or null when none is picked; offerScreenshot clears it
     * for every new dialog.
     */
    public byte[] screenshot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_my_contest);
        context = LocaleHelper.setLocale(this);
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        currentUser = userLocalStore.getLoggedInUser();
        // The title is the ludoname entry of the "LUDO" preferences, or empty when that entry is
        // unset.
        setTitle(getSharedPreferences("LUDO", 0).getString("ludoname", ""));
        infoView = (TextView) findViewById(R.id.contest_info);
        roomCodeView = (TextView) findViewById(R.id.contest_room_code);
        resultPendingView = findViewById(R.id.contest_result_pending);
        resultSubmittedView = findViewById(R.id.contest_result_submitted);
        resultActionsView = findViewById(R.id.contest_result_actions);
        // The controls in the order of SelectedContestClickListener's indexes 1 to 9.
        int[] controls = {R.id.contest_copy, R.id.contest_back, R.id.contest_reload, R.id.contest_view_code, R.id.contest_enter_code,
                R.id.contest_chat, R.id.contest_won, R.id.contest_lost, R.id.contest_error};
        // i + 1 gives listener indexes 1 to 9, so contest_chat at array index 5 gets listener 6.
        for (int i = 0; i < controls.length; i++) {
            findViewById(controls[i]).setOnClickListener(new SelectedContestClickListener(this, i + 1));
        }
        // Listener kind 0 reads the challenge reply; the room-code update uses the same kind.
        send("ludo_challenge/" + getIntent().getStringExtra("CHALLENGE_ID"), null, new MyContestResponseListener(this, 0));
    }

    /** Sends a request about this challenge: GET without a body, POST with one. */
    public void send(String path, JSONObject body, MyContestResponseListener listener) {
        loadingDialog.show();
        // Every call builds a new request queue, and every request about this challenge reports
        // errors to VolleyResponseHandler kind 0.
        Volley.newRequestQueue(this).add(new MemberJsonRequest(this, context.getString(R.string.api) + path, body, listener, new VolleyResponseHandler(0)));
    }

    /** A JSON body of the given names and values; a null value is left out. */
    public static JSONObject body(String... namesAndValues) {
        Map<String, String> values = new HashMap<>();
        // Reads the arguments as name and value pairs, so body("a", "1", "b", null) yields
        // {"a":"1"}. An odd number of arguments reads past the end and throws.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                values.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        // A repeated name keeps only its last value in the map.
        return new JSONObject(values);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray challengeList) {
        try {
            // Only the first entry is used; an empty array throws JSONException, which is printed
            // and leaves the fields as they were.
            JSONObject challenge = challengeList.getJSONObject(0);
            challengeId = challenge.getString("challenge_id");
            autoId = challenge.getString("auto_id");
            // A code that was never set may come as JSON null, which getString reads as "null".
            roomCode = challenge.getString("room_code");
            acceptStatus = challenge.getString("accept_status");
            // player_id is the push id of the creator (member_id); accepted_player_id the opponent's.
            creatorMemberId = playerMemberId = challenge.getString("member_id");
            playerId = challenge.getString("player_id");
            creatorFirstName = challenge.getString("first_name");
            creatorLastName = challenge.getString("last_name");
            creatorImage = challenge.getString("profile_image");
            acceptedMemberName = challenge.getString("accepted_member_name");
            acceptedMemberImage = challenge.getString("accepted_profile_image");
            acceptedPlayerId = challenge.getString("accepted_player_id");
            infoView.setText(LudoActivity.describe(context, challenge));
            // An empty code and the text "null" both show the no-code message; any other code is
            // formatted into the room-code string.
            roomCodeView.setText(TextUtils.equals(roomCode, "") || TextUtils.equals(roomCode, "null") ? context.getString(R.string.ludo_no_room_code)
                    : context.getString(R.string.ludo_room_code, roomCode));
            // Only the exact string "1" counts as submitted, so "0" or "true" keep the result
            // actions visible.
            boolean submitted = TextUtils.equals(challenge.getString("result_uploaded"), "1");
            resultPendingView.setVisibility(submitted ? View.GONE : View.VISIBLE);
            resultSubmittedView.setVisibility(submitted ? View.VISIBLE : View.GONE);
            resultActionsView.setVisibility(submitted ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Opens a contest dialog with its text; its cancel button closes it. */
    public Dialog openDialog(String text, int dismissCase) {
        // Each call creates a new dialog, and dismissCase is handed to DialogDismissListener for
        // the cancel button.
        Dialog contestDialog = new Dialog(this);
        contestDialog.setContentView(R.layout.dialog_ludo_contest);
        ((TextView) contestDialog.findViewById(R.id.dialog_text)).setText(text);
        contestDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogDismissListener(contestDialog, dismissCase));
        contestDialog.show();
        // The dialog is returned so callers can show extra controls and set its ok button.
        return contestDialog;
    }

    /** Shows the dialog's screenshot button (SelectedContestClickListener 10); no screenshot is picked yet. */
    public void offerScreenshot(Dialog contestDialog) {
        // Cleared so that a screenshot picked for an earlier dialog is not sent with this one.
        screenshot = null;
        screenshotButton = (Button) contestDialog.findViewById(R.id.dialog_screenshot);
        screenshotButton.setVisibility(View.VISIBLE);
        screenshotButton.setOnClickListener(new SelectedContestClickListener(this, 10));
    }

    public void viewroomcodeDialog() {
        // Shows the current roomCode, which is "" or "null" while no code is set.
        Dialog contestDialog = openDialog(context.getString(R.string.ludo_room_code, roomCode), 9);
        Button copy = (Button) contestDialog.findViewById(R.id.dialog_ok);
        copy.setText(context.getString(R.string.ludo_copy));
        // The ok button is relabelled as copy and given SelectedContestClickListener 0.
        copy.setOnClickListener(new SelectedContestClickListener(this, 0));
    }

    public void openRoomCodeDialog(String challengeId) {
        Dialog contestDialog = openDialog(context.getString(R.string.ludo_enter_code), 9);
        EditText input = (EditText) contestDialog.findViewById(R.id.dialog_input);
        input.setVisibility(View.VISIBLE);
        // The reply carries the challenge again, with its new code.
        contestDialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            contestDialog.dismiss();
            // The typed code is trimmed, and an empty code is still sent.
            send("ludo_room_code", body("challenge_id", challengeId, "room_code", input.getText().toString().trim()), new MyContestResponseListener(this, 0));
        });
    }

    public void openWonDialog(String challengeId, String side, String kind) {
        Dialog contestDialog = openDialog(context.getString(R.string.ludo_won_text), 10);
        offerScreenshot(contestDialog);
        contestDialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            contestDialog.dismiss();
            try {
                // Goes straight to updateWonResult with the caller's status, with no warning step
                // as there is for lost or error.
                updateWonResult(challengeId, side, kind);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public void openResultWarningDialog(String challengeId, String side, String kind) {
        Dialog contestDialog = openDialog(context.getString(R.string.ludo_lost_text), 11);
        // MyContestDialogClickListener kind 1 handles the confirmation.
        contestDialog.findViewById(R.id.dialog_ok).setOnClickListener(new MyContestDialogClickListener(this, contestDialog, challengeId, side, kind, 1));
    }

    public void openErrorWarningDialog(String challengeId, String side, String kind) {
        Dialog contestDialog = openDialog(context.getString(R.string.ludo_error_warning), 11);
        // MyContestDialogClickListener kind 0 handles the confirmation.
        contestDialog.findViewById(R.id.dialog_ok).setOnClickListener(new MyContestDialogClickListener(this, contestDialog, challengeId, side, kind, 0));
    }

    public void openErrorDialog(String contestId, String teamId, String resultStatus) {
        Dialog contestDialog = openDialog(context.getString(R.string.ludo_error_text), 12);
        // A one-element array lets RadioSelectionListener and the ok handler below share the
        // chosen reason.
        String[] reason = {""};
        EditText otherField = (EditText) contestDialog.findViewById(R.id.dialog_other_reason);
        RadioGroup reasons = (RadioGroup) contestDialog.findViewById(R.id.dialog_reasons);
        reasons.setVisibility(View.VISIBLE);
        reasons.setOnCheckedChangeListener(new RadioSelectionListener(reason, otherField, 1));
        offerScreenshot(contestDialog);
        // Built once, and only called from the ok handler after the reason fields are set, so it
        // sees the current values.
        MyContestDialogClickListener submit = new MyContestDialogClickListener(this, contestDialog, contestId, teamId, resultStatus, 2);
        contestDialog.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            // The free text counts only while "other" shows its field.
            selectedReason = reason[0];
            otherReason = otherField.getVisibility() == View.VISIBLE ? otherField.getText().toString().trim() : "";
            submit.onClick(v);
        });
    }

    public void updateLostResult(String contestId, String teamId, String resultStatus) {
        // Sends no reason and no screenshot; listener kind 1 handles the reply.
        send("ludo_result", body("challenge_id", contestId, "side", teamId, "result_status", resultStatus), new MyContestResponseListener(this, 1));
    }

    /** Sends a won result ("0") or an error report ("2", with its reason), each with the picked screenshot if any. */
    public void updateWonResult(String contestId, String teamId, String resultStatus) throws IOException {
        // body drops nulls, so result_image is left out when there is no screenshot. The reason is
        // still sent as "" when neither reason is set. NO_WRAP keeps the Base64 on one line.
        JSONObject request = body("challenge_id", contestId, "side", teamId, "result_status", resultStatus,
                "reason", TextUtils.isEmpty(otherReason) ? selectedReason : otherReason,
                "result_image", screenshot == null ? null : Base64.encodeToString(screenshot, Base64.NO_WRAP));
        // The error report's reply is MyContestResponseListener 3 without a screenshot and 4 with one.
        int reply = !TextUtils.equals(resultStatus, "2") ? 5 : screenshot == null ? 3 : 4;
        send("ludo_result", request, new MyContestResponseListener(this, reply));
    }

    public void openSuccessErrorDialog() {
        // The action number is passed to MyContestDismissListener: 1 here and 0 for a won result.
        openSuccessDialog(context.getString(R.string.ludo_success_error), 1);
    }

    public void openSuccessWonDialog() {
        openSuccessDialog(context.getString(R.string.ludo_success_won), 0);
    }

    public void openSuccessDialog(String text, int action) {
        Dialog successDialog = new Dialog(this);
        successDialog.setContentView(R.layout.dialog_ludo_message);
        ((TextView) successDialog.findViewById(R.id.message_text)).setText(text);
        successDialog.findViewById(R.id.message_ok).setOnClickListener(new MyContestDismissListener(this, successDialog, action));
        successDialog.show();
    }

    public void pickImage() {
        // Request code 1 ties the picked image to onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    public void requestImagePermission() {
        // API 33 and later ask for READ_MEDIA_IMAGES and older versions ask for
        // WRITE_EXTERNAL_STORAGE; onRequestPermissionsResult checks request code 2.
        ActivityCompat.requestPermissions(this, new String[] {Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 2 opens the picker; a denial or an empty result does nothing.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing URI leaves screenshot and the button
        // label unchanged.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        screenshotButton.setText(context.getString(R.string.ludo_screenshot_chosen));
        dialog = new LoadingDialog(this);
        dialog.show();
        // The screenshot is read off the main thread; androidx.activity.i_2 kind 16 then closes
        // the loading dialog.
        new Thread(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8192-byte chunks until read returns no more bytes, so a 20,000-byte
                // image takes reads of 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                // screenshot is assigned only after the whole stream is read; if reading fails, it
                // keeps its previous value.
                screenshot = bytes.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Posted to the UI thread whether or not the read succeeded.
            runOnUiThread(new androidx.activity.i_2(this, 16));
        }).start();
    }
}
