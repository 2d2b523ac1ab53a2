/*
 * Vote result response holding pass and fash counts, alongside the status and message inherited
 * from BaseBean.
 */
package com.quadatec.models;

public class AddVoteResponse extends BaseBean {

    private int pass_count;

    private int fash_count;


    public int getFashCount() {
        return fash_count;
    }

    public int getPassCount() {
        return pass_count;
    }

    public void setPass_count(int pass_count) {
        this.pass_count = pass_count;
    }

    public void setFash_count(int fash_count) {
        this.fash_count = fash_count;
    }
}
