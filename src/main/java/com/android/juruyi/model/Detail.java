/*
 * Holds one points-detail record as four strings: charge, time, goods and remaining balance. They
 * are exposed both as public fields and through accessors.
 */
package com.android.juruyi.model;

import java.io.Serializable;

public class Detail implements Serializable {

    public String mycharge;

    public String mydatetime;

    public String mygoods;

    public String myresidue;

    /**
     * The fourth argument fills myresidue, which is read back through getResidue. The accessor
     * names drop the my prefix that the fields carry.
     */
    public Detail(String charge, String datetime, String goods, String myresidue) {

        this.mycharge = charge;
        this.mydatetime = datetime;
        this.mygoods = goods;
        this.myresidue = myresidue;
    }

    public String getCharge() {
        return mycharge;
    }

    public void setCharge(String charge) {
        this.mycharge = charge;
    }

    public String getDatetime() {
        return mydatetime;
    }

    public void setDatetime(String datetime) {
        this.mydatetime = datetime;
    }

    public String getGoods() {
        return mygoods;
    }

    public void setGoods(String goods) {
        this.mygoods = goods;
    }

    public String getResidue() {
        return myresidue;
    }

    public void setResidue(String residue) {
        this.myresidue = residue;
    }
}
