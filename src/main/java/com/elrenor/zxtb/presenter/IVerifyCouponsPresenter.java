package com.elrenor.zxtb.presenter;

/**
 * Three outcome callbacks, none taking arguments: success, failure and timeout.
 */
public interface IVerifyCouponsPresenter {
    void verifySuccess();
    void verifyFailure();
    void timeOut();
}
