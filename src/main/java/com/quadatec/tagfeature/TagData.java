/*
 * Serializable holder for one tag. It keeps title, shop text and price as strings, plus x and y
 * coordinates that stay null until their setters run.
 */
package com.quadatec.tagfeature;

import java.io.Serializable;

public class TagData  implements Serializable{
    /**
     * Boxed Doubles, so unboxing an unset coordinate to a double throws NullPointerException.
     */
    private Double y_co_ord;
    private Double x_co_ord;
    private String title;
    private String price;
    private String shop_it;

    public String getShop_it() {
        return shop_it;
    }

    public void setShop_it(String shop_it) {
        this.shop_it = shop_it;
    }

    public Double getY_co_ord() {
        return y_co_ord;
    }

    public void setY_co_ord(Double y_co_ord) {
        this.y_co_ord = y_co_ord;
    }

    public Double getX_co_ord() {
        return x_co_ord;
    }

    public void setX_co_ord(Double x_co_ord) {
        this.x_co_ord = x_co_ord;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
