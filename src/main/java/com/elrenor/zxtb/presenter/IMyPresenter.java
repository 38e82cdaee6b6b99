package com.elrenor.zxtb.presenter;

/**
 * Callbacks reporting a logout: a bare success, a bare failure, or a timeout.
 */
public interface IMyPresenter {
    void loginOutSuccess();
    void loginOutFailure();
    void timeOut();
}
