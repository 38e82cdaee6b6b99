/*
 * Loads unfinished or finished orders for OrderView through OrderModel. Both fetch methods show
 * progress and pass token and page to the matching model call. Both share the IOrderPresenter
 * callbacks implemented here, so the view cannot tell from the callback alone which list arrived.
 * Each callback hides progress before forwarding, and one cancel method covers both fetches.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.OrderBean;
import com.elrenor.zxtb.model.OrderModel;
import com.elrenor.zxtb.v.OrderView;

public class OrderPresenter implements Presenter<OrderView>,IOrderPresenter{
    private OrderView orderView;
    private OrderModel orderModel;

    public OrderPresenter(OrderView orderView) {
        attachView(orderView);
        orderModel = new OrderModel(this);
    }

    public void getUnFinishOrder(String token, String page) {
        orderView.showProgress();
        // Both this fetch and getFinishedOrder report back through the same
        // getOrderSuccess/getOrderFail/timeOut callbacks.
        orderModel.getUnfinishOrder(token, page);
    }
    public void getFinishedOrder(String token, String page) {
        orderView.showProgress();
        orderModel.getFinishedOrder(token, page);
    }

    public void cancelGetOrder() {
        orderView.hideProgress();
        orderModel.cancelGetOrder();
    }
    @Override
    public void getOrderSuccess(OrderBean orderBean) {
        orderView.hideProgress();
        orderView.getOrderSuccess(orderBean);
    }

    @Override
    public void getOrderFail() {
        orderView.hideProgress();
        orderView.getOrderFail();
    }

    @Override
    public void timeOut() {
        orderView.hideProgress();
        orderView.timeOut();
    }

    @Override
    public void attachView(OrderView view) {
        this.orderView = view;
    }

    @Override
    public void detachView() {
        this.orderView = null;
    }

}
