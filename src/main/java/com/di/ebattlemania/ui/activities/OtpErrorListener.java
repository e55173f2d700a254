package com.di.ebattlemania.ui.activities;

import android.widget.Toast;

import androidx.recyclerview.widget.i_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * OtpVerifyActivity's error and completion callbacks. Kind 3 is the completion of
 * signInWithCredential, after the phone was verified automatically or by the entered code: then the
 * backend is asked for the member of that number.
 */
public final class OtpErrorListener implements Response.ErrorListener, OnCompleteListener {
    public final OtpVerifyActivity activity;
    public final int kind;

    public OtpErrorListener(OtpVerifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.loadingDialog.dismiss();
        i_2.s(volleyError, new StringBuilder("error"), "**VolleyError");
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        switch (this.kind) {
            case 3:
                this.activity.loadingDialog.dismiss();
                if (!task.isSuccessful()) {
                    Toast.makeText(this.activity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    this.activity.getMember();
                }
                return;
            default:
                return;
        }
    }
}
