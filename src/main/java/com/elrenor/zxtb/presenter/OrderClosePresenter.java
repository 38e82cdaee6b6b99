/*
 * Closes an order for OrderCloseView through OrderRefundModel, the same model class the refund
 * presenter uses. closeOrder shows progress and passes the token and an OrderOperateInfo to the
 * model. The outcome comes back through the shared IModifyPresenter callbacks. These are mapped
 * onto the view's closeOrderSuccess, closeOrderFail(msg) or timeOut, each after progress is
 * hidden.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.OrderOperateInfo;
import com.elrenor.zxtb.model.OrderRefundModel;
import com.elrenor.zxtb.v.OrderCloseView;

public class OrderClosePresenter implements Presenter<OrderCloseView>,IModifyPresenter{
    private OrderCloseView orderCloseView;
    private OrderRefundModel orderRefundModel;

    public OrderClosePresenter(OrderCloseView orderCloseView) {
        attachView(orderCloseView);
        // OrderRefundModel takes an IModifyPresenter, so this presenter receives the close outcome
        // through success, failure and timeOut.
        orderRefundModel = new OrderRefundModel(this);
    }

    public void closeOrder(String token, OrderOperateInfo orderOperateInfo) {
        orderCloseView.showProgress();
        orderRefundModel.closeOrder(token, orderOperateInfo);
    }

    public void cancleCloseOrder() {
        orderCloseView.hideProgress();
        // cancelDo is the model's single cancel entry point, whichever operation is pending.
        orderRefundModel.cancelDo();
    }

    @Override
    public void success() {
        orderCloseView.hideProgress();
        orderCloseView.closeOrderSuccess();
    }

    @Override
    public void failure(String msg) {
        orderCloseView.hideProgress();
        orderCloseView.closeOrderFail(msg);
    }

    @Override
    public void timeOut() {
        orderCloseView.hideProgress();
        orderCloseView.timeOut();
    }

    @Override
    public void attachView(OrderCloseView view) {
        this.orderCloseView = view;
    }

    @Override
    public void detachView() {
        this.orderCloseView = null;
    }
}
