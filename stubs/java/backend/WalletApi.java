// Part of the backend stand-in (see Backend.java): the wallet's endpoints. The admin's settings
// (least amount to add, payment and withdraw methods) are the public fields below; each member's
// balance is the member field "wallet_balance"; deposits are kept by order id.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WalletApi {

    public static volatile String minAddMoney = "10";
    /** Payment methods, with the keys the add-money screen reads (payment_name, currency_point, ...). */
    public static volatile JSONArray methods = new JSONArray();
    /** Names of the withdraw methods. */
    public static volatile JSONArray withdrawMethods = new JSONArray();
    /** Deposits by order id: member_id, amount, transaction_id, status (pending, paid or review), screenshot. */
    public static final Map<String, Map<String, String>> deposits = new ConcurrentHashMap<>();
    private static final AtomicInteger nextDeposit = new AtomicInteger(1);
    private static final String AMOUNT = "[0-9]+(\\.[0-9]+)?";

    private WalletApi() {
    }

    static void register(Backend b) {
        b.route("payment_methods", call -> Backend.reply(true, "").put("min_addmoney", minAddMoney).put("payment", methods));
        b.route("my_wallet", call -> call.member == null ? Backend.reply(false, "Invalid user")
                : Backend.reply(true, "").put("wallet_balance", balance(call.member).toPlainString()));
        // An order for any method; the reply carries every key the methods' listeners read.
        b.route("add_money", call -> {
            JSONObject method = null;
            for (int i = 0; i < methods.length(); i++) {
                if (methods.getJSONObject(i).getString("payment_name").equals(call.get("payment_name"))) {
                    method = methods.getJSONObject(i);
                }
            }
            String amount = call.get("amount");
            if (call.member == null || method == null) {
                return Backend.reply(false, call.member == null ? "Invalid user" : "Payment method not available");
            }
            if (amount == null || !amount.matches(AMOUNT) || new BigDecimal(amount).compareTo(new BigDecimal(minAddMoney)) < 0) {
                return Backend.reply(false, "Minimum amount is " + minAddMoney);
            }
            int n = nextDeposit.getAndIncrement();
            String transactionId = "TXN" + n;
            deposits.put("ORD" + n, new ConcurrentHashMap<>(Map.of("member_id", String.valueOf(call.member.get("member_id")),
                    "amount", amount, "transaction_id", transactionId, "status", "pending")));
            return Backend.reply(true, "Order created").put("order_id", "ORD" + n).put("deposit_id", String.valueOf(n))
                    .put("transaction_id", transactionId).put("transection_no", transactionId)
                    .put("wallet_address", method.optString("wallet_address"));
        });
        b.route("paystack_response", call -> {
            for (Map.Entry<String, Map<String, String>> deposit : deposits.entrySet()) {
                if (deposit.getValue().get("transaction_id").equals(call.get("reference"))) {
                    return pay(call, deposit.getKey());
                }
            }
            return pay(call, null);
        });
        b.route("payment_response", call -> pay(call, call.get("order_id")));
        // The screenshot of an offline payment puts its order in review, by two ways of sending it.
        b.route("offline_payment", call -> {
            String error = review(b, b.members.get(call.get("id")), call);
            return new JSONObject().put("status", error == null ? "success" : "failed").put("message", error == null ? "Your payment is under review" : error);
        });
        b.route("upload_payment_screenshot", call -> {
            String error = review(b, call.member, call);
            return new JSONObject().put("status", error == null).put("message", error == null ? "Your payment is under review" : error)
                    .put("order_id", call.get("order_id"));
        });
        b.route("withdraw_methods", call -> Backend.reply(true, "").put("withdraw_method", withdrawMethods));
        b.route("withdraw", call -> {
            String amount = call.get("amount");
            if (call.member == null || !withdrawMethods.toString().contains(JSONObject.quote(call.get("withdraw_method")))) {
                return Backend.reply(false, call.member == null ? "Invalid user" : "Select a withdraw method");
            }
            if (amount == null || !amount.matches(AMOUNT) || new BigDecimal(amount).signum() == 0) {
                return Backend.reply(false, "Enter an amount");
            }
            synchronized (call.member) {
                if (balance(call.member).compareTo(new BigDecimal(amount)) < 0) {
                    return Backend.reply(false, "Insufficient balance");
                }
                credit(call.member, new BigDecimal(amount).negate());
            }
            return Backend.reply(true, "Withdraw request sent");
        });
    }

    public static BigDecimal balance(Map<String, Object> member) {
        return new BigDecimal(String.valueOf(member.getOrDefault("wallet_balance", "0")));
    }

    public static void credit(Map<String, Object> member, BigDecimal amount) {
        synchronized (member) {
            member.put("wallet_balance", balance(member).add(amount).toPlainString());
        }
    }

    // A pending deposit of the member, paid: its amount goes to the wallet.
    private static JSONObject pay(Backend.Call call, String orderId) {
        Map<String, String> deposit = orderId == null ? null : deposits.get(orderId);
        if (call.member == null || deposit == null || !deposit.get("member_id").equals(call.member.get("member_id"))
                || !deposit.replace("status", "pending", "paid")) {
            return Backend.reply(false, "Transaction not found");
        }
        credit(call.member, new BigDecimal(deposit.get("amount")));
        return Backend.reply(true, "Money added successfully");
    }

    // Puts a pending deposit of the member in review with its screenshot; returns why not, or null.
    private static String review(Backend b, Map<String, Object> member, Backend.Call call) {
        Map<String, String> deposit = deposits.get(String.valueOf(call.get("order_id")));
        byte[] screenshot = call.files.get("screenshot");
        if (member == null || deposit == null || !deposit.get("member_id").equals(member.get("member_id"))) {
            return "Order not found";
        }
        if (screenshot == null || !deposit.replace("status", "pending", "review")) {
            return screenshot == null ? "Screenshot missing" : "Order not found";
        }
        b.uploads.put(call.fileNames.get("screenshot"), screenshot);
        deposit.put("screenshot", call.fileNames.get("screenshot"));
        return null;
    }
}
