/*
 * Response whose data field holds slide categories, returned by getAllSildeData.
 */
package com.quadatec.models;

public class AppSlideCategoriesResponse extends BaseBean {

    private AllSildeData data;

    public AllSildeData getAllSildeData() {
        return data;
    }
}
