/*
 * Response carrying one SliderData payload plus the inherited status and message.
 */
package com.quadatec.models;

public class AppSliderResponse extends BaseBean {

    private SliderData data;


    public SliderData getData() {
        return data;
    }
}
