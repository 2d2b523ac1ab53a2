/*
 * Read-only spotlight detail record. With no annotations, a JSON binder must match the snake_case
 * field names exactly, and the getters expose them under camelCase names. There are no setters or
 * constructors, so values arrive only through deserialization or reflection.
 */
package com.quadatec.models;

public class Itemdata {

    private String author_name;
    private String image;
    private String spotlight_id;
    private String sub_title;
    private String cover_image;
    private String video;
    private String title;
    private String spotlight;
    /**
     * date stays a raw string; nothing here parses it.
     */
    private String date;



    public String getAuthorName() {
        return this.author_name;
    }

    public String getImage() {
        return this.image;
    }


    public String getSpotlightId() {
        return this.spotlight_id;
    }

    public String getSubTitle() {
        return this.sub_title;
    }

    public String getCoverImage() {
        return this.cover_image;
    }

    public String getVideo() {
        return this.video;
    }
    public String getTitle() {
        return this.title;
    }

    public String getSpotlight() {
        return this.spotlight;
    }

    public String getDate() {
        return this.date;
    }
}
