/*
 * Submits a consumption change for a MyView screen through ModifyConsumptionModel. The request
 * shows progress and sends the token and a ModifyConsumptionInfo to the model. The model reports
 * back through the shared IModifyPresenter callbacks: bare success, failure with a message, or
 * timeout. Each of these ends with progress hidden, and cancelling hides progress and calls the
 * model's cancelModify.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.ModifyConsumptionInfo;
import com.elrenor.zxtb.model.ModifyConsumptionModel;
import com.elrenor.zxtb.v.MyView;

public class ModifyConsumptionPresenter implements Presenter<MyView>,IModifyPresenter{
    private MyView modifyView;
    private ModifyConsumptionModel modifyConsumptionModel;

    public ModifyConsumptionPresenter(MyView modifyView) {
        attachView(modifyView);
        // The model uses this presenter as its callback target.
        modifyConsumptionModel = new ModifyConsumptionModel(this);
    }

    public void modifyConsumption(String token, ModifyConsumptionInfo modifyConsumptionInfo) {
        modifyView.showProgress();
        modifyConsumptionModel.modifyConsumption(token, modifyConsumptionInfo);
    }

    public void cancelModifyConsumption() {
        modifyView.hideProgress();
        modifyConsumptionModel.cancelModify();
    }

    @Override
    public void success() {
        // Unlike failure and timeOut, this path notifies the view before hiding progress.
        modifyView.success();
        modifyView.hideProgress();
    }

    @Override
    public void failure(String msg) {
        modifyView.hideProgress();
        modifyView.failure(msg);
    }

    @Override
    public void timeOut() {
        modifyView.hideProgress();
        modifyView.timeOut();
    }

    @Override
    public void attachView(MyView view) {
        this.modifyView = view;
    }

    @Override
    public void detachView() {
        this.modifyView = null;
    }
}
