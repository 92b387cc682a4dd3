/*
 * Models the barcode lookup response: a wrapper whose product object carries the name, brand,
 * description, quantity and front image URL. Every getter returns fallback text instead of null.
 * getProduct creates an empty details object on first access when none was parsed.
 */
package com.GarreLix.FilQurba.Utility;

public class Product {
    /**
     * With no SerializedName annotations here, this field and the snake_case fields below bind to
     * JSON keys only by their exact names.
     */
    private Product.ProductDetails product; // Singular "product" object

    public Product.ProductDetails getProduct() {
        // Created lazily so callers never get null; a missing product then reports "Unknown" for
        // its name and brand.
        if (product == null) {
            product = new Product.ProductDetails();
        }
        return product;
    }

    public static class ProductDetails {
        /**
         * The setters allow a details object to be filled by hand, without a parsed response.
         */
        private String product_name;
        private String brands;
        private String generic_name;
        private String quantity;
        private String image_front_url;

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setBrands(String brands) {
            this.brands = brands;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setGeneric_name(String generic_name) {
            this.generic_name = generic_name;
        }

        public void setImage_front_url(String image_front_url) {
            this.image_front_url = image_front_url;
        }

        public String getName() {
            return product_name != null ? product_name : "Unknown";
        }

        public String getBrand() {
            return brands != null ? brands : "Unknown";
        }

        public String getDescription() {
            return generic_name != null ? generic_name : "No description available.";
        }

        public String getQuantity() {
            return quantity != null ? quantity : "N/A";
        }

        /**
         * An empty string marks a missing image, so callers test isEmpty rather than null.
         */
        public String getImageUrl() {
            return image_front_url != null ? image_front_url : "";
        }
    }
}
