/*
 * Fetches an invite count for a view through InviteModel. Starting the fetch shows the view's
 * progress indicator and passes only the token to the model. The model answers through the
 * IInviteNumPresenter callbacks implemented here. Success, failure and timeout each hide progress
 * before the view is notified, and cancelling hides progress and calls the model's cancelGetData.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.InviteNumBean;
import com.elrenor.zxtb.model.InviteModel;
import com.elrenor.zxtb.v.InviteNumView;

public class InviteNumPresenter implements Presenter<InviteNumView>,IInviteNumPresenter{
    private InviteNumView inviteNumView;
    private InviteModel inviteModel;

    public InviteNumPresenter(InviteNumView inviteNumView) {
        attachView(inviteNumView);
        // This presenter becomes the model's callback target; the view must already be attached,
        // because every callback forwards to it.
        inviteModel = new InviteModel(this);
    }

    public void getInviteNum(String token) {
        inviteNumView.showProgress();
        inviteModel.getInviteNum(token);
    }

    public void cancelGetInviteNum() {
        inviteNumView.hideProgress();
        inviteModel.cancelGetData();
    }

    @Override
    public void getInviteNumSuccess(InviteNumBean inviteNumBean) {
        inviteNumView.hideProgress();
        inviteNumView.getInviteNumSuccess(inviteNumBean);
    }

    @Override
    public void getInviteNumFail() {
        inviteNumView.hideProgress();
        inviteNumView.getInviteNumFail();
    }

    @Override
    public void timeOut() {
        inviteNumView.hideProgress();
        inviteNumView.timeOut();
    }

    @Override
    public void attachView(InviteNumView view) {
        this.inviteNumView = view;
    }

    @Override
    public void detachView() {
        this.inviteNumView = null;
    }
}
