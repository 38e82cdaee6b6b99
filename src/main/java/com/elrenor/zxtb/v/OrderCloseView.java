/*
 * Progress callbacks, then success, a failure with the reason text, or a timeout.
 */
package com.elrenor.zxtb.v;

/**
 * Closing an order, driven by OrderClosePresenter.
 */
public interface OrderCloseView {
    void showProgress();

    void hideProgress();

    void closeOrderSuccess();

    void closeOrderFail(String reason);

    void timeOut();
}
