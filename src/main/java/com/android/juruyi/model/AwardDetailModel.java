/*
 * Holds one points record with a charge, a time, a goods flag and a score, exposed both as public
 * fields and through accessors whose names drop the my prefix.
 */
package com.android.juruyi.model;

import java.io.Serializable;

public class AwardDetailModel implements Serializable {

    public String mycharge;

    public String mydatetime;

    /**
     * Stored as a boxed Boolean, but the constructor and setGoods take a primitive, so it can only
     * be null if the public field is assigned directly. getGoods unboxes it and would then throw a
     * NullPointerException.
     */
    public Boolean mygoods;

    public String myscore;

    public AwardDetailModel(String charge, String datetime,boolean goods,String score) {

        this.mycharge = charge;
        this.mydatetime = datetime;
        this.mygoods = goods;
        this.myscore=score;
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

    public boolean getGoods() {
        return mygoods;
    }

    public void setGoods(boolean goods) {
        this.mygoods = goods;
    }

    public String getMyscore() {
        return myscore;
    }

    public void setMyscore(String myscore) {
        this.myscore = myscore;
    }
}
