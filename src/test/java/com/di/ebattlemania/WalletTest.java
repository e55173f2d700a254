/*
 * Robolectric tests of adding money through five payment methods, their reply handlers, offline
 * payment with screenshot upload, and withdrawal. setUp registers a new member with balance 100,
 * stores it as the local user, and fills WalletApi with the payment and withdraw methods that the
 * screens load. addMoney, pay and choose drive the add-money screen. open builds whatever screen a
 * launched intent names. The tests read the member's balance from m to check what the backend
 * credited or debited.
 */
package com.di.ebattlemania;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.android.volley.TimeoutError;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.ui.activities.*;
import com.di.ebattlemania.utils.GenericFileProvider;
import com.di.ebattlemania.utils.UserLocalStore;
import com.instamojo.android.Instamojo;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import backend.Backend;
import backend.WalletApi;
import co.paystack.android.PaystackSdk;

import static com.di.ebattlemania.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The member record; wallet_balance in it shows the backend's balance after each payment.
     */
    Map<String, Object> m;

    @Before
    public void setUp() throws Exception {
        // The balance starts at "100", so credits and debits can be checked as sums.
        m = Backend.start().addMember("w" + System.nanoTime(), "pw", "1");
        m.put("wallet_balance", "100");
        // Stores the member with its real token. refusedBeforeOrBySending switches to "wrong" to
        // make the backend refuse the user.
        login((String) m.get("api_token"));
        // Five methods, which addMoney waits for. PayStack has status "Test" and currency point
        // 100, BEP20 has point 2 and a wallet address, and Offline has an HTML description and two
        // payment names, with an account number and QR image only on the first.
        WalletApi.methods = new JSONArray().put(method("PayStack", "₦", 100).put("payment_status", "Test"))
                .put(method("Instamojo", "रु", 1)).put(method("BEP20", "$", 2).put("wallet_address", "0xAB"))
                .put(method("Google Pay", "₹", 1)).put(method("Offline", "₹", 1).put("payment_description", "<b>P</b>")
                        .put("payment_name_1", "Bank").put("account_number_1", "123").put("qr_image_1", "q.png").put("payment_name_2", "Cash"));
        WalletApi.withdrawMethods = new JSONArray().put("mobile no").put("Bank");
    }

    @AfterClass
    public static void stop() {
        Backend.stop();
    }

    /**
     * Builds one method as JSON with status "Live", currency code "C", the given symbol and the
     * currency point as a string.
     */
    static JSONObject method(String name, String symbol, int point) throws Exception {
        return new JSONObject().put("payment_name", name).put("payment_status", "Live").put("currency_code", "C")
                .put("currency_symbol", symbol).put("currency_point", "" + point);
    }

    void login(String token) {
        new UserLocalStore(RuntimeEnvironment.getApplication()).storeUserData(
                new CurrentUser((String) m.get("member_id"), "u", "pw", "a@b.co", "1", token, "A", "B"));
    }

    /**
     * Returns only once all five method buttons exist and the loading dialog has closed.
     */
    static AddMoneyActivity addMoney() throws Exception {
        AddMoneyActivity a = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        waitUntil(() -> a.paymentGroup.getChildCount() == 5 && !a.loadingDialog.isShowing());
        return a;
    }

    // Chooses a method, types the amount, taps ADD MONEY; returns the screen opened.
    static Intent pay(AddMoneyActivity a, String method, String amount) throws Exception {
        // The method must be chosen before the amount is typed. pay returns null when nothing was
        // launched, which the refusal checks rely on.
        choose(a.paymentGroup, method);
        a.amountInput.setText(amount);
        a.findViewById(R.id.add_money_button).performClick();
        waitUntil(() -> !a.loadingDialog.isShowing());
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Clicks each button whose label equals the name; with no match, the selection is left as it
     * was.
     */
    static void choose(RadioGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(name)) {
                group.getChildAt(i).performClick();
            }
        }
    }

    static String t(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String name(Intent i) {
        return i.getComponent().getClassName();
    }

    /**
     * Builds the activity class that the launched intent names, passing the intent along so its
     * extras arrive.
     */
    static Activity open(Intent i) throws Exception {
        return Robolectric.buildActivity(Class.forName(name(i)).asSubclass(Activity.class), i).setup().get();
    }

    /**
     * The shown price is the amount divided by the currency point: 250 with PayStack (point 100)
     * shows "₦2", BEP20 (point 2) shows "$125.00", and Instamojo (point 1) shows "250.00". An
     * empty amount clears the text and disables the button.
     */
    @Test
    public void methodsAndRates() throws Exception {
        AddMoneyActivity a = addMoney();
        choose(a.paymentGroup, "PayStack");
        a.amountInput.setText("250");
        assertEquals(View.VISIBLE, a.payStackNote.getVisibility());
        assertEquals("You will pay ₦2", t(a, R.id.you_will_pay));
        choose(a.paymentGroup, "BEP20");
        assertEquals("You will pay $125.00", t(a, R.id.you_will_pay));
        choose(a.paymentGroup, "Instamojo");
        assertEquals("You will pay रु250.00", t(a, R.id.you_will_pay));
        // At 30 the Instamojo price is written with the app's Rs string rather than the method's
        // symbol.
        a.amountInput.setText("30");
        assertEquals("You will pay " + a.getString(R.string.Rs) + "30.00", t(a, R.id.you_will_pay));
        a.amountInput.setText("");
        assertEquals("", t(a, R.id.you_will_pay));
        assertFalse(a.findViewById(R.id.add_money_button).isEnabled());
    }

    /**
     * The refusals are tried in order: no method chosen, an amount below 10, an invalid token, and
     * a missing method list. With an empty method list, the screen sends the user back to the
     * wallet.
     */
    @Test
    public void refusedBeforeOrBySending() throws Exception {
        AddMoneyActivity a = addMoney();
        a.findViewById(R.id.add_money_button).performClick();
        assertEquals("Select a payment method", ShadowToast.getTextOfLatestToast());
        assertNull(pay(a, "Offline", "5"));
        assertEquals("Minimum amount is 10", ShadowToast.getTextOfLatestToast());
        login("wrong");
        assertNull(pay(a, "PayStack", "500"));
        assertEquals("Invalid user", ShadowToast.getTextOfLatestToast());
        WalletApi.methods = null;
        for (String method : new String[]{"PayStack", "Offline"}) {
            // The toast is reset so that the previous loop pass's message cannot satisfy the
            // assertion.
            ShadowToast.reset();
            assertNull(pay(a, method, "500"));
            assertEquals("Something went wrong, Please try again", ShadowToast.getTextOfLatestToast());
        }

        WalletApi.methods = new JSONArray();
        AddMoneyActivity empty = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        // With no methods, the screen leaves by itself, so the test waits for the launch.
        waitUntil(() -> shadowOf(empty).peekNextStartedActivity() != null);
        assertEquals(MyWalletActivity.class.getName(), name(shadowOf(empty).getNextStartedActivity()));
        assertEquals("Payment method not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payStackCharge() throws Exception {
        AddMoneyActivity a = addMoney();
        // The card fields are filled once and reused for both charges below.
        choose(a.paymentGroup, "PayStack");
        ((TextView) a.findViewById(R.id.card_number)).setText("4111111111111111");
        ((TextView) a.findViewById(R.id.card_expiry_month)).setText("12");
        ((TextView) a.findViewById(R.id.card_expiry_year)).setText("99");
        ((TextView) a.findViewById(R.id.card_cvc)).setText("123");
        PaystackSdk.setTestOutcome(true);
        // A successful charge opens the success page with the amount, and a failed one opens a
        // failure page. Only the success is credited: 100 + 250 = 350.
        Activity done = open(pay(a, "PayStack", "250"));
        assertEquals("Transaction successful", t(done, R.id.transaction_title));
        assertEquals("Amount: 250", t(done, R.id.transaction_line_2));
        PaystackSdk.setTestOutcome(false);
        assertEquals("Transaction failed", t(open(pay(a, "PayStack", "250")), R.id.transaction_title));
        assertEquals("350", m.get("wallet_balance"));
    }

    @Test
    public void responseHandlerBranches() throws Exception {
        AddMoneyActivity a = addMoney();
        // An Instamojo success credits 50, giving 150.
        Instamojo.setTestOutcome(true);
        assertEquals(TransactionSuccessActivity.class.getName(), name(pay(a, "Instamojo", "50")));
        assertEquals("150", m.get("wallet_balance"));

        Activity bep20 = open(pay(a, "BEP20", "40"));
        assertEquals("Send $40 (BEP20) to", t(bep20, R.id.transaction_title));
        assertEquals("0xAB", t(bep20, R.id.transaction_line_1));
        // Calling the request's error listener with a timeout makes the screen open bep20Activity.
        // A second timeout, fired while the loading dialog is showing, must close the dialog.
        a.request.getErrorListener().onErrorResponse(new TimeoutError());
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(bep20Activity.class.getName(), name(shadowOf(a).getNextStartedActivity()));
        a.loadingDialog.show();
        a.request.getErrorListener().onErrorResponse(new TimeoutError());
        assertFalse(a.loadingDialog.isShowing());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // While apps are checked, Google Pay cannot be launched and an alert says so. Once the
        // check is off, its result is fed back and credits 20, giving 170.
        app.checkActivities(true);
        assertNull(pay(a, "Google Pay", "20"));
        assertEquals("Google Pay is not installed on this device", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        app.checkActivities(false);
        pay(a, "Google Pay", "20");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The transaction id shown is the one stored under "tid" in the "gpay" preferences.
        assertEquals("Transaction id: " + a.getSharedPreferences("gpay", 0).getString("tid", ""),
                t(open(shadowOf(a).getNextStartedActivity()), R.id.transaction_line_1));
        assertEquals("170", m.get("wallet_balance"));
    }

    /**
     * The offline screen lists the payment details with copy and QR-download buttons and requires
     * a screenshot before submitting. The screenshot is sent either through submit or through the
     * upload button.
     */
    @Test
    public void offlinePayment() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES");
        AddMoneyActivity a = addMoney();
        OfflinePaymentActivity o = (OfflinePaymentActivity) open(pay(a, "Offline", "60"));
        // The second payment name has no account holder, so it shows "N/A".
        assertEquals("Name: N/A", t(o, R.id.tv_account_holder_2));
        o.findViewById(R.id.btn_copy_1).performClick();
        assertEquals("123", ((ClipboardManager) o.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        // The QR download asks the download manager for the image under the backend's uploads
        // path.
        o.findViewById(R.id.btn_download_qr_1).performClick();
        assertEquals(Uri.parse("http://127.0.0.1:18080/uploads/q.png"),
                shadowOf(shadowOf((DownloadManager) o.getSystemService("download")).getRequest(0)).getUri());
        o.submitPaymentButton.performClick();
        assertEquals("Please Upload The Screenshot", ShadowToast.getTextOfLatestToast());
        o.findViewById(R.id.btn_upload_payment).performClick();
        assertEquals("Please upload screenshot first", ShadowToast.getTextOfLatestToast());

        // The receipt file is served through the app's provider and returned as the picked image.
        File receipt = new File(o.getFilesDir(), "receipt_0412.png");
        Files.write(receipt.toPath(), new byte[]{1});
        Uri shot = GenericFileProvider.getUriForFile(o, "com.di.ebattlemania.provider", receipt); // opened by the provider's openFile
        o.uploadScreenshotLayout.performClick();
        shadowOf(o).receiveResult(shadowOf(o).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(shot));
        // Clicking the preview opens the picker again; those launches are cleared so the submit's
        // launch is the next one.
        o.screenshotPreview.performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(o).getNextStartedActivityForResult().intent.getAction());
        shadowOf(o).clearNextStartedActivities();
        o.submitPaymentButton.performClick();
        waitUntil(() -> shadowOf(o).peekNextStartedActivity() != null);
        // Submitting puts the deposit into "review" under the screen's orderId.
        assertEquals("add_money_success", shadowOf(o).getNextStartedActivity().getStringExtra("paystatus"));
        assertEquals("review", WalletApi.deposits.get(o.orderId).get("status"));

        OfflinePaymentActivity o2 = (OfflinePaymentActivity) open(pay(a, "Offline", "70"));
        o2.findViewById(R.id.btn_other_method).performClick();
        assertEquals(AddMoneyActivity.class.getName(), name(shadowOf(o2).getNextStartedActivity()));
        // Setting the URI directly skips the picker before using the upload button, which passes
        // the order id as TID.
        o2.selectedFileUri = shot;
        o2.findViewById(R.id.btn_upload_payment).performClick();
        waitUntil(() -> shadowOf(o2).peekNextStartedActivity() != null);
        assertEquals(o2.orderId, shadowOf(o2).getNextStartedActivity().getStringExtra("TID"));
        o2.findViewById(R.id.backfromoffline).performClick();
        assertEquals("order_placed_in_review", shadowOf(o2).getNextStartedActivity().getStringExtra("paystatus"));
    }

    /**
     * The wallet shows the balance and opens the add and withdraw screens. Withdrawal checks the
     * destination per method and debits the balance only when the amount is covered.
     */
    @Test
    public void walletAndWithdraw() throws Exception {
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitUntil(() -> t(w, R.id.wallet_balance).equals("Balance: 100"));
        w.findViewById(R.id.wallet_add_money).performClick();
        assertEquals(AddMoneyActivity.class.getName(), name(shadowOf(w).getNextStartedActivity()));
        w.findViewById(R.id.wallet_withdraw).performClick();
        WithdrawMoneyActivity d = (WithdrawMoneyActivity) open(shadowOf(w).getNextStartedActivity());
        waitUntil(() -> d.methodGroup.getChildCount() == 2);
        View button = d.findViewById(R.id.withdraw_button);
        choose(d.methodGroup, "mobile no");
        // For "mobile no", 6 digits and 16 digits keep the button disabled and 7 digits enable it;
        // "Bank" accepts any text such as "X".
        d.amountInput.setText("30");
        d.withdrawToInput.setText("123456");
        assertFalse(button.isEnabled());
        d.withdrawToInput.setText("1234567");
        assertTrue(button.isEnabled());
        d.withdrawToInput.setText("1234567890123456");
        assertFalse(button.isEnabled());
        choose(d.methodGroup, "Bank");
        d.withdrawToInput.setText("X");
        assertTrue(button.isEnabled());
        // Withdrawing 30 from 100 leaves 70, and then 500 is more than the balance and is refused.
        button.performClick();
        waitUntil(() -> "Withdraw request sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("70", m.get("wallet_balance"));
        d.amountInput.setText("500");
        button.performClick();
        waitUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
    }
}
