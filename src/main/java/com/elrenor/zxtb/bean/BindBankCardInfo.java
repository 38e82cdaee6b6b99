/*
 * Holds the fields for binding a bank card: card number, idCradNum, real name, identifying and
 * phone number. Each is a String with a getter and a setter. No setter checks or converts its
 * value, so nulls and empty strings are stored exactly as given.
 */
package com.elrenor.zxtb.bean;

public class BindBankCardInfo {

    private String cardNum;
    private String idCradNum;
    private String realName;
    private String identifying;
    private String phoneNum;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getIdCradNum() {
        return idCradNum;
    }

    public void setIdCradNum(String idCradNum) {
        this.idCradNum = idCradNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


    public String getIdentifying() {
        return identifying;
    }

    public void setIdentifying(String identifying) {
        this.identifying = identifying;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
