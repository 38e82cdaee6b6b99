package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.WithdrawDetialBean;

/**
 * Callbacks reporting a withdrawal-detail fetch: its data on success, a bare failure, or a
 * timeout.
 */
public interface IWithdrawDetialPresenter {
    void getWithdrawDetialSuccess(WithdrawDetialBean withdrawDetialBean);
    void getWithdrawDetialFail();
    void timeOut();
}
