/*
 * Write-only request body that Gson turns into an object with one orderNum field.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for refunding or closing an order, identified by its order number.
 */
public class OrderOperateInfo {
    private String orderNum;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
