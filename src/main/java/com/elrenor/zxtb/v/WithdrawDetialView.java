/*
 * Callbacks for the withdrawal records request: progress around it, then the whole bean, a failure
 * or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.WithdrawDetialBean;

/**
 * Withdrawal records, driven by WithdrawDetialPresenter.
 */
public interface WithdrawDetialView {
    void showProgress();

    void hideProgress();

    void getWithdrawDetailSuccess(WithdrawDetialBean withdrawDetialBean);

    void getWithdrawDetailFail();

    void timeOut();
}
