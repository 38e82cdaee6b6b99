package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.OrderBean;

/**
 * Callbacks reporting an order fetch: its data on success, a bare failure, or a timeout.
 */
public interface IOrderPresenter {
    void getOrderSuccess(OrderBean orderBean);
    void getOrderFail();
    void timeOut();
}
