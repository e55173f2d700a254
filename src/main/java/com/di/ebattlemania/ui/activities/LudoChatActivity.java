/*
 * Builds a one-to-one chat screen. onCreate reads the challenge id and both players' names and
 * pictures from the intent, wires the back and send buttons to one LudoChatClickListener class,
 * and calls loadHistory last. loadHistory fetches the messages with the member's request headers
 * and turns each one into a plain TextView row. A row is aligned to the end and labelled with
 * senderName when its sender_id equals the logged-in member's id; otherwise it starts at the left
 * edge with receiverName. The views and names set in onCreate must exist before a reply can
 * arrive, which holds because loadHistory runs after them.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chat of one challenge (extra AUTO_ID) between the member (sender) and the opponent
 * (receiver). A message is written to the challenge's node of the realtime database and sent to
 * the backend, which keeps the history shown here.
 */
public class LudoChatActivity extends AppCompatActivity {

    public static int initMarker;

    public ScrollView scrollView;
    public EditText messageInput;
    public DatabaseReference chatReference;
    public CurrentUser currentUser;
    public String ludoId;
    public RequestQueue requestQueue;
    public Context context;
    public LinearLayout chatList;
    public String senderName, receiverName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo_chat);
        // Strings, including the API address, are read through this locale context rather than the
        // activity, so they follow the persisted language.
        context = LocaleHelper.setLocale(this);
        currentUser = new UserLocalStore(this).getLoggedInUser();
        // Both the database path and the history URL below are built from this id.
        ludoId = getIntent().getStringExtra("AUTO_ID");
        senderName = getIntent().getStringExtra("SENDER_NAME");
        receiverName = getIntent().getStringExtra("RECEIVER_NAME");
        ((TextView) findViewById(R.id.chat_members)).setText(context.getString(R.string.ludo_vs, senderName, receiverName));
        showImage(getIntent().getStringExtra("SENDER_IMG"), (ImageView) findViewById(R.id.chat_sender_image));
        showImage(getIntent().getStringExtra("RECEIVER_IMG"), (ImageView) findViewById(R.id.chat_receiver_image));
        scrollView = (ScrollView) findViewById(R.id.chat_scroll);
        chatList = (LinearLayout) findViewById(R.id.chat_list);
        messageInput = (EditText) findViewById(R.id.chat_input);
        // The node's path, ludo_chat/ followed by the id, has the same suffix as the history
        // endpoint used in loadHistory.
        chatReference = FirebaseDatabase.getInstance().getReference("ludo_chat/" + ludoId);
        requestQueue = Volley.newRequestQueue(this);
        // One listener class serves both buttons; the second argument tells them apart, 0 for back
        // and 1 for send.
        findViewById(R.id.chat_back).setOnClickListener(new LudoChatClickListener(this, 0));
        findViewById(R.id.chat_send).setOnClickListener(new LudoChatClickListener(this, 1));
        loadHistory();
    }

    /**
     * Picasso loads the picture asynchronously, showing the app logo until it arrives; an empty or
     * null url leaves the view's layout image as it is.
     */
    public void showImage(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).placeholder(R.drawable.battlemanialogo).into(view);
        }
    }

    /** Loads the challenge's messages from the backend and scrolls to the newest. */
    public void loadHistory() {
        requestQueue.add(new MemberJsonRequest(this, context.getString(R.string.api) + "ludo_chat/" + ludoId, null, response -> {
            JSONArray messages = response.optJSONArray("chat_list");
            // Old rows are cleared first, so a repeated call replaces the list instead of adding
            // the same messages twice.
            chatList.removeAllViews();
            // A reply without chat_list gives null, so the loop runs zero times and the list stays
            // empty.
            for (int i = 0; messages != null && i < messages.length(); i++) {
                JSONObject message = messages.optJSONObject(i);
                // A message counts as the member's own only when its sender_id string matches the
                // member id exactly; for example, sender_id 12 with member id 12 puts the row at
                // the end, labelled with senderName.
                boolean mine = TextUtils.equals(message.optString("sender_id"), currentUser.getMemberid());
                TextView row = new TextView(this);
                row.setGravity(mine ? Gravity.END : Gravity.START);
                row.setText((mine ? senderName : receiverName) + ": " + message.optString("message"));
                chatList.addView(row);
            }
            // Posted to the scroll view's queue, so the runnable runs later on the UI thread,
            // after this loop has added every row.
            scrollView.post(new androidx.activity.i_2(this, 14));
        }, new VolleyResponseHandler(1)));
    }
}
