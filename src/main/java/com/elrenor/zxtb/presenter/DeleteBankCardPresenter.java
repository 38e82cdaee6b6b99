/*
 * Starts and cancels a card-unbinding request through DeleteBankCardModel while keeping MyView's
 * progress indicator in step. Progress is shown when the request starts and hidden on cancel and
 * on every callback. The constructor attaches the view before building the model, so the model's
 * callbacks have a view to reach.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.DeleteBoundCardInfo;
import com.elrenor.zxtb.model.DeleteBankCardModel;
import com.elrenor.zxtb.v.MyView;

/**
 * Handles the request to unbind a bank card; results come back through
 * IModifyPresenter.
 */
public class DeleteBankCardPresenter implements Presenter<MyView>,IModifyPresenter {
    private MyView myView;
    private DeleteBankCardModel deleteBankCardModel;

    public DeleteBankCardPresenter(MyView myView) {
        attachView(myView);
        deleteBankCardModel = new DeleteBankCardModel(this);
    }

    //申请解除绑定卡
    public void deleteBoundBankCard(String token, DeleteBoundCardInfo deleteBoundCardInfo){
        myView.showProgress();
        // token and the card info go to the model unchanged; no checks are made here.
        deleteBankCardModel.deleteCard(token,deleteBoundCardInfo);
    }

    //取消申请解绑
    public void cancelDeleteCard(){
        myView.hideProgress();
        deleteBankCardModel.cancelDeleteBoundCard();
    }


    @Override
    public void success() {
        //申请解除绑定卡成功
        myView.success();
        // Unlike failure and timeOut, success informs the view before hiding progress.
        myView.hideProgress();
    }

    @Override
    public void failure(String info) {
        myView.hideProgress();
        // info is the text supplied by the model and may be empty.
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
        this.myView=null;
    }
}
