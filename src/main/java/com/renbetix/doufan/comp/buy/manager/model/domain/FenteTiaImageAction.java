/*
 * Image share action mapped from JSON, holding image URLs and a title. getImageSelectors turns the
 * URLs into selectable items for a picker.
 */
package com.renbetix.doufan.comp.buy.manager.model.domain;

import app.common.CommonUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FenteTiaImageAction implements Serializable {

    @SerializedName("images")
    public List<String> images;

    @SerializedName("title")
    public String title;

    /**
     * Valid only when the image list is non-null and non-empty.
     */
    public boolean isValid() {
        return !CommonUtils.isCollectionEmpty((Collection<?>) images);
    }

    public List<String> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds new selectors on every call, each unselected, so selection state is not kept between
     * calls; null or empty images give an empty list, never null.
     */
    public List<ImageSelector> getImageSelectors() {
        List<ImageSelector> selectors = new ArrayList<>();
        if(CommonUtils.isCollectionEmpty((Collection<?>) images)) {
            return selectors;
        }

        for(int i = 0; i < images.size(); i++) {
            ImageSelector selector = new ImageSelector();
            selector.url = images.get(i);
            selectors.add(selector);
        }

        return selectors;
    }

    /**
     * Pairs one URL with a selection flag that starts as false.
     */
    public static class ImageSelector {
        public boolean selected;
        public  String url;
    }
}
