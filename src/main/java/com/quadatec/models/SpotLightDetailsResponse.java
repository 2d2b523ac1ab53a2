/*
 * Wraps one Itemdata, read from "data", with the BaseBean response fields.
 */
package com.quadatec.models;

public class SpotLightDetailsResponse extends BaseBean {

    private Itemdata data;

    public Itemdata getItemdata() {
        return this.data;
    }
}
