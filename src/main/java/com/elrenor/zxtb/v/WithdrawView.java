/*
 * Progress callbacks, then a bare success or failure, or a timeout.
 */
package com.elrenor.zxtb.v;

/**
 * Withdrawal request, driven by WithdrawPresenter.
 */
public interface WithdrawView {
    void showProgress();

    void hideProgress();

    void withdrawSuccess();

    void withdrawFailure();

    void timeOut();
}
