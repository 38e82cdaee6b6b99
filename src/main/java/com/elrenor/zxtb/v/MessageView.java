/*
 * Callbacks for the message request: progress around it, then the bean, a failure or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.MessageBean;

/**
 * Message list, driven by MessagePresenter.
 */
public interface MessageView {
    void showProgress();

    void hideProgress();

    void getMsgSuccess(MessageBean messageBean);

    void getMsgFail();

    void timeOut();
}
