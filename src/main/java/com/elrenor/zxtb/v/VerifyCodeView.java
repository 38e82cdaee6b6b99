/*
 * Progress callbacks, then success or failure with no payload, or a timeout.
 */
package com.elrenor.zxtb.v;

/**
 * SMS verification code request, driven by GetVerifyCodePresenter.
 */
public interface VerifyCodeView {
    void showProgress();

    void hideProgress();

    void getCodeSuccess();

    void getCodeFail();

    void timeOut();
}
