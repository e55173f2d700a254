/*
 * Offline top-up screen that shows up to two payment methods taken from Intent extras. For each
 * one the user can copy the account number or download a QR image through DownloadManager. The
 * user then picks an image or PDF as proof of payment and uploads it with the order id and amount
 * as a multipart Retrofit call. The upload button checks the storage permission first (request
 * code 1), then opens a picker (request code 23). onActivityResult stores the picked Uri and a
 * timestamped filename, and submit reads those bytes through getBytes. Both the back button and a
 * successful upload return to MainActivity with status extras and finish this screen.
 */
package com.di.ebattlemania.ui.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.di.ebattlemania.R;
import com.di.ebattlemania.models.ResponsePojo;
import com.di.ebattlemania.utils.AnalyticsUtil;
import com.di.ebattlemania.utils.LoadingDialog;
import com.di.ebattlemania.utils.LocaleHelper;
import com.di.ebattlemania.utils.OfflinePaymentInterface;
import com.di.ebattlemania.utils.URLImageParser;
import com.di.ebattlemania.utils.UserLocalStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OfflinePaymentActivity extends AppCompatActivity {

    /**
     * Given the value 0 in the static block below.
     */
    public static final int INIT_MARKER;

    public LinearLayout cardPayment1;
    public TextView paymentName1View, accountNumber1View, accountHolder1View;
    public ImageView copyButton1;
    public Button downloadQrButton1;

    public LinearLayout cardPayment2;
    public TextView paymentName2View, accountNumber2View, accountHolder2View;
    public ImageView  copyButton2;
    public Button downloadQrButton2;

    public LinearLayout uploadScreenshotLayout;
    public ImageView screenshotPreview;
    public Button submitPaymentButton;

    /**
     * Payment method details come from Intent extras in onCreate. An empty name hides that
     * method's whole card.
     */
    public String paymentName1, qrImage1, accountNumber1, accountHolder1;
    public String paymentName2, qrImage2, accountNumber2, accountHolder2;
    /**
     * Sent as plain multipart text parts alongside the screenshot on submit.
     */
    public String orderId, amount;

    /**
     * Set only by onActivityResult. Submit refuses to send while it is null.
     */
    public Uri selectedFileUri;
    /**
     * Starts empty and is replaced by a name like screenshot_<millis>.pdf or .jpg when a file is
     * picked. It is used as the multipart filename.
     */
    public String screenshotFileName = "";
    /**
     * Taken from the locale-adjusted context, so every getString call follows the saved language,
     * including the API base URL.
     */
    public Resources resources;
    public LoadingDialog loadingDialog;
    public UserLocalStore userLocalStore;

    public TextView paymentDescView;

    static {
        INIT_MARKER = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();
            } else {
                Toast.makeText(this, "Storage Permission DENIED", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock orientation to portrait for this activity
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_offline_payment);
        AnalyticsUtil.initialize(FirebaseAnalytics.getInstance(getApplicationContext()));
        AnalyticsUtil.recordScreenView(this);
        // setLocale returns a context configured for the saved language, and the activity reads
        // all its strings through that context's resources.
        Context context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);

        TextView title = (TextView) findViewById(R.id.payment_desctitleid);
        title.setText(resources.getString(R.string.payment_desc));

        // Back button on top bar - returns to MainActivity with the add money popup
        ImageView backButton = findViewById(R.id.backfromoffline);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving early still reports the order as in review, so MainActivity reopens its
                // add-money flow with that message.
                Intent mainActivity = new Intent(OfflinePaymentActivity.this, MainActivity.class);
                mainActivity.putExtra("backbutton", "add_money");

                // Pass payment status as in_review
                mainActivity.putExtra("paystatus", "order_placed_in_review");

                mainActivity.putExtra("messagepayment", "Your payment is under review, check after some time ");
                startActivity(mainActivity);
                finish();
            }
        });
        cardPayment1 = findViewById(R.id.card_payment_1);
        paymentName1View = findViewById(R.id.payment_name_1);
        accountNumber1View = findViewById(R.id.tv_account_number_1);
        accountHolder1View = findViewById(R.id.tv_account_holder_1);
        copyButton1 = findViewById(R.id.btn_copy_1);
        downloadQrButton1 = findViewById(R.id.btn_download_qr_1);

        cardPayment2 = findViewById(R.id.card_payment_2);
        paymentName2View = findViewById(R.id.payment_name_2);
        accountNumber2View = findViewById(R.id.tv_account_number_2);
        accountHolder2View = findViewById(R.id.tv_account_holder_2);
        copyButton2 = findViewById(R.id.btn_copy_2);
        downloadQrButton2 = findViewById(R.id.btn_download_qr_2);

        uploadScreenshotLayout =  (LinearLayout) findViewById(R.id.btn_upload_screenshot);
        screenshotPreview = findViewById(R.id.img_screenshot_preview);
        submitPaymentButton = findViewById(R.id.btn_submit_payment);
        screenshotPreview.setOnClickListener(new OfflinePaymentClickListener(this, 5));
        findViewById(R.id.btn_upload_payment).setOnClickListener(new OfflinePaymentClickListener(this, 6));
        findViewById(R.id.btn_other_method).setOnClickListener(new OfflinePaymentClickListener(this, 0));


        Intent intent = getIntent();
        String paymentInstructions = intent.getStringExtra("paymentdesc");
        paymentDescView = findViewById(R.id.payment_desc);
        Log.d("paydesc",paymentInstructions);
        // URLImageParser acts as the image getter, so img tags in the HTML load into this
        // TextView. LinkMovementMethod and setClickable make anchors tappable.
        paymentDescView.setText(Html.fromHtml(paymentInstructions, new URLImageParser(paymentDescView, this), null));
        paymentDescView.setClickable(true);
        paymentDescView.setMovementMethod(LinkMovementMethod.getInstance());

        // Extract data from Intent for Payment method 1
        paymentName1 = intent.getStringExtra("payment_name_1");
        qrImage1 = intent.getStringExtra("qr_image_1");
        accountNumber1 = intent.getStringExtra("account_number_1");
        accountHolder1 = intent.getStringExtra("account_holder_1");
        // Extract data from Intent for Payment method 2
        paymentName2 = intent.getStringExtra("payment_name_2");
        qrImage2 = intent.getStringExtra("qr_image_2");
        accountNumber2 = intent.getStringExtra("account_number_2");
        accountHolder2 = intent.getStringExtra("account_holder_2");


        orderId = intent.getStringExtra("order_id");
        amount = intent.getStringExtra("amount");

        // For example, with a name set, an empty account number and a null holder, the card shows
        // the name, "N/A" and "Name: N/A".
        if (!TextUtils.isEmpty(paymentName1)) { // Checks if the paymentName1 string is not null and not empty
            // Show the first payment method card
            cardPayment1.setVisibility(View.VISIBLE);
            paymentName1View.setText(paymentName1); // Set the payment method name
            accountNumber1View.setText(TextUtils.isEmpty(accountNumber1) ? "N/A" : accountNumber1);
            accountHolder1View.setText("Name: " + (TextUtils.isEmpty(accountHolder1) ? "N/A" : accountHolder1));

            // The QR button appears only when an image path was passed. Otherwise it is removed
            // from the layout with GONE.
            if (!TextUtils.isEmpty(qrImage1)) {
                downloadQrButton1.setVisibility(View.VISIBLE);
                downloadQrButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadQrCode(qrImage1);
                    }
                });
            } else {
                downloadQrButton1.setVisibility(View.GONE);
            }

            copyButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the raw extra, not the text shown in the view, so the "N/A"
                    // placeholder is never copied.
                    copyToClipboard(accountNumber1); // only account number
                }
            });


        } else {
            cardPayment1.setVisibility(View.GONE);
        }

        // Check if paymentName2 is not null or empty
        if (!TextUtils.isEmpty(paymentName2)) {
            // Show the second payment method card
            cardPayment2.setVisibility(View.VISIBLE);
            paymentName2View.setText(paymentName2);
            // Same fallbacks as the first card: empty or null values show "N/A".
            accountNumber2View.setText(TextUtils.isEmpty(accountNumber2) ? "N/A" : accountNumber2);
            accountHolder2View.setText("Name: " + (TextUtils.isEmpty(accountHolder2) ? "N/A" : accountHolder2));

            // Check if qrImage2 is available
            if (!TextUtils.isEmpty(qrImage2)) {
                downloadQrButton2.setVisibility(View.VISIBLE);
                // Handling QR code download for payment method 2
                downloadQrButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadQrCode(qrImage2);
                    }
                });
            } else {
                downloadQrButton2.setVisibility(View.GONE);
            }

            // Set listeners for copy buttons for payment method 2
            copyButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(accountNumber2); // only account number
                }
            });


        } else {
            cardPayment2.setVisibility(View.GONE);
        }

        uploadScreenshotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runtime permission checks exist only from Marshmallow on. On older versions the
                // picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Returns here and lets onRequestPermissionsResult open the picker once
                        // the user answers.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        return;
                    }
                }

                openFilePicker();
            }
        });

        // Submit Payment button
        submitPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A file must have been picked first. Otherwise only a reminder toast is shown and
                // nothing is sent.
                if (selectedFileUri != null) {
                    loadingDialog.show();

                    // A new Retrofit client is built on every tap, with the localized api string
                    // as its base URL.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(resources.getString(R.string.api))
                            .addConverterFactory(GsonConverterFactory.create())
                            .callbackExecutor(getMainExecutor()) // replies on the main thread on any host
                            .build();

                    OfflinePaymentInterface apiService = retrofit.create(OfflinePaymentInterface.class);

                    retrofit2.Call<ResponsePojo> call = null;
                    // The user id is sent as a separate argument, while order id, amount and file
                    // travel as multipart parts.
                    String userId = String.valueOf(userLocalStore.getLoggedInUser().getId());

                    try {
                        // Create RequestBody instances
                        RequestBody requestOrderId = RequestBody.create(MediaType.parse("multipart/form-data"), orderId);
                        RequestBody requestAmount = RequestBody.create(MediaType.parse("multipart/form-data"), amount);
                        // Prepare the screenshot file part
                        MediaType mediaType = MediaType.parse("file");
                        // getBytes loads the whole picked file into memory before it is wrapped as
                        // the body.
                        RequestBody reqFile = RequestBody.create(mediaType, getBytes(selectedFileUri));
                        // The file goes under the form field "screenshot", with the name chosen
                        // when the file was picked.
                        MultipartBody.Part screenshot = MultipartBody.Part.createFormData("screenshot", screenshotFileName, reqFile);

                        // Make the API call using Retrofit
                        call = apiService.offlineAmountAdd(userId, requestOrderId, requestAmount, screenshot);
                    } catch (IOException e) {
                        // If the file cannot be read, the loading dialog is closed and the method
                        // returns before anything is enqueued.
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(OfflinePaymentActivity.this, "Failed to read file", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Enqueue the call for asynchronous execution
                    call.enqueue(new retrofit2.Callback<ResponsePojo>() {
                        @Override
                        public void onResponse(@NonNull retrofit2.Call<ResponsePojo> call, @NonNull Response<ResponsePojo> response) {
                            loadingDialog.dismiss();
                            // Needs both an HTTP success code and a parsed body. After that, the
                            // body's status string must equal "success".
                            if (response.isSuccessful() && response.body() != null) {
                                ResponsePojo data = response.body();

                                if (data.getStatus().equals("success")) {
                                    Log.e("success", data.getMessage());

                                    // Return to MainActivity and show the top-up popup there
                                    Intent mainActivity = new Intent(OfflinePaymentActivity.this, MainActivity.class);
                                    // Hands MainActivity the add_money flag, a success status and
                                    // the server's message. finish removes this screen from the
                                    // back stack.
                                    mainActivity.putExtra("backbutton", "add_money");
                                    mainActivity.putExtra("paystatus", "add_money_success");
                                    mainActivity.putExtra("messagepayment", data.getMessage());
                                    startActivity(mainActivity);
                                    finish();

                                } else {
                                    Log.e("AddMoneyStatusActivity", "Payment Was Not Successful: " + data.getMessage());
                                    // The user stays on this screen with the same file selected
                                    // and can submit again.
                                    Toast.makeText(OfflinePaymentActivity.this, "Payment Was Not Successful", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        // An error body is read as JSON. A "data" value of
                                        // "Invalid user" gets its own toast, and any other
                                        // content, or a body that fails to parse, gets the generic
                                        // message. When there is no error body, no toast is shown.
                                        String errorString = response.errorBody().string();
                                        JSONObject errorJson = new JSONObject(errorString);

                                        if (errorJson.has("data") && errorJson.getString("data").equals("Invalid user")) {
                                            Toast.makeText(OfflinePaymentActivity.this, "Please try again if issue continues then contact us", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(OfflinePaymentActivity.this, "Problem in transaction", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (IOException | JSONException e) {
                                    Toast.makeText(OfflinePaymentActivity.this, "Problem in transaction", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull retrofit2.Call<ResponsePojo> call, @NonNull Throwable t) {
                            // Covers network errors and failures to convert the response. The
                            // selected file is kept for a retry.
                            loadingDialog.dismiss();
                            Toast.makeText(OfflinePaymentActivity.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(OfflinePaymentActivity.this, "Please Upload The Screenshot", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // An implicit broadcast with action "reload" and no extras, sent once each time onCreate
        // runs.
        Intent reloadHomeIntent = new Intent();
        reloadHomeIntent.setAction("reload");
        sendBroadcast(reloadHomeIntent);
    }



    // Method to copy to clipboard
    private void copyToClipboard(String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip labelled "Copied Text". It replaces whatever was on the clipboard
        // before.
        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    // Method to download QR code
    public final void downloadQrCode(String qrCodeUrl) {
        // Removes every "api/" from the API string to get the site root. For example, "X/api/"
        // gives "X/", so the QR path "q.png" becomes "X/uploads/q.png".
        String BASE_URL = resources.getString(R.string.api).replace("api/", "");
        String fullUrl = BASE_URL + "uploads/" + qrCodeUrl;

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(fullUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The notification shows while the download runs and stays after it finishes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved in the public Downloads folder as qr_<millis>.jpg, so repeated taps produce
        // separate files.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "qr_" + System.currentTimeMillis() + ".jpg");
        downloadManager.enqueue(request);
        Toast.makeText(this, "Downloading QR Code...", Toast.LENGTH_SHORT).show();
    }

    // Method to open the file picker to choose a screenshot
    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // Set type to all files
        String[] mimeTypes = {"image/*", "application/pdf"}; // Allow both images and PDFs
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, 23); // Start activity with a request code of 23
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores other request codes, a cancelled picker and a result with no Uri, so an earlier
        // selection stays in place.
        if (requestCode == 23 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedFileUri = data.getData();
            // Only an exact "application/pdf" type takes the PDF branch. A null type is handled as
            // an image.
            String mimeType = getContentResolver().getType(selectedFileUri);

            if (mimeType != null && mimeType.equals("application/pdf")) {
                screenshotFileName = "screenshot_" + System.currentTimeMillis() + ".pdf";
                // Handle PDF file
                screenshotPreview.setImageResource(R.drawable.ic_content_copy); // Stand-in icon for PDF files
                screenshotPreview.setBackgroundResource(android.R.drawable.ic_menu_agenda); // Generic icon for non-image files
            } else {
                screenshotFileName = "screenshot_" + System.currentTimeMillis() + ".jpg";
                // Handle image file
                try {
                    // If decoding fails, only the stack trace is printed. The Uri and filename are
                    // already set, so submit still sends the file.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedFileUri);
                    screenshotPreview.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs for both branches, swapping the upload placeholder for the preview.
            screenshotPreview.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_upload_placeholder).setVisibility(View.GONE); // Hide the placeholder layout
        }
    }



    // Helper method to convert URI to byte array
    public byte[] getBytes(Uri uri) throws IOException {
        // try-with-resources closes the stream even when a read throws. Bytes are copied in chunks
        // of up to 1024 until read returns -1. For example, a 2500-byte file usually takes reads
        // of 1024, 1024 and 452 bytes.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        }
    }
}
