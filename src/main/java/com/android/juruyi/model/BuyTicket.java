/*
 * Describes one ticket usable at purchase: its type, face value, name, end date, use code and a
 * use-limit string. Plain getters and setters sit over the public fields.
 */
package com.android.juruyi.model;

public class BuyTicket {
    public String ticketType;

    /**
     * A float holds face values only approximately, so 0.1f, for instance, is stored as a nearby
     * binary fraction and sums can drift slightly.
     */
    public float value;

    public String ticketName;

    public String endDate;

    public String useCode;
    
    public String useLimit;

    public String getUseLimit() {
		return useLimit;
	}

	public void setUseLimit(String useLimit) {
		this.useLimit = useLimit;
	}

	/**
	 * The parameter uselimit, with a lower-case l, fills useLimit. Arguments follow the field
	 * order, so a call needs all six in that sequence.
	 */
	public BuyTicket(String ticketType, float value, String ticketName, String endDate, String useCode,String uselimit){
        this.ticketType = ticketType;
        this.value = value;
        this.ticketName = ticketName;
        this.endDate = endDate;
        this.useCode = useCode;
        this.useLimit =uselimit;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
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

    public String getUseCode() {
        return useCode;
    }

    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

}
