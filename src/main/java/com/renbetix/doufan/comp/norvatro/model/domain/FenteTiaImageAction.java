/*
 * Holds the image share section read from JSON: a list of image URLs and a title.
 * getImageSelectors turns the URLs into a fresh list of ImageSelector entries, one per URL in the
 * same order. Selection state therefore lives in the returned list, not in this object.
 */
package com.renbetix.doufan.comp.norvatro.model.domain;

import com.common.util.ViewUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FenteTiaImageAction implements Serializable {
    public static class ImageSelector {
        public String imageUrl;
        /**
         * Starts false, because getImageSelectors never sets it.
         */
        public boolean selected;
    }

    @SerializedName("images") public List<String> images;
    @SerializedName("title") public String title;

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
     * Valid only when the list has at least one URL; the title is not checked.
     */
    public boolean isValid() {
        return !ViewUtils.isEmpty(images);
    }

    /**
     * A null or empty list gives an empty list, never null. Duplicate URLs each get their own
     * entry, so ["a", "a"] yields two unselected selectors.
     */
    public List<ImageSelector> getImageSelectors() {
        List<ImageSelector> imageSelectors = new ArrayList<>();

        if (ViewUtils.isEmpty(images)) {
            return imageSelectors;
        }

        for (int i = 0; i < images.size(); i++) {
            ImageSelector imageSelector = new ImageSelector();
            imageSelector.imageUrl = images.get(i);
            imageSelectors.add(imageSelector);
        }

        return imageSelectors;
    }
}
