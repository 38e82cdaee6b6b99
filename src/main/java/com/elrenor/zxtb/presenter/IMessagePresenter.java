/*
 * Callbacks reporting a message fetch: its data on success, a bare failure, or a timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.MessageBean;

public interface IMessagePresenter {
    void getMsgSuccess(MessageBean messageBean);
    void getMsgFailure();
    void timeOut();
}
