/*
 * Callbacks for the order request: progress around it, then the bean, a failure or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.OrderBean;

/**
 * Finished and unfinished order lists, driven by OrderPresenter.
 */
public interface OrderView {
    void showProgress();

    void hideProgress();

    void getOrderSuccess(OrderBean orderBean);

    void getOrderFail();

    void timeOut();
}
