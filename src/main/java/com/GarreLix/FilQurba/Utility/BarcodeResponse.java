/*
 * Holds the product JSON object from a barcode lookup and exposes it read-only.
 */
package com.GarreLix.FilQurba.Utility;

import org.json.JSONObject;

public class BarcodeResponse {
    private JSONObject product;

    public JSONObject getProduct() {
        return product;
    }
}
