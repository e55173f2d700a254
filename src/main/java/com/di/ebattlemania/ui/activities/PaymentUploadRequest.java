/*
 * Builds a multipart/form-data POST by hand. getBody writes each field as a part opened by a
 * boundary line, then the file bytes, then the closing boundary, reading the
 * OfflinePaymentActivity's fields only when Volley asks for the body. getHeaders adds the member's
 * bearer token and the saved locale, while the content type carries the same boundary so the
 * server can split the parts. parseNetworkResponse passes the raw reply through unparsed, and
 * deliverResponse hands it to listener. Failures reach errorListener through the Request
 * superclass. orderId, amount, selectedFileUri and screenshotFileName must be set before the
 * request is queued.
 */
package com.di.ebattlemania.ui.activities;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.di.ebattlemania.utils.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Multipart POST of the chosen payment screenshot (part "screenshot", named screenshotFileName)
 * with the order_id and amount fields. The raw reply is handed to the listener.
 */
public final class PaymentUploadRequest extends Request<NetworkResponse> {
    /**
     * The boundary is fixed once per request so the Content-Type header and every part separator
     * carry the same value.
     */
    private final String boundary = "upload-" + System.currentTimeMillis();
    public final OfflinePaymentActivity activity;
    public final PaymentUploadListener listener;

    public PaymentUploadRequest(OfflinePaymentActivity activity, String url, PaymentUploadListener listener, PaymentUploadListener errorListener) {
        super(Method.POST, url, errorListener);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + activity.userLocalStore.getLoggedInUser().getMemberApiToken());
        headers.put("x-localization", LocaleHelper.getPersist(activity));
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Each text part is a separator line, a Content-Disposition header, a blank line, and
            // then the value followed by CRLF.
            writeText(body, "Content-Disposition: form-data; name=\"order_id\"\r\n\r\n" + activity.orderId + "\r\n");
            writeText(body, "Content-Disposition: form-data; name=\"amount\"\r\n\r\n" + activity.amount + "\r\n");
            // The MIME type comes from the content resolver; when it has none, the part falls back
            // to application/octet-stream.
            String type = activity.getContentResolver().getType(activity.selectedFileUri);
            writeText(body, "Content-Disposition: form-data; name=\"screenshot\"; filename=\"" + activity.screenshotFileName + "\"\r\n"
                    + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
            body.write(activity.getBytes(activity.selectedFileUri));
            // The closing separator ends in two extra dashes, which marks the end of the multipart
            // body.
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return body.toByteArray();
        } catch (IOException e) {
            // Reaches the error listener, which shows "Upload failed".
            throw new AuthFailureError("Failed to read file", e);
        }
    }

    private void writeText(ByteArrayOutputStream body, String part) throws IOException {
        // Multipart separators prefix "--" to the boundary, so a boundary of upload-42 gives the
        // line --upload-42.
        body.write(("--" + boundary + "\r\n" + part).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The body is not interpreted here; only the cache headers are parsed for Volley.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }
}
