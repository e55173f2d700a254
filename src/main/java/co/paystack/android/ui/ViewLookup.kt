/*
 * Finds one view of AddressVerificationActivity by an integer kind and returns it as Any?, so
 * callers must cast to the expected widget type.
 */
package co.paystack.android.ui

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import co.paystack.android.R

/**
 * Looks up one of the address verification views, chosen by kind.
 */
class ViewLookup(
    private val activity: AddressVerificationActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Kinds 0 to 8 map to fixed views; any other value, including negatives, falls through to
     * tvError. findViewById yields null when the id is absent from the current layout.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.findViewById<ScrollView>(R.id.avsForm)
        1 -> activity.findViewById<Button>(R.id.btnConfirm)
        2 -> activity.findViewById<Button>(R.id.btnRetry)
        3 -> activity.findViewById<LinearLayout>(R.id.errorContainer)
        4 -> activity.findViewById<EditText>(R.id.etCity)
        5 -> activity.findViewById<EditText>(R.id.etState)
        6 -> activity.findViewById<EditText>(R.id.etStreet)
        7 -> activity.findViewById<EditText>(R.id.etZipCode)
        8 -> activity.findViewById<ProgressBar>(R.id.pbLoadingStates)
        else -> activity.findViewById<TextView>(R.id.tvError)
    }
}
