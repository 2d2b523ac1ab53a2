/*
 * Plain data holder for one spotlight entry with video, image, cover image, titles, author and
 * date strings. The fields carry no serialization annotations, and the getters expose them under
 * camel-case names: getSpotlightId returns spotlight_id and getSubTitle returns sub_title.
 */
package com.quadatec.models.userprofile;

public class SpotLightItems {

    private String spotlight;

    private String spotlight_id;

    private String video;

    private String image;

    private String sub_title;

    private String author_name;

    private String date;

    private String title;

    private String coverImage;

    public String getAuthorName() {
        return author_name;
    }

    public String getImage() {
        return image;
    }

    public String getSpotlightId() {
        return spotlight_id;
    }

    public String getSubTitle() {
        return sub_title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getSpotlight() {
        return spotlight;
    }

    public String getDate() {
        return date;
    }

    /**
     * Date is the only field with a setter, so it is the only value a caller can change through
     * this class's methods.
     */
    public void setDate(String date) {
        this.date = date;
    }

}
