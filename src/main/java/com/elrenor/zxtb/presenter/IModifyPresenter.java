package com.elrenor.zxtb.presenter;

/**
 * Shared outcome callbacks: a bare success, a failure with a message, or a timeout; several
 * presenters implement it.
 */
public interface IModifyPresenter {
    void success();
    void failure(String msg);
    void timeOut();
}
