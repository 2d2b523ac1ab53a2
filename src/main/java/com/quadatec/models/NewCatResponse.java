/*
 * Category listing response holding an image, an int offset and a list of CatItem.
 */
package com.quadatec.models;

import java.util.List;

public class NewCatResponse extends BaseBean {

    private String image;
    private int offset;
    private List<CatItem>data;


    public String getImage() {
        return image;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * The list is stored in the field named data but exposed as getCat.
     */
    public List<CatItem> getCat() {
        return data;
    }
}
