/*
 * Drives the bank-card binding flow: it shows progress, asks BindBankCardModel to send the
 * request, and on each callback hides progress and forwards the outcome to MyView. attachView runs
 * first in the constructor, so myView is set before the model that calls back into this presenter
 * exists.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.BindBankCardInfo;
import com.elrenor.zxtb.model.BindBankCardModel;
import com.elrenor.zxtb.v.MyView;

public class BindBankCardPresenter implements Presenter<MyView>,IModifyPresenter{
    private MyView myView;
    private BindBankCardModel bindBankCardModel;
    public BindBankCardPresenter(MyView v){
        attachView(v);
        bindBankCardModel = new BindBankCardModel(this);
    }

    public void bindBankCard(String token,BindBankCardInfo info){
        myView.showProgress();
        bindBankCardModel.bindBankCard(token,info);
    }

    /**
     * Progress is hidden here directly rather than waiting for a callback from the model.
     */
    public void cancelBindCard(){
        myView.hideProgress();
        bindBankCardModel.cancelBindCard();
    }


    @Override
    public void success() {
        // Here the view hears of success before progress is hidden; failure and timeOut hide
        // progress first.
        myView.success();
        myView.hideProgress();
    }

    @Override
    public void failure(String info) {
        myView.hideProgress();
        myView.failure(info);
    }

    @Override
    public void timeOut() {
        myView.hideProgress();
        myView.timeOut();
    }

    @Override
    public void attachView(MyView v) {
        this.myView = v;
    }

    @Override
    public void detachView() {
        myView=null;
    }
}
