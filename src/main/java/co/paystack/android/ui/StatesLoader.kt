/*
 * Fetches the address verification states for a key through the activity's API service, then shows
 * either the form or the error container depending on whether the call threw.
 */
package co.paystack.android.ui

import android.util.Log
import android.view.View
import co.paystack.android.R

/**
 * Loads supported states and manages loading/error UI states.
 */
class StatesLoader(
    private val activity: AddressVerificationActivity,
    private val verificationKey: String
) {
    /**
     * Suspends, so it must run inside a coroutine.
     */
    suspend fun load() {
        try {
            val response = activity.paystackApiService.getAddressVerificationStates(verificationKey)
            // The states are stored before the form becomes visible.
            activity.states = response
            activity.errorContainer.visibility = View.GONE
            activity.avsForm.visibility = View.VISIBLE
            activity.pbLoadingStates.visibility = View.GONE
        } catch (throwable: Throwable) {
            Log.e("AddressVerificationActi", throwable.message, throwable)
            activity.tvError.text = activity.getString(R.string.pstk__avs_state_loading_error)
            activity.errorContainer.visibility = View.VISIBLE
            activity.avsForm.visibility = View.GONE
            // The progress bar is hidden on both the success and the failure paths.
            activity.pbLoadingStates.visibility = View.GONE
        }
    }
}
