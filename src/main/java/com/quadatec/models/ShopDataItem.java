package com.quadatec.models;

/**
 * Element of ShopCategoriesBean. No field of it is read by the app.
 */
public class ShopDataItem {
}
