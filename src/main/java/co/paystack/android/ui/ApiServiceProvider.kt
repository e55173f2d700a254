/*
 * Supplies a PaystackApiService from PaystackApiFactory.createRetrofitService each time it is
 * invoked, fitting any no-argument factory slot.
 */
package co.paystack.android.ui

import co.paystack.android.api.service.PaystackApiService
import co.paystack.android.mobilemoney.data.api.PaystackApiFactory

/**
 * Provides the default Paystack API service.
 */
object ApiServiceProvider : () -> PaystackApiService {
    override fun invoke(): PaystackApiService {
        return PaystackApiFactory.createRetrofitService()
    }
}
