package com.elrenor.zxtb.presenter;

/**
 * Three outcome callbacks with no arguments: success, failure and timeout.
 */
public interface IWithdrawPresenter {
    void withdrawSuccess();
    void withdrawFail();
    void timeOut();
}
