/*
 * Write-only request body that Gson turns into an object with one storeName field.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for renaming the shop.
 */
public class ModifyShopNameInfo {
    private String storeName;

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
