/*
 * Coordinates a withdrawal between the view and WithdrawModel. withdraw shows progress and hands
 * the request to the model. The model reports back through withdrawSuccess, withdrawFail or
 * timeOut, and each of these hides progress and notifies the view. The view is held in a field set
 * by attachView and cleared by detachView.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.WithdrawInfo;
import com.elrenor.zxtb.model.WithdrawModel;
import com.elrenor.zxtb.v.WithdrawView;

public class WithdrawPresenter implements Presenter<WithdrawView>, IWithdrawPresenter {
    private WithdrawView withdrawView;
    private WithdrawModel withdrawModel;

    public WithdrawPresenter(WithdrawView view) {
        // The view is attached before the model is built, so the presenter already has its view
        // when `new WithdrawModel(this)` runs.
        attachView(view);
        withdrawModel = new WithdrawModel(this);
    }

    public void withdraw(String token, WithdrawInfo withdrawInfo) {
        withdrawView.showProgress();
        withdrawModel.withdraw(token, withdrawInfo);
    }

    /**
     * Hides progress right away instead of waiting for a model callback, then asks the model to
     * cancel.
     */
    public void cancelWithdraw(){
        withdrawView.hideProgress();
        withdrawModel.cancelWithdraw();
    }

    @Override
    public void withdrawSuccess() {
        withdrawView.withdrawSuccess();
        withdrawView.hideProgress();
    }

    @Override
    public void withdrawFail() {
        withdrawView.hideProgress();
        withdrawView.withdrawFailure();
    }

    @Override
    public void timeOut() {
        withdrawView.hideProgress();
        withdrawView.timeOut();
    }

    @Override
    public void attachView(WithdrawView view) {
        withdrawView = view;
    }

    @Override
    public void detachView() {
        withdrawView = null;
    }
}
