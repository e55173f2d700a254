/*
 * Runs the add-money flow. onCreate loads the payment methods, and a radio selection sets the
 * method and its rate. addMoney then checks the amount and sends an add_money order whose
 * listeners depend on the method. Payment results come back through startTransaction,
 * onActivityResult or the Instamojo callbacks. These post payment_response and open the success or
 * failure screen with TID and TAMOUNT extras. Listeners and holder classes share state through the
 * public fields, so addMoney needs a chosen method and a set minAddMoney.
 */
package com.di.ebattlemania.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.paystack.android.PaystackSdk;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cashfree.pg.image_caching.a_2;
import com.di.ebattlemania.R;
import com.di.ebattlemania.models.CurrentUser;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.UserLocalStore;
import com.instamojo.android.Instamojo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Adds money to the wallet: loads the payment methods, shows what the entered amount costs in the
 * chosen method's currency, and starts that method's payment.
 */
public class AddMoneyActivity extends AppCompatActivity implements Instamojo.PaymentCallback {

    public Resources resources;
    public Context localeContext;
    public UserLocalStore userLocalStore;
    public LoadingDialog loadingDialog;
    public RequestQueue requestQueue;
    /**
     * Set by each send call; trusted a_2 kind 11 re-queues whatever object is here when a timeout
     * occurs.
     */
    public JsonObjectRequest request;
    public Request<?> addMoneyRequest, transactionRequest, checksumRequest, orderRequest,
            tokenRequest, statusRequest, verifyRequest, paymentListRequest;

    public String minAddMoney;
    // paymentArray and paymentMethods hold the same payment-method list; the screen sets both.
    public JSONArray paymentArray;
    public JSONArray paymentMethods;
    public String orderId, depositId;
    /**
     * paymentName stays null until a radio selection sets it, and addMoney checks for that first.
     */
    public String paymentName, paymentStatus, currencyCode, currencySymbol = "";
    // currencyPoint and conversionRate hold the same conversion rate; the screen sets both.
    public int currencyPoint = 1;
    /**
     * Starting at 1 means an amount divided before any selection keeps its value.
     */
    public int conversionRate = 1;

    public RadioButton selectedPaymentButton;
    public View payStackView;
    public TextView payStackNote;
    // payableText and youWillPayText hold the same "you will pay" view; the screen sets both.
    public TextView payableText;
    public TextView youWillPayText;

    public String amount;
    public String paymentAmount;
    public String paymentDescription = "";
    public String upiId;
    public String transactionAmount;
    /**
     * Typed as Object and cast to Integer in startTransaction. It holds whole units after integer
     * division, for example 250 at rate 100 gives 2.
     */
    public Object paystackAmount;

    public CurrentUser currentUser;
    /**
     * One holder is shared by every ResponseHandler, so all of them reach this activity.
     */
    public AddMoneyHolder holder = new AddMoneyHolder(this);
    public EditText amountInput;
    public RadioGroup paymentGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        localeContext = LocaleHelper.setLocale(this);
        resources = localeContext.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        currentUser = userLocalStore.getLoggedInUser();
        requestQueue = Volley.newRequestQueue(this);

        amountInput = findViewById(R.id.add_money_amount);
        paymentGroup = findViewById(R.id.payment_methods);
        payStackView = findViewById(R.id.paystack_view);
        payStackNote = findViewById(R.id.paystack_note);
        // Both fields point to one view, so code using either name updates the same text.
        payableText = youWillPayText = findViewById(R.id.you_will_pay);
        Button addMoneyButton = findViewById(R.id.add_money_button);

        RadioSelectionListener selection = new RadioSelectionListener(this, amountInput, 0);
        paymentGroup.setOnCheckedChangeListener((group, checkedId) -> {
            selection.onCheckedChanged(group, checkedId);
            // The selection sets currencyPoint; the amount watcher divides by conversionRate.
            conversionRate = currencyPoint;
        });
        amountInput.addTextChangedListener(new AddMoneyAmountWatcher(this, addMoneyButton));
        addMoneyButton.setOnClickListener(v -> addMoney());

        loadingDialog.show();
        // Payment methods come only from this reply, and the same listener object serves as reply
        // and error listener. Until the reply arrives the radio group is empty.
        paymentListRequest = new AddMoneyTokenRequest(this, resources.getString(R.string.api) + "payment_methods",
                new AddMoneyResponseListener(this, 0), new AddMoneyResponseListener(this, 0));
        requestQueue.add(paymentListRequest);
    }

    /**
     * Adds one radio button per method, in array order, labelled with payment_name. A second call
     * appends more buttons rather than replacing the existing ones.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray payment) {
        paymentMethods = payment;
        for (int i = 0; i < payment.length(); i++) {
            RadioButton button = new RadioButton(this);
            button.setText(payment.optJSONObject(i).optString("payment_name"));
            paymentGroup.addView(button);
        }
    }

    // Sends the order of the chosen method; its reply goes on with that method's payment.
    void addMoney() {
        if (paymentName == null) {
            Toast.makeText(this, resources.getString(R.string.select_payment_method), Toast.LENGTH_SHORT).show();
            return;
        }
        amount = amountInput.getText().toString().trim();
        // An empty amount is caught before parsing. The check is numeric, so with a minimum of
        // 100, 50 is refused and 100 is accepted.
        if (TextUtils.isEmpty(amount) || Double.parseDouble(amount) < Double.parseDouble(minAddMoney)) {
            Toast.makeText(this, resources.getString(R.string.minimum_add_money, minAddMoney), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loop does not stop at a match, so if two methods share a name the last one's upi_id
        // and description are used.
        for (int i = 0; i < paymentMethods.length(); i++) {
            JSONObject method = paymentMethods.optJSONObject(i);
            if (TextUtils.equals(method.optString("payment_name"), paymentName)) {
                upiId = method.optString("upi_id");
                paymentDescription = method.optString("payment_description");
            }
        }
        // transactionAmount keeps the amount as entered, while paymentAmount is in the method's
        // currency: 500 at rate 100 gives "5.0".
        transactionAmount = amount;
        paymentAmount = String.valueOf(Double.parseDouble(amount) / currencyPoint);
        // Map.of throws on a null value; the checks above make sure paymentName and amount are
        // set.
        JSONObject body = new JSONObject(Map.of("payment_name", paymentName, "amount", amount));
        String url = resources.getString(R.string.api) + "add_money";
        loadingDialog.show();
        switch (paymentName) {
            case "PayStack":
                // Integer division drops the remainder: 250 at rate 100 gives 2.
                paystackAmount = Integer.parseInt(amount) / currencyPoint;
                addMoneyRequest = new AddMoneyAuthRequest(this, url, body, new AddMoneyResponseListener(this, 1), new AddMoneyResponseListener(this, 1));
                requestQueue.add(addMoneyRequest);
                return;
            case "Instamojo":
                // The environment is chosen for each order: "Test" selects the test environment,
                // and any other value, null included, selects production.
                Instamojo.getInstance().initialize(this, TextUtils.equals(paymentStatus, "Test") ? Instamojo.Environment.TEST : Instamojo.Environment.PRODUCTION);
                send(url, body, new ResponseHandler(holder, 0), new ResponseHandler(holder, 1));
                return;
            case "BEP20":
                send(url, body, new ResponseHandler(holder, 4), new ResponseHandler(holder, 5));
                return;
            case "Google Pay":
                send(url, body, new ResponseHandler(holder, 6), new ResponseHandler(holder, 7));
                return;
            default:
                // Any other method name uses handler kind 8 as both reply and error listener.
                send(url, body, new ResponseHandler(holder, 8), new ResponseHandler(holder, 8));
        }
    }

    // Posts body to url with the member's token; the request is kept in `request` for re-queueing.
    void send(String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        // Replaces the previous request; with caching off, a retry of this object reaches the
        // server again.
        request = new MemberJsonRequest(this, url, body, listener, errorListener);
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    // The order is paid by card through PayStack, under the order's transaction id.
    public void startTransaction(String transactionId) {
        loadingDialog.show();
        Card card = new Card(field(R.id.card_number), number(R.id.card_expiry_month), number(R.id.card_expiry_year), field(R.id.card_cvc));
        // The charge is in the smallest currency unit, so whole units are multiplied by 100 (2
        // becomes 200). paystackAmount is set only in addMoney's PayStack branch, so this must run
        // after that branch.
        Charge charge = new Charge().setAmount((Integer) paystackAmount * 100).setEmail(currentUser.email).setReference(transactionId).setCard(card);
        PaystackSdk.chargeCard(this, charge, new PaystackTransactionCallback(this));
    }

    private String field(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private Integer number(int id) {
        // An empty field gives null instead of being parsed.
        return field(id).isEmpty() ? null : Integer.valueOf(field(id));
    }

    /**
     * Both result screens read the same two extras, TID and TAMOUNT.
     */
    Intent transaction(Class<?> screen, String transactionId, String transactionAmount) {
        return new Intent(getApplicationContext(), screen).putExtra("TID", transactionId).putExtra("TAMOUNT", transactionAmount);
    }

    // Google Pay's UPI app returns here (request 123); the saved "gpay" values name the payment.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 belongs to this flow; any other result stops here after the super
        // call.
        if (requestCode != 123) {
            return;
        }
        SharedPreferences gpay = getSharedPreferences("gpay", MODE_PRIVATE);
        // These values were saved before Google Pay opened; a missing one reads as an empty
        // string.
        String transactionId = gpay.getString("tid", "");
        // A failed or cancelled UPI result goes straight to the failure screen without contacting
        // the server.
        if (resultCode != RESULT_OK) {
            startActivity(transaction(TransactionFailActivity.class, transactionId, gpay.getString("amount", "")));
            return;
        }
        loadingDialog.show();
        // The success intent is built now, and a_2 kind 10 opens it only if the server reply has
        // status true.
        send(resources.getString(R.string.api) + "payment_response",
                new JSONObject(Map.of("order_id", gpay.getString("oid", ""), "transaction_id", transactionId)),
                new a_2(10, this, transaction(TransactionSuccessActivity.class, transactionId, gpay.getString("amount", ""))),
                new ResponseHandler(holder, 2));
    }

    @Override
    public void onPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus) {
        loadingDialog.show();
        // The Instamojo payment id is sent as transaction_id and also becomes the success screen's
        // TID. depositId must be non-null here because Map.of rejects nulls.
        send(resources.getString(R.string.api) + "payment_response",
                new JSONObject(Map.of("order_id", orderID, "deposit_id", depositId, "transaction_id", paymentID)),
                new a_2(10, this, transaction(TransactionSuccessActivity.class, paymentID, amount)),
                new ResponseHandler(holder, 3));
    }

    @Override
    public void onPaymentCancelled() {
        // A cancelled payment reports the deposit id as TID, together with the entered amount.
        startActivity(transaction(TransactionFailActivity.class, depositId, amount));
    }

    @Override
    public void onInitiatePaymentFailure(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
