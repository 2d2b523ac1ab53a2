/*
 * Slide entry with an image, name, url, screen and category and designer ids, all bound by field
 * name; screen is the only value with a setter.
 */
package com.quadatec.models;

public class SlideItem {
    private String image;
    private String name;
    private String url;
    /**
     * screen is a free string, and no fixed set of values is enforced here.
     */
    private String screen;
    private String category_id;
    private String designer_id;

    public String getImage() {
        return image;
    }

    public String getCategoryId() {
        return category_id;
    }

    public String getDesignerId() {
        return designer_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
