package com.GarreLix.FilQurba.Utility;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit URL-encodes the barcode into the path, which is resolved against the caller's base URL.
 */
public interface OpenFoodFactsApi {
    @GET("api/v0/product/{barcode}.json") // This endpoint is specific to barcode lookup
    Call<Product> getProductByBarcode(@Path("barcode") String barcode);
}
