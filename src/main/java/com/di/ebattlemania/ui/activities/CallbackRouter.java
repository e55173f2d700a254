/*
 * Implements twelve callback interfaces in one class. Each instance pairs a target object with an
 * integer kind, and most interface methods switch on that kind to pick which body runs and what
 * type the target is cast to. The app-side branches handle Volley JSON responses for the game,
 * language, lottery, product, leaderboard, participant and Ludo contest screens, refresh match
 * lists on swipe, and label payment tabs. The other branches support Firebase and datatransport
 * work: posting gzip-compressed JSON over HTTP, grouping cursor rows, running store operations,
 * setting deferred token providers, reading messaging registration results, and spreading App
 * Check tokens with a growing retry delay on failure. A kind that matches no case falls into the
 * default branch of whichever method is called, so the creator must pair kind, target type and
 * interface correctly or a ClassCastException follows.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.ProductData;
import com.di.ebattlemania.ui.fragments.FragmentSelectedTournamentJoinedeMember;
import com.di.ebattlemania.ui.fragments.MyContestLudoFragment;
import com.di.ebattlemania.ui.fragments.OnGoingFragment;
import com.di.ebattlemania.ui.fragments.OnGoingLudoFragment;
import com.di.ebattlemania.ui.fragments.ResultFragment;
import com.di.ebattlemania.ui.fragments.ResultLudoFragment;
import com.di.ebattlemania.ui.fragments.UpcomingFragment;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.internal.DefaultAppCheckTokenResult;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;
import com.khalti.checkout.helper.PaymentPreference;
import com.khalti.utils.MerchantUtil;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackRouter implements Response.Listener, SwipeRefreshLayout.OnRefreshListener, Function, SynchronizationGuard.CriticalSection, com.google.android.datatransport.runtime.scheduling.persistence.i_2, SuccessContinuation, OnFailureListener, Deferred.DeferredHandler, Continuation, OnCompleteListener, Transformer, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which callback body runs for the wrapped target.
    public final int kind;
    /**
     * Object the chosen branch reads or updates. Its runtime type must match the cast made by the
     * branch that the kind selects in the interface method being invoked.
     */
    public final Object target;

    /**
     * Stores both values unchanged, so a single class can serve as many different listeners, one
     * per target and kind pair.
     */
    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg) {
        // Any throwable, including a checked IOException from the HTTP branch, is passed to
        // sneakyThrow unchanged rather than wrapped.
        try {
            switch (this.kind) {
                // Sends one request and turns the HTTP outcome into a result object that holds a
                // status code, an optional redirect URL and a wait time in milliseconds.
                case 12: {
                    com.google.android.datatransport.cct.a_2 request = (com.google.android.datatransport.cct.a_2) arg;
                    com.google.android.datatransport.cct.c_2 backend = (com.google.android.datatransport.cct.c_2) this.target;
                    Logging.i("CctTransportBackend", "Making request to: %s", request.a);
                    // The connection is opened from the URL that the request carries, which is the
                    // same value logged on the line above.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    // Connect time is fixed at 30 seconds, while the read timeout comes from the
                    // backend instance, so it can differ between backends.
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 is returned to
                    // the caller together with its Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.9"}));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when the request carries a key; otherwise
                    // the header is left out.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The body is JSON written through a gzip stream, which matches the
                    // Content-Encoding header set above. Closing the gzip stream at the end of
                    // this block writes the gzip trailer before the response code is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.a.encode(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new com.google.android.datatransport.cct.b_2(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new com.google.android.datatransport.cct.b_2(400, null, 0L);
                    }
                    // An exception thrown here or while reading the response is not caught
                    // locally; it leaves through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
                    Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new com.google.android.datatransport.cct.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    } else if (responseCode != 200) {
                        return new com.google.android.datatransport.cct.b_2(responseCode, null, 0L);
                    } else {
                        // The response is decompressed only when the server says it is gzip. The
                        // decoded body supplies the next-request wait that is returned with status
                        // 200.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            return new com.google.android.datatransport.cct.b_2(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis());
                        }
                    }
                }
                // Groups cursor rows into the target map. Column 0 is the key, and columns 1 and 2
                // together form one set element.
                case 17: {
                    Cursor cursor = (Cursor) arg;
                    // Reads from the cursor's current position to its end; an empty cursor leaves
                    // the map unchanged.
                    while (cursor.moveToNext()) {
                        Long key = Long.valueOf(cursor.getLong(0));
                        Map map = (Map) this.target;
                        // A set is created the first time a key appears. Later rows with the same
                        // key add to that set, so rows for key 7 from three rows end up in one
                        // set.
                        Set set = (Set) map.get(key);
                        if (set == null) {
                            set = new HashSet();
                            map.put(key, set);
                        }
                        set.add(new com.google.android.datatransport.runtime.scheduling.persistence.j_2(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
                // Encodes the session event to a string, logs it, and returns its UTF-8 bytes.
                default: {
                    SessionEvent sessionEvent = (SessionEvent) arg;
                    String encoded = SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode(sessionEvent);
                    Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
                    return encoded.getBytes(Charsets.UTF_8);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object execute() {
        // Each branch runs a single store or scheduler operation against the target and returns
        // its result, or null when there is none.
        switch (this.kind) {
            case 13:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            // Clears the client metrics held by the uploader's field and returns nothing.
            case 14:
                ((Uploader) this.target).i.resetClientMetrics();
                return null;
            case 15:
                return ((EventStore) this.target).cleanUp();
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                // Asks the target's store for every active context and schedules each one again,
                // passing 1 each time.
                for (TransportContext context : workInitializer.b.loadActiveContexts()) {
                    workInitializer.c.schedule(context, 1);
                }
                return null;
        }
    }

    @Override
    public final void handle(Provider provider) {
        // Runs when the deferred provider becomes available and stores the provider obtained from
        // it on the target. Kind 20 expects an App Check provider; any other kind expects an auth
        // provider.
        switch (this.kind) {
            case 20:
                ((AndroidAppCheckTokenProvider) this.target).b.set((InteropAppCheckTokenProvider) provider.get());
                return;
            default:
                ((AndroidAuthTokenProvider) this.target).b.set((InternalAuthProvider) provider.get());
                return;
        }
    }

    @Override
    public final void onComplete(Task completedTask) {
        // The completed task is never inspected: every branch reacts only to the fact that it
        // finished, whether it succeeded or failed.
        switch (this.kind) {
            case 23:
                com.google.firebase.messaging.v.a((Intent) this.target);
                return;
            case 24:
                ((com.google.firebase.messaging.x) this.target).b.trySetResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Each tab is labeled from the payment preference at its position. A missing title shows
        // as the text "null" because of String.valueOf.
        tab.setText(String.valueOf(MerchantUtil.getTab(((PaymentPreference) ((List) this.target).get(position)).getValue()).get("title")));
    }

    @Override
    public final void onFailure(Exception e) {
        // Ignores the exception and retries later. Any pending refresh is cancelled first, so only
        // one retry stays scheduled.
        DefaultTokenRefresher defaultTokenRefresher = (DefaultTokenRefresher) this.target;
        defaultTokenRefresher.cancel();
        // The delay in seconds starts at 30 when the field is -1, then doubles and is capped at
        // 960. The sequence is 30, 60, 120, 240, 480, 960, 960, and so on.
        defaultTokenRefresher.e = defaultTokenRefresher.e == -1L ? 30L : defaultTokenRefresher.e * 2L < 960L ? defaultTokenRefresher.e * 2L : 960L;
        // The new delay is applied in seconds, and the handle is kept so that the next failure or
        // cancel can stop it.
        defaultTokenRefresher.d = defaultTokenRefresher.c.schedule(new androidx.activity.i_2(defaultTokenRefresher, 18), defaultTokenRefresher.e, TimeUnit.SECONDS);
    }

    @Override
    public final void onRefresh() {
        // Kind 7 refreshes ongoing matches, kind 9 refreshes results, and any other kind refreshes
        // upcoming matches. Each branch sets the indicator, refreshes, then clears it.
        switch (this.kind) {
            case 7:
                OnGoingFragment onGoingFragment = (OnGoingFragment) this.target;
                onGoingFragment.swipeRefreshLayout.setRefreshing(true);
                onGoingFragment.refresh();
                // The indicator is cleared as soon as refresh() returns.
                onGoingFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            case 9:
                ResultFragment resultFragment = (ResultFragment) this.target;
                resultFragment.swipeRefreshLayout.setRefreshing(true);
                resultFragment.refresh();
                resultFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            default:
                UpcomingFragment upcomingFragment = (UpcomingFragment) this.target;
                upcomingFragment.swipeRefreshLayout.setRefreshing(true);
                upcomingFragment.refresh();
                upcomingFragment.swipeRefreshLayout.setRefreshing(false);
                return;
        }
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // Each branch reads its own keys from the JSON. A JSONException is printed and the rest of
        // that branch is skipped.
        switch (this.kind) {
            // Shows wallet balance plus join money as one total. A JSON null arrives as the text
            // "null" and is replaced with "0" before parsing.
            case 0: {
                SelectedGameActivity selectedGameActivity = (SelectedGameActivity) this.target;
                try {
                    JSONObject member = new JSONObject(json.getString("member"));
                    String walletBalance = member.getString("wallet_balance");
                    String joinMoney = member.getString("join_money");
                    if (TextUtils.equals(walletBalance, "null")) {
                        walletBalance = "0";
                    }
                    if (TextUtils.equals(joinMoney, "null")) {
                        joinMoney = "0";
                    }
                    // Values that isDecimal accepts are formatted to two places; other values go
                    // through Integer.parseInt, so they must be whole-number text.
                    String formattedBalance = selectedGameActivity.isDecimal(walletBalance) ? String.format("%.2f", Double.valueOf(Double.parseDouble(walletBalance))) : String.valueOf(Integer.parseInt(walletBalance));
                    String formattedJoinMoney = selectedGameActivity.isDecimal(joinMoney) ? String.format("%.2f", Double.valueOf(Double.parseDouble(joinMoney))) : String.valueOf(Integer.parseInt(joinMoney));
                    String total;
                    // The pattern matches any run made only of zeros and dots, such as "0" or
                    // "0.00". For example, balance "0" and join money "15" shows 15.
                    if (formattedBalance.matches("[0.]+")) {
                        // No wallet balance: only the join money is shown
                        total = selectedGameActivity.isDecimal(formattedJoinMoney) ? String.valueOf(Double.parseDouble(formattedJoinMoney)) : String.valueOf(Integer.parseInt(formattedJoinMoney));
                    } else if (formattedJoinMoney.startsWith("-")) {
                        // Negative join money is ignored, and the balance alone is shown. For
                        // example, balance "40" and join money "-5" shows 40.
                        total = selectedGameActivity.isDecimal(formattedBalance) ? String.valueOf(Double.parseDouble(formattedBalance)) : String.valueOf(Integer.parseInt(formattedBalance));
                    } else if (selectedGameActivity.isDecimal(formattedBalance) || selectedGameActivity.isDecimal(formattedJoinMoney)) {
                        total = String.valueOf(Double.parseDouble(formattedBalance) + Double.parseDouble(formattedJoinMoney));
                    } else {
                        total = String.valueOf(Integer.parseInt(formattedBalance) + Integer.parseInt(formattedJoinMoney));
                    }
                    // A decimal total is shown with two places, for example 22.5 becomes 22.50, if
                    // isDecimal accepts it.
                    String shownTotal = selectedGameActivity.isDecimal(total) ? String.format("%.2f", Double.valueOf(Double.parseDouble(total))) : total;
                    selectedGameActivity.walletBalanceView.setText(shownTotal);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                // Builds one radio button per supported language, in the order the JSON object's
                // keys iterate.
                SelectedLanguageActivity selectedLanguageActivity = (SelectedLanguageActivity) this.target;
                try {
                    Log.d("language", String.valueOf(json));
                    JSONObject languages = json.getJSONObject("supported_language");
                    Iterator<String> keys = languages.keys();
                    int position = 0;
                    while (keys.hasNext()) {
                        String language = keys.next();
                        // The first key always becomes the selected language. Keys in a JSON
                        // object are unique, so only the first button ends up checked.
                        if (position == 0) {
                            selectedLanguageActivity.selectedLanguage = language;
                        }
                        JSONObject entry = new JSONObject();
                        entry.put(language, languages.get(language));
                        // Appends to the activity's existing array, so a second response would add
                        // its entries after the first set.
                        selectedLanguageActivity.languageArray.put(entry);
                        RadioButton radioButton = new RadioButton(selectedLanguageActivity);
                        if (TextUtils.equals(selectedLanguageActivity.selectedLanguage, language)) {
                            radioButton.setChecked(true);
                        }
                        // Button ids are the zero-based positions 0, 1, 2 and so on, matching the
                        // order of the entries appended to languageArray.
                        radioButton.setId(position);
                        String name = languages.get(language).toString();
                        // Capitalizes only the first letter, so "english" is shown as "English".
                        radioButton.setText(name.substring(0, 1).toUpperCase() + name.substring(1));
                        radioButton.setBackgroundDrawable(selectedLanguageActivity.context.getDrawable(R.drawable.border));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 20, 0, 20);
                        radioButton.setLayoutParams(layoutParams);
                        radioButton.setPadding(50, 50, 50, 50);
                        selectedLanguageActivity.languageGroup.addView(radioButton);
                        position++;
                    }
                    Log.d("lang", selectedLanguageActivity.languageArray.toString());
                    JSONObject rtlLanguages = json.getJSONObject("rtl_supported_language");
                    Iterator<String> rtlKeys = rtlLanguages.keys();
                    JSONArray rtlArray = new JSONArray();
                    while (rtlKeys.hasNext()) {
                        String rtlLanguage = rtlKeys.next();
                        JSONObject rtlEntry = new JSONObject();
                        rtlEntry.put(rtlLanguage, rtlLanguages.get(rtlLanguage));
                        rtlArray.put(rtlEntry);
                    }
                    Log.d("rtl", rtlArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block, so the dialog is dismissed even when parsing fails.
                selectedLanguageActivity.loadingDialog.dismiss();
                return;
            }
            case 2: {
                // The activity is reached through the holder object rather than used as the target
                // directly. The dialog is dismissed before any parsing, so it closes even if the
                // JSON is malformed.
                SelectedLotteryActivity selectedLotteryActivity = ((SelectedLotteryHolder) this.target).activity;
                selectedLotteryActivity.loadingDialog.dismiss();
                try {
                    Toast.makeText(selectedLotteryActivity.getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                    // The message is shown whatever the status is. The button changes to
                    // registered only when status is the text "true".
                    if (TextUtils.equals(json.getString("status"), "true")) {
                        selectedLotteryActivity.registerView.setText(selectedLotteryActivity.context.getString(R.string.registered));
                        selectedLotteryActivity.registerView.setBackgroundColor(selectedLotteryActivity.getResources().getColor(R.color.newgreen));
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                SingleProductActivity singleProductActivity = (SingleProductActivity) this.target;
                try {
                    JSONObject product = json.getJSONObject("product");
                    ProductData productData = new ProductData(product.getString("product_id"), product.getString("product_name"), product.getString("product_image"), product.getString("product_short_description"), product.getString("product_description"), product.getString("product_actual_price"), product.getString("product_selling_price"));
                    // An empty image path shows the app logo directly; otherwise Picasso loads the
                    // image and shows the logo until it arrives.
                    if (!productData.getpImage().isEmpty()) {
                        Picasso.get().load(Uri.parse(productData.getpImage())).placeholder(R.drawable.battlemanialogo).fit().into(singleProductActivity.productImage);
                    } else {
                        singleProductActivity.productImage.setImageDrawable(singleProductActivity.getResources().getDrawable(R.drawable.battlemanialogo));
                    }
                    // Id, name and selling price are kept on the activity as well as displayed,
                    // for later actions on this product.
                    singleProductActivity.productId = productData.getpId();
                    singleProductActivity.productName = productData.getpName();
                    singleProductActivity.sellingPrice = productData.getPsPrice();
                    singleProductActivity.productNameView.setText(productData.getpName());
                    singleProductActivity.actualPriceView.setText(productData.getPaPrice());
                    TextView priceView = singleProductActivity.actualPriceView;
                    // Strike through the actual price
                    priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    singleProductActivity.sellingPriceView.setText(productData.getPsPrice());
                    singleProductActivity.shortDescView.setText(productData.getpShortDesc());
                    // The description is rendered as HTML. The link movement method below makes
                    // its links respond to taps.
                    singleProductActivity.descriptionView.setText(Html.fromHtml(productData.getpDesc()));
                    singleProductActivity.descriptionView.setClickable(true);
                    singleProductActivity.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 4: {
                TopPlayerActivity topPlayerActivity = (TopPlayerActivity) this.target;
                topPlayerActivity.loadingDialog.dismiss();
                Log.d("response", json.toString());
                try {
                    // top_players is stored as a string holding JSON and must be parsed again,
                    // while game is read directly as an array.
                    JSONObject topPlayers = new JSONObject(json.getString("top_players"));
                    topPlayerActivity.JSON_PARSE_DATA_AFTER_WEBCALLgame(json.getJSONArray("game"), topPlayers);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 5: {
                FragmentSelectedTournamentJoinedeMember fragmentSelectedTournamentJoinedeMember = (FragmentSelectedTournamentJoinedeMember) this.target;
                try {
                    JSONArray participants = json.getJSONArray("match_participate");
                    // An empty array serializes as "[]".
                    if (TextUtils.equals(participants.toString(), "[]")) {
                        fragmentSelectedTournamentJoinedeMember.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragmentSelectedTournamentJoinedeMember.emptyView.setVisibility(View.GONE);
                        // The participants array is passed on for display only when it is not
                        // empty.
                        fragmentSelectedTournamentJoinedeMember.JSON_PARSE_DATA_AFTER_WEBCALL(participants);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 6: {
                MyContestLudoFragment myContestLudoFragment = (MyContestLudoFragment) this.target;
                myContestLudoFragment.loadingDialog.dismiss();
                try {
                    // apply writes in the background without blocking the UI.
                    SharedPreferences.Editor edit = myContestLudoFragment.getActivity().getSharedPreferences("LUDO", Context.MODE_PRIVATE).edit();
                    edit.putString("ludoname", json.getString("ludo_game_name"));
                    edit.apply();
                    // The list is stored on the fragment before the parse call, which takes no
                    // arguments and works from this field.
                    myContestLudoFragment.challengeList = json.getJSONArray("challenge_list");
                    // The empty view and the list are always given opposite visibility, so exactly
                    // one of them shows.
                    myContestLudoFragment.emptyView.setVisibility(myContestLudoFragment.challengeList.length() == 0 ? View.VISIBLE : View.GONE);
                    myContestLudoFragment.recyclerView.setVisibility(myContestLudoFragment.challengeList.length() > 0 ? View.VISIBLE : View.GONE);
                    myContestLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                OnGoingLudoFragment onGoingLudoFragment = (OnGoingLudoFragment) this.target;
                onGoingLudoFragment.loadingDialog.dismiss();
                try {
                    // The same pattern as the contest branch, but without saving the game name.
                    onGoingLudoFragment.challengeList = json.getJSONArray("challenge_list");
                    onGoingLudoFragment.emptyView.setVisibility(onGoingLudoFragment.challengeList.length() == 0 ? View.VISIBLE : View.GONE);
                    onGoingLudoFragment.recyclerView.setVisibility(onGoingLudoFragment.challengeList.length() > 0 ? View.VISIBLE : View.GONE);
                    onGoingLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                ResultLudoFragment resultLudoFragment = (ResultLudoFragment) this.target;
                resultLudoFragment.loadingDialog.dismiss();
                try {
                    // Any unlisted kind reaches here and is treated as the Ludo results fragment.
                    resultLudoFragment.challengeList = json.getJSONArray("challenge_list");
                    resultLudoFragment.emptyView.setVisibility(resultLudoFragment.challengeList.length() == 0 ? View.VISIBLE : View.GONE);
                    resultLudoFragment.recyclerView.setVisibility(resultLudoFragment.challengeList.length() > 0 ? View.VISIBLE : View.GONE);
                    resultLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public final Object then(Task task) {
        try {
            switch (this.kind) {
                // Turns the messaging reply bundle into a token string, or into an IOException
                // whose message names the failure.
                case 22:
                    // If the task failed with an IOException, getResult rethrows that exception as
                    // is; other failures come back wrapped in a runtime exception.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    // A missing bundle is reported the same way as an unavailable service.
                    if (bundle == null) {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    String result = bundle.getString("registration_id");
                    // If there is no registration id, the value under "unregistered" is returned
                    // instead. An error is raised only when both keys are absent.
                    if (result == null) {
                        result = bundle.getString("unregistered");
                        if (result == null) {
                            String error = bundle.getString("error");
                            // The error text "RST" becomes a distinct reset message. Any other
                            // error text becomes the exception message unchanged.
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            } else if (error != null) {
                                throw new IOException(error);
                            } else {
                                // A bundle with none of the three keys is logged with a stack
                                // trace before it fails.
                                Log.w("FirebaseMessaging", "Unexpected response: ".concat(bundle.toString()), new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                    }
                    return result;
                default:
                    // Returns the stored task's result and ignores the task passed in, so the
                    // stored task must already be complete.
                    return ((Task) this.target).getResult();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Task then(Object result) {
        switch (this.kind) {
            // Stores a newly obtained App Check token and notifies every listener before returning
            // it as a completed task.
            case 18:
                AppCheckToken appCheckToken = (AppCheckToken) result;
                DefaultFirebaseAppCheck defaultFirebaseAppCheck = (DefaultFirebaseAppCheck) this.target;
                // Hands the target and the token to the target's executor before the in-memory
                // state changes.
                defaultFirebaseAppCheck.i.execute(new androidx.activity.m(26, defaultFirebaseAppCheck, appCheckToken));
                // The token is stored before any listener runs, so a listener that reads the
                // target's current token gets the new one.
                defaultFirebaseAppCheck.n = appCheckToken;
                defaultFirebaseAppCheck.f.maybeScheduleTokenRefresh(appCheckToken);
                // Public listeners receive the raw token.
                Iterator listeners = defaultFirebaseAppCheck.d.iterator();
                while (listeners.hasNext()) {
                    ((FirebaseAppCheck.AppCheckListener) listeners.next()).onAppCheckTokenChanged(appCheckToken);
                }
                // The interop result is built once and the same object is passed to every interop
                // listener.
                DefaultAppCheckTokenResult tokenResult = DefaultAppCheckTokenResult.constructFromAppCheckToken(appCheckToken);
                Iterator tokenListeners = defaultFirebaseAppCheck.c.iterator();
                while (tokenListeners.hasNext()) {
                    ((AppCheckTokenListener) tokenListeners.next()).onAppCheckTokenChanged(tokenResult);
                }
                // The result is an already completed task holding the same token, so a
                // continuation chained after this one receives it at once.
                return Tasks.forResult(appCheckToken);
            default:
                // Ignores its argument and returns a completed task holding the stored fetch
                // response.
                return Tasks.forResult((ConfigFetchHandler.FetchResponse) this.target);
        }
    }

    // Rethrows a checked exception that the implemented interface methods cannot declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time. The original throwable
        // propagates with its own type and stack trace, even when it is a checked exception.
        throw (T) thrown;
    }
}
