// Stand-in for Paystack's PaystackApiFactory: builds the Retrofit client of the Paystack API.
package co.paystack.android.mobilemoney.data.api;

import co.paystack.android.api.service.PaystackApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PaystackApiFactory {
    /** Tests may point this at a local server; it must end in "/". */
    public static volatile String baseUrl = "https://api.paystack.co/";

    private PaystackApiFactory() {
    }

    public static PaystackApiService createRetrofitService() {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(PaystackApiService.class);
    }
}
