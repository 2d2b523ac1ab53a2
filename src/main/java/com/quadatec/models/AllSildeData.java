/*
 * Groups slide items into a women list and a men list, read through getters only.
 */
package com.quadatec.models;

import java.util.List;

public class AllSildeData {

    private List<SlideItem> women;

    private List<SlideItem> men;

    public List<SlideItem> getMen() {
        return men;
    }

    public List<SlideItem> getWomen() {
        return women;
    }
}
