/*
 * Callbacks a bound-shop request uses to report success, failure or timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.BoundShopBean;

public interface IBoundShopPresenter {
    void getShopSuccess(BoundShopBean boundShopBean);
    void getShopFail();
    void timeOut();
}
