/*
 * Two slide lists, one read from "men" and one from "women", matched to JSON by field name.
 */
package com.quadatec.models;

import java.util.List;

public class SliderData {

    private List<SlideItem> men;

    private List<SlideItem> women;

    public List<SlideItem> getMen() {
        return men;
    }

    public List<SlideItem> getWomen() {
        return women;
    }
}
