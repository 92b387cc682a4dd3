/*
 * Holds one card's image URL, which CardAdapter loads and shows in popups.
 */
package com.GarreLix.FilQurba.Utility;

class CardItem {
    private String imageUrl;

    public CardItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
