/*
 * Holds one voucher: its type, integer face value, name, end date and an expire flag, with
 * accessors for every field except expire.
 */
package com.android.juruyi.model;

public class VoucherModel {

    public String ticketType;

    /**
     * This is an int here, unlike the float value in BuyTicket.
     */
    public int value;

    public String ticketName;

    public String endDate;

    /**
     * Stored as a boxed Boolean, so it may be null. It has no getter or setter, so it is read and
     * written only through the public field.
     */
    public Boolean expire;

    public VoucherModel(String ticketType, int value, String ticketName, String endDate, Boolean expire){
        this.ticketType = ticketType;
        this.value = value;
        this.ticketName = ticketName;
        this.endDate = endDate;
        this.expire = expire;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

}
