/*
 * Requests an order refund for a MyView screen through OrderRefundModel. orderRefund shows
 * progress and passes the token and an OrderOperateInfo to the model. Results come back through
 * the shared IModifyPresenter callbacks, and each hides progress before passing success, the
 * failure message or the timeout to the view. Cancelling hides progress and calls the model's
 * cancelDo.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.OrderOperateInfo;
import com.elrenor.zxtb.model.OrderRefundModel;
import com.elrenor.zxtb.v.MyView;

public class OrderRefundPresenter implements Presenter<MyView>,IModifyPresenter{
    private MyView myView;
    private OrderRefundModel orderRefundModel;

    public OrderRefundPresenter(MyView myView) {
        attachView(myView);
        // The model takes this presenter as its IModifyPresenter callback target.
        orderRefundModel = new OrderRefundModel(this);
    }

    public void orderRefund(String token, OrderOperateInfo orderOperateInfo) {
        myView.showProgress();
        orderRefundModel.orderRefund(token, orderOperateInfo);
    }

    public void cancelOrderRefund() {
        myView.hideProgress();
        orderRefundModel.cancelDo();
    }
    @Override
    public void success() {
        myView.hideProgress();
        myView.success();
    }

    @Override
    public void failure(String msg) {
        myView.hideProgress();
        myView.failure(msg);
    }

    @Override
    public void timeOut() {
        myView.hideProgress();
        myView.timeOut();
    }

    @Override
    public void attachView(MyView view) {
        this.myView = view;
    }

    @Override
    public void detachView() {
        this.myView = null;
    }
}
