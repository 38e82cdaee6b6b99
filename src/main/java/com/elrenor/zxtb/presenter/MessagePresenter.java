/*
 * Loads pages of messages for MessageView through MessageModel. getMessage shows progress and
 * passes token and page to the model's getMsg. The model replies through the IMessagePresenter
 * callbacks implemented here. Each callback hides progress and then forwards to the view; the
 * failure path is mapped onto the view's getMsgFail. cancelGetMsg hides progress and stops the
 * model's request.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.MessageBean;
import com.elrenor.zxtb.model.MessageModel;
import com.elrenor.zxtb.v.MessageView;

public class MessagePresenter implements Presenter<MessageView>,IMessagePresenter{
    private MessageView messageView;
    private MessageModel messageModel;

    public MessagePresenter(MessageView messageView) {
        attachView(messageView);
        // The model holds this presenter as the receiver of its outcome callbacks.
        messageModel = new MessageModel(this);
    }

    public void getMessage(String token, String page) {
        messageView.showProgress();
        messageModel.getMsg(token, page);
    }

    public void cancelGetMsg() {
        messageView.hideProgress();
        messageModel.cancelGetMsg();
    }

    @Override
    public void attachView(MessageView view) {
        this.messageView = view;
    }

    @Override
    public void detachView() {
        this.messageView = null;
    }

    @Override
    public void getMsgSuccess(MessageBean messageBean) {
        messageView.hideProgress();
        messageView.getMsgSuccess(messageBean);
    }

    @Override
    public void getMsgFailure() {
        messageView.hideProgress();
        messageView.getMsgFail();
    }

    @Override
    public void timeOut() {
        messageView.hideProgress();
        messageView.timeOut();
    }
}
