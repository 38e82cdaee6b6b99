/*
 * Loads withdrawal details page by page for WithdrawDetialView through WithdrawDetialModel. A
 * fetch shows progress and passes token and page to the model. The model replies through the
 * IWithdrawDetialPresenter callbacks implemented here. Each callback hides progress and then
 * forwards to the view's methods, which are spelled getWithdrawDetail rather than Detial.
 * Cancelling hides progress and calls the model's cancelGetWithdrawDetial.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.WithdrawDetialBean;
import com.elrenor.zxtb.model.WithdrawDetialModel;
import com.elrenor.zxtb.v.WithdrawDetialView;

public class WithdrawDetialPresenter implements Presenter<WithdrawDetialView>,IWithdrawDetialPresenter{
    private WithdrawDetialView withdrawDetialView;
    private WithdrawDetialModel withdrawDetialModel;

    public WithdrawDetialPresenter(WithdrawDetialView withdrawDetialView) {
        attachView(withdrawDetialView);
        // The model keeps this presenter as the receiver of its success, failure and timeout
        // callbacks.
        withdrawDetialModel = new WithdrawDetialModel(this);
    }

    /**
     * page is passed to the model as given, with no check here.
     */
    public void getWithdrawDetial(String token, String page) {
        withdrawDetialView.showProgress();
        withdrawDetialModel.getWithdrawDetial(token, page);
    }

    public void cancelGetWithdrawDetial() {
        // Progress is hidden right away here, since a cancelled request is not expected to produce
        // an outcome callback to hide it.
        withdrawDetialView.hideProgress();
        withdrawDetialModel.cancelGetWithdrawDetial();
    }
    @Override
    public void getWithdrawDetialSuccess(WithdrawDetialBean withdrawDetialBean) {
        withdrawDetialView.hideProgress();
        withdrawDetialView.getWithdrawDetailSuccess(withdrawDetialBean);
    }

    @Override
    public void getWithdrawDetialFail() {
        withdrawDetialView.hideProgress();
        withdrawDetialView.getWithdrawDetailFail();
    }

    @Override
    public void timeOut() {
        withdrawDetialView.hideProgress();
        withdrawDetialView.timeOut();
    }

    @Override
    public void attachView(WithdrawDetialView view) {
        this.withdrawDetialView = view;
    }

    @Override
    public void detachView() {
        this.withdrawDetialView = null;
    }
}
