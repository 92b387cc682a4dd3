/*
 * Retrofit lookup of a product by barcode, where the barcode forms the requested JSON file name.
 */
package com.GarreLix.FilQurba.Utility;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BarcodeApi {
    @GET("{barcode}.json")
    Call<BarcodeResponse> getProductByBarcode(@Path("barcode") String barcode);
}
