// Stand-in for Paystack's PaystackApiService: the address-verification states endpoint, through Retrofit.
package co.paystack.android.api.service

import co.paystack.android.model.AvsState
import retrofit2.http.GET
import retrofit2.http.Query

interface PaystackApiService {
    @GET("address_verification/states")
    suspend fun getAddressVerificationStates(@Query("country") country: String): List<AvsState>
}
