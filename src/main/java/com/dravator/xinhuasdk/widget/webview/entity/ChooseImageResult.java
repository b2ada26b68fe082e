/*
 * Bean the app fills with picked picture references as strings through the setter.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

import java.util.List;

/**
 * Pictures picked for the page.
 */
public class ChooseImageResult {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
