/*
 * Looks up a product by barcode through a Retrofit client and reports the outcome to a single
 * registered listener. lookupProduct queues the request asynchronously and routes the reply to one
 * of three listener methods: found, not found or error. The listener field is read only when the
 * reply arrives, so a listener set after the call but before the reply still receives it.
 */
package com.GarreLix.FilQurba.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProductLookupTask {

    public interface ProductListener {
        void onProductFound(Product product);
        void onProductNotFound();
        void onError(Exception e);
    }

    private ProductListener listener;

    public void setProductListener(ProductListener listener) {
        this.listener = listener;
    }

    /**
     * A new Retrofit instance and API proxy are built on every call; nothing is kept between
     * lookups.
     */
    public void lookupProduct(String barcode) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("filqurba.openfoodfacts.url", "https://world.openfoodfacts.org/ "))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        OpenFoodFactsApi api = retrofit.create(OpenFoodFactsApi.class);
        Call<Product> call = api.getProductByBarcode(barcode);

        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // A non-2xx status, an empty body, or a product whose name is "Unknown" all count
                // as not found; only failures reported through onFailure reach onError.
                if (response.isSuccessful() && response.body() != null) {
                    Product product = response.body();
                    if (product.getProduct().getName().equals("Unknown")) {
                        if (listener != null) listener.onProductNotFound();
                    } else {
                        if (listener != null) listener.onProductFound(product);
                    }
                } else {
                    if (listener != null) listener.onProductNotFound();
                }
            }


            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                if (listener != null) listener.onError((Exception) t);
            }
        });
    }
}
