/*
 * Callbacks for the shop lookup: progress around the request, then the whole bean, a failure or a
 * timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.BoundShopBean;

/**
 * Shops bound to a mobile number, driven by GetBoundShopPresenter.
 */
public interface BoundShopView {
    void showProgress();

    void hideProgress();

    void getShopSuccess(BoundShopBean boundShopBean);

    void getShopFail();

    void timeOut();
}
