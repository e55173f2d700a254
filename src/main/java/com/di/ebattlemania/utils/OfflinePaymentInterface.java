package com.di.ebattlemania.utils;

import com.di.ebattlemania.models.ResponsePojo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface OfflinePaymentInterface {

    /**
     * Sends an offline payment's order id, amount and screenshot for the member in the path.
     */
    @Multipart
    @POST("offline_payment/{user_id}")
    Call<ResponsePojo> offlineAmountAdd(@Path("user_id") String userId, @Part("order_id") RequestBody orderId, @Part("amount") RequestBody amount, @Part MultipartBody.Part screenshot);
}
