/*
 * Holds one list item's title, image and two texts, set once in the constructor. ItemsAdapter
 * reads them to show the row and to fill the details intent.
 */
package com.gardemex.injector.helper;

/**
 * One item of "act_3_data" in the remote config.
 */
public class ItemsModel {

    private final String title, image, text, text2;

    public ItemsModel(String title, String image, String text, String text2) {
        this.title = title;
        this.image = image;
        this.text = text;
        this.text2 = text2;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }
}
