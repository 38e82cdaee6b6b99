/*
 * Holds one average price as a String, with no parsing or checks.
 */
package com.elrenor.zxtb.bean;

public class ModifyConsumptionInfo {
    private String avgPrice;

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }
}
