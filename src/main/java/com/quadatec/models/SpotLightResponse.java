/*
 * Spotlight response holding a list of SpotLightItems from "data" and an int offset that reads 0
 * when absent.
 */
package com.quadatec.models;

import com.quadatec.models.userprofile.SpotLightItems;

import java.util.List;

public class SpotLightResponse extends BaseBean {

    private int offset;

    private List<SpotLightItems>data;


    public List<SpotLightItems> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }
}
