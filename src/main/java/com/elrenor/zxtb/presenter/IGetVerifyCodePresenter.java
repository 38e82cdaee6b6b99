/*
 * Callbacks for a verification code request; none of them carries data.
 */
package com.elrenor.zxtb.presenter;

public interface IGetVerifyCodePresenter {
    void getCodeSuccess();
    void getCodeFailure();
    void timeOut();
}
