/*
 * Handles the clicks on the contest screen; each button gets its own index, which selects one
 * action on SelectedMyContestActivity. The actions copy or show the room code, go back, reload the
 * screen, or open the chat with the opponent. Others open the room-code, won, result or error
 * dialogs, or start image picking after a permission check. Most read fields the activity has
 * already loaded, such as roomCode, acceptStatus and the creator, accepted-member and player ids,
 * so those must be set before the buttons are used.
 */
package com.di.ebattlemania.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.di.ebattlemania.models.CurrentUser;

public final class SelectedContestClickListener implements View.OnClickListener {
    /**
     * Fixed per instance: 0 to 10 each have a branch, and any other value is handled like 10.
     */
    public final int index;
    public final SelectedMyContestActivity activity;

    public SelectedContestClickListener(SelectedMyContestActivity selectedMyContestActivity, int i) {
        this.index = i;
        this.activity = selectedMyContestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectedMyContestActivity selectedMyContestActivity = this.activity;
        switch (this.index) {
            // Copies roomCode with no check, unlike case 1, which skips an empty value or the text
            // "null".
            case 0:
                ((ClipboardManager) selectedMyContestActivity.getApplicationContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Room Code", selectedMyContestActivity.roomCode));
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(selectedMyContestActivity.getApplicationContext(), "Room code copied successfully", 0).show();
                return;
            case 1:
                // The text "null" is treated like an empty code: nothing is copied and no toast
                // appears.
                if (!android.text.TextUtils.equals(selectedMyContestActivity.roomCode, "") && !android.text.TextUtils.equals(selectedMyContestActivity.roomCode, "null")) {
                    ((ClipboardManager) selectedMyContestActivity.getApplicationContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Room Code", selectedMyContestActivity.roomCode));
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), "Room code copied successfully", 0).show();
                    return;
                }
                return;
            case 2:
                selectedMyContestActivity.onBackPressed();
                return;
            case 3:
                // Reloads the screen by finishing it and starting the same Intent again;
                // overridePendingTransition(0, 0) turns off the animation so the swap is not
                // visible.
                selectedMyContestActivity.finish();
                selectedMyContestActivity.startActivity(selectedMyContestActivity.getIntent());
                selectedMyContestActivity.overridePendingTransition(0, 0);
                return;
            case 4:
                if (!android.text.TextUtils.equals(selectedMyContestActivity.roomCode, "") && !android.text.TextUtils.equals(selectedMyContestActivity.roomCode, "null")) {
                    // Runs only when a code has been set, with the same empty and "null" checks as
                    // case 1.
                    selectedMyContestActivity.viewroomcodeDialog();
                    return;
                }
                return;
            case 5:
                // An acceptStatus of "0" blocks the room-code dialog; any other value, including
                // null, opens it.
                if (android.text.TextUtils.equals(selectedMyContestActivity.acceptStatus, "0")) {
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), "Please wait for opponent", 0).show();
                    return;
                } else {
                    selectedMyContestActivity.openRoomCodeDialog(selectedMyContestActivity.challengeId);
                    return;
                }
            case 6: {
                Log.d("acceptedMemberName", selectedMyContestActivity.acceptedMemberName);
                if (android.text.TextUtils.equals(selectedMyContestActivity.acceptStatus, "0")) {
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), "Please wait for opponent", 0).show();
                    return;
                }
                // Case 6 reads the logged-in user from userLocalStore, while cases 7 to 9 use
                // currentUser.
                CurrentUser loggedInUser = selectedMyContestActivity.userLocalStore.getLoggedInUser();
                Log.d(loggedInUser.memberId, selectedMyContestActivity.playerMemberId);
                String senderImage;
                String receiverImage;
                String receiverName;
                String receiverPlayerId;
                String senderName;
                // the sender/receiver roles swap depending on which side of the challenge the logged-in user is
                if (android.text.TextUtils.equals(loggedInUser.getMemberid(), selectedMyContestActivity.creatorMemberId)) {
                    senderImage = selectedMyContestActivity.creatorImage;
                    receiverImage = selectedMyContestActivity.acceptedMemberImage;
                    receiverName = selectedMyContestActivity.acceptedMemberName;
                    // The receiver's player id is the other member's: playerId belongs to
                    // playerMemberId, acceptedPlayerId to the opponent.
                    if (!loggedInUser.memberId.equals(selectedMyContestActivity.playerMemberId)) {
                        Log.d("PLAYERID ", selectedMyContestActivity.playerId);
                        receiverPlayerId = selectedMyContestActivity.playerId;
                    } else {
                        Log.d("ACCEPTED PLAYERID ", selectedMyContestActivity.acceptedPlayerId);
                        receiverPlayerId = selectedMyContestActivity.acceptedPlayerId;
                    }
                    senderName = selectedMyContestActivity.creatorFirstName + " " + selectedMyContestActivity.creatorLastName;
                } else {
                    receiverImage = selectedMyContestActivity.creatorImage;
                    senderImage = selectedMyContestActivity.acceptedMemberImage;
                    receiverName = selectedMyContestActivity.creatorFirstName + " " + selectedMyContestActivity.creatorLastName;
                    senderName = selectedMyContestActivity.acceptedMemberName;
                    if (!loggedInUser.memberId.equals(selectedMyContestActivity.playerMemberId)) {
                        Log.d("PLAYERID1 ", selectedMyContestActivity.playerId);
                        receiverPlayerId = selectedMyContestActivity.playerId;
                    } else {
                        Log.d("ACCEPTED1 PLAYERID ", selectedMyContestActivity.acceptedPlayerId);
                        receiverPlayerId = selectedMyContestActivity.acceptedPlayerId;
                    }
                }
                // The chat screen gets autoId, both images and names, and the opponent's player
                // id, all chosen above.
                Intent intent = new Intent(selectedMyContestActivity.getApplicationContext(), LudoChatActivity.class);
                intent.putExtra("AUTO_ID", selectedMyContestActivity.autoId);
                intent.putExtra("SENDER_IMG", senderImage);
                intent.putExtra("RECEIVER_IMG", receiverImage);
                intent.putExtra("RECEIVER_NAME", receiverName);
                intent.putExtra("SENDER_NAME", senderName);
                intent.putExtra("RECEIVER_PLAYER_ID", receiverPlayerId);
                selectedMyContestActivity.startActivity(intent);
                return;
            }
            case 7: {
                // Only an empty roomCode blocks here; unlike cases 1 and 4, the text "null" does
                // not.
                if (android.text.TextUtils.equals(selectedMyContestActivity.roomCode, "")) {
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), "Challenge not started yet", 0).show();
                    return;
                }
                // The second argument is "0" when the current user created the challenge and "1"
                // otherwise. The third is "0" here, "1" in case 8 and "2" in case 9.
                String str = android.text.TextUtils.equals(selectedMyContestActivity.creatorMemberId, selectedMyContestActivity.currentUser.getMemberid()) ? "0" : "1";
                selectedMyContestActivity.openWonDialog(selectedMyContestActivity.challengeId, str, "0");
                return;
            }
            case 8: {
                if (android.text.TextUtils.equals(selectedMyContestActivity.roomCode, "")) {
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), "Challenge not started yet", 0).show();
                    return;
                }
                // The negated test gives the same result as case 7: "0" for the creator, "1" for
                // anyone else.
                String str = !android.text.TextUtils.equals(selectedMyContestActivity.creatorMemberId, selectedMyContestActivity.currentUser.getMemberid()) ? "1" : "0";
                selectedMyContestActivity.openResultWarningDialog(selectedMyContestActivity.challengeId, str, "1");
                return;
            }
            case 9: {
                // No room-code check here, so this dialog can open before the challenge starts.
                String str = android.text.TextUtils.equals(selectedMyContestActivity.creatorMemberId, selectedMyContestActivity.currentUser.getMemberid()) ? "0" : "1";
                selectedMyContestActivity.openErrorWarningDialog(selectedMyContestActivity.challengeId, str, "2");
                return;
            }
            case 10:
                // API 33 and above check READ_MEDIA_IMAGES, older versions WRITE_EXTERNAL_STORAGE.
                // 0 is PackageManager.PERMISSION_GRANTED, so a granted permission picks the image
                // at once; otherwise the activity asks for it.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(selectedMyContestActivity, "android.permission.READ_MEDIA_IMAGES") == 0) {
                        selectedMyContestActivity.pickImage();
                        return;
                    } else {
                        selectedMyContestActivity.requestImagePermission();
                        return;
                    }
                } else if (ContextCompat.checkSelfPermission(selectedMyContestActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    selectedMyContestActivity.pickImage();
                    return;
                } else {
                    selectedMyContestActivity.requestImagePermission();
                    return;
                }
            // Any unlisted index behaves exactly like case 10.
            default:
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(selectedMyContestActivity, "android.permission.READ_MEDIA_IMAGES") == 0) {
                        selectedMyContestActivity.pickImage();
                        return;
                    } else {
                        selectedMyContestActivity.requestImagePermission();
                        return;
                    }
                } else if (ContextCompat.checkSelfPermission(selectedMyContestActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    selectedMyContestActivity.pickImage();
                    return;
                } else {
                    selectedMyContestActivity.requestImagePermission();
                    return;
                }
        }
    }
}
