/*
 * Handles clicks on the offline payment screen. Each button gets its own instance, and the action
 * number given to the constructor picks the branch in onClick. The branches open AddMoneyActivity,
 * download one of two QR images, copy one of two account numbers to the clipboard, check the image
 * permission before opening a file picker, or upload the chosen screenshot. All the state it reads
 * (QR images, account numbers, selected file URI, loading dialog, resources) lives on the shared
 * OfflinePaymentActivity. The picker step must therefore have set selectedFileUri before the
 * upload button does more than show a toast.
 */
package com.di.ebattlemania.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.i_2;

import com.android.volley.toolbox.Volley;
import com.di.ebattlemania.R;

public final class OfflinePaymentClickListener implements View.OnClickListener {
    public final OfflinePaymentActivity activity;
    /**
     * Fixed for each instance; the values 0 to 5 pick the cases below, and any other value means
     * upload.
     */
    public final int action;

    public OfflinePaymentClickListener(OfflinePaymentActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity.getApplicationContext(), AddMoneyActivity.class));
                break;
            case 1:
                activity.downloadQrCode(activity.qrImage1);
                break;
            case 2:
                // When the account number is null, nothing is copied and no toast is shown, so the
                // click has no effect.
                if (activity.accountNumber1 != null) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Account Number", activity.accountNumber1));
                    Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                activity.downloadQrCode(activity.qrImage2);
                break;
            case 4:
                if (activity.accountNumber2 != null) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Account Number", activity.accountNumber2));
                    Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5: {
                // Pick an image if the media/storage permission is granted, otherwise request it
                int sdk = Build.VERSION.SDK_INT;
                // On API 33 and later the check is for READ_MEDIA_IMAGES and on older versions for
                // WRITE_EXTERNAL_STORAGE; when the needed permission is not held, it is requested
                // and the picker is not opened.
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    // A result of 0 equals PackageManager.PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") == 0) {
                        activity.openFilePicker();
                    } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1);
                    } else {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    activity.openFilePicker();
                } else if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
                break;
            }
            // Reached for any action number outside 0 to 5, so the submit button is whichever
            // listener was built with such a number.
            default:
                if (activity.selectedFileUri != null) {
                    // The dialog is shown before the request is queued, so it is already visible
                    // while the upload runs.
                    activity.loadingDialog.show();
                    String url = i_2.h(
                            activity.resources,
                            R.string.api,
                            new StringBuilder(),
                            "upload_payment_screenshot");

                    // Two separate PaymentUploadListener instances are passed, one as the success
                    // listener and one as the error listener.
                    PaymentUploadRequest request = new PaymentUploadRequest(
                            activity,
                            url,
                            new PaymentUploadListener(activity),
                            new PaymentUploadListener(activity)
                    );
                    // A new Volley request queue is created on every click instead of reusing one.
                    Volley.newRequestQueue(activity).add(request);
                } else {
                    Toast.makeText(activity, "Please upload screenshot first", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
