package com.di.ebattlemania.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.di.ebattlemania.models.CurrentUser;

/**
 * Click listener whose index picks one of several actions on the contest screen. The same class is
 * reused for many views.
 */
public final class SelectedContestClickListener implements View.OnClickListener {
    public final int index;
    public final SelectedMyContestActivity activity;

    public SelectedContestClickListener(SelectedMyContestActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            // Index 0 copies the room code even when it is empty. Index 1 does the same copy only
            // when a code exists.
            case 0:
                ((ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Room Code", activity.roomCode));
                // The last argument is 0, which is Toast.LENGTH_SHORT.
                Toast.makeText(activity.getApplicationContext(), "Room code copied successfully", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // The code counts as missing when it is empty or the literal string "null", which
                // is how an absent server value can arrive.
                if (!TextUtils.equals(activity.roomCode, "") && !TextUtils.equals(activity.roomCode, "null")) {
                    ((ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Room Code", activity.roomCode));
                    Toast.makeText(activity.getApplicationContext(), "Room code copied successfully", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 2:
                activity.onBackPressed();
                return;
            case 3:
                activity.finish();
                // Restarts the activity with its own intent to reload the contest. The zero
                // transitions keep the reload from animating.
                activity.startActivity(activity.getIntent());
                activity.overridePendingTransition(0, 0);
                return;
            case 4:
                if (!TextUtils.equals(activity.roomCode, "") && !TextUtils.equals(activity.roomCode, "null")) {
                    activity.viewroomcodeDialog();
                    return;
                }
                return;
            case 5:
                // An acceptStatus of "0" means no opponent has accepted yet, so the room-code
                // dialog is held back.
                if (TextUtils.equals(activity.acceptStatus, "0")) {
                    Toast.makeText(activity.getApplicationContext(), "Please wait for opponent", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    activity.openRoomCodeDialog(activity.challengeId);
                    return;
                }
            case 6: {
                Log.d("acceptedMemberName", activity.acceptedMemberName);
                // Chat is blocked until an opponent accepts, for the same reason as index 5.
                if (TextUtils.equals(activity.acceptStatus, "0")) {
                    Toast.makeText(activity.getApplicationContext(), "Please wait for opponent", Toast.LENGTH_SHORT).show();
                    return;
                }
                CurrentUser loggedInUser = activity.userLocalStore.getLoggedInUser();
                Log.d(loggedInUser.memberId, activity.playerMemberId);
                String senderImage;
                String receiverImage;
                String receiverName;
                String receiverPlayerId;
                String senderName;
                // the sender/receiver roles swap depending on which side of the challenge the logged-in user is
                if (TextUtils.equals(loggedInUser.getMemberid(), activity.creatorMemberId)) {
                    senderImage = activity.creatorImage;
                    receiverImage = activity.acceptedMemberImage;
                    receiverName = activity.acceptedMemberName;
                    // The receiver's player id is the other member's: playerId belongs to
                    // playerMemberId, acceptedPlayerId to the opponent.
                    if (!loggedInUser.memberId.equals(activity.playerMemberId)) {
                        Log.d("PLAYERID ", activity.playerId);
                        receiverPlayerId = activity.playerId;
                    } else {
                        Log.d("ACCEPTED PLAYERID ", activity.acceptedPlayerId);
                        receiverPlayerId = activity.acceptedPlayerId;
                    }
                    senderName = activity.creatorFirstName + " " + activity.creatorLastName;
                } else {
                    receiverImage = activity.creatorImage;
                    senderImage = activity.acceptedMemberImage;
                    receiverName = activity.creatorFirstName + " " + activity.creatorLastName;
                    senderName = activity.acceptedMemberName;
                    if (!loggedInUser.memberId.equals(activity.playerMemberId)) {
                        Log.d("PLAYERID1 ", activity.playerId);
                        receiverPlayerId = activity.playerId;
                    } else {
                        Log.d("ACCEPTED1 PLAYERID ", activity.acceptedPlayerId);
                        receiverPlayerId = activity.acceptedPlayerId;
                    }
                }
                // LudoChatActivity reads these extra keys, so renaming any of them breaks the chat
                // screen.
                Intent intent = new Intent(activity.getApplicationContext(), LudoChatActivity.class);
                intent.putExtra("AUTO_ID", activity.autoId);
                intent.putExtra("SENDER_IMG", senderImage);
                intent.putExtra("RECEIVER_IMG", receiverImage);
                intent.putExtra("RECEIVER_NAME", receiverName);
                intent.putExtra("SENDER_NAME", senderName);
                intent.putExtra("RECEIVER_PLAYER_ID", receiverPlayerId);
                activity.startActivity(intent);
                return;
            }
            case 7: {
                // Only an empty string blocks the result dialogs. A room code of "null" is let
                // through here.
                if (TextUtils.equals(activity.roomCode, "")) {
                    Toast.makeText(activity.getApplicationContext(), "Challenge not started yet", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "0" marks the creator's side and "1" the opponent's. The third argument picks
                // the dialog kind: "0" won, "1" result warning, "2" error.
                String side = TextUtils.equals(activity.creatorMemberId, activity.currentUser.getMemberid()) ? "0" : "1";
                activity.openWonDialog(activity.challengeId, side, "0");
                return;
            }
            case 8: {
                if (TextUtils.equals(activity.roomCode, "")) {
                    Toast.makeText(activity.getApplicationContext(), "Challenge not started yet", Toast.LENGTH_SHORT).show();
                    return;
                }
                String side = !TextUtils.equals(activity.creatorMemberId, activity.currentUser.getMemberid()) ? "1" : "0";
                activity.openResultWarningDialog(activity.challengeId, side, "1");
                return;
            }
            case 9: {
                // Unlike indexes 7 and 8, the error dialog opens without checking for a room code.
                String side = TextUtils.equals(activity.creatorMemberId, activity.currentUser.getMemberid()) ? "0" : "1";
                activity.openErrorWarningDialog(activity.challengeId, side, "2");
                return;
            }
            case 10:
                // From API 33, image access needs READ_MEDIA_IMAGES, and older releases check
                // WRITE_EXTERNAL_STORAGE. A result of 0 is PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                        activity.pickImage();
                        return;
                    } else {
                        activity.requestImagePermission();
                        return;
                    }
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    activity.pickImage();
                    return;
                } else {
                    activity.requestImagePermission();
                    return;
                }
            default:
                // Any other index falls back to the same image-pick flow as index 10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                        activity.pickImage();
                        return;
                    } else {
                        activity.requestImagePermission();
                        return;
                    }
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    activity.pickImage();
                    return;
                } else {
                    activity.requestImagePermission();
                    return;
                }
        }
    }
}
