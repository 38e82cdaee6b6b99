/*
 * Drives an indirect-invite screen through InviteModel. getInviteIndirectly shows the view's
 * progress indicator and forwards the request to the model. The model's outcome arrives through
 * the IInviteIndirectlyPresenter callbacks implemented here. Each callback first hides progress
 * and then hands the data, the failure or the timeout to the view, so progress is always shown
 * while a request is open and hidden once it ends or is cancelled.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.InviteInDirectlyBean;
import com.elrenor.zxtb.model.InviteModel;
import com.elrenor.zxtb.v.InviteIndirectlyView;

public class InviteIndirectlyPresenter implements Presenter<InviteIndirectlyView>, IInviteIndirectlyPresenter {
    private InviteIndirectlyView inviteIndirectlyView;
    private InviteModel inviteModel;

    public InviteIndirectlyPresenter(InviteIndirectlyView inviteIndirectlyView) {
        attachView(inviteIndirectlyView);
        // The model keeps this presenter as its callback target, so outcomes come back into the
        // overridden methods below.
        inviteModel = new InviteModel(this);
    }

    /**
     * inviterMobile goes to the model unchanged, together with token and page; none of them is
     * validated here.
     */
    public void getInviteIndirectly(String token, String page, String inviterMobile) {
        inviteIndirectlyView.showProgress();
        inviteModel.getInviteIndirectly(token, page, inviterMobile);
    }

    /**
     * Cancelling hides progress right away and asks the model to drop the pending request.
     */
    public void cancelGetIndirectlyInvite() {
        inviteIndirectlyView.hideProgress();
        inviteModel.cancelGetData();
    }

    @Override
    public void getInviteIndirectlySuccess(InviteInDirectlyBean inviteInDirectlyBean) {
        inviteIndirectlyView.hideProgress();
        inviteIndirectlyView.getInviteIndirectlySuccess(inviteInDirectlyBean);
    }

    @Override
    public void getInviteIndirectlyFail() {
        inviteIndirectlyView.hideProgress();
        inviteIndirectlyView.getInviteIndirectlyFail();
    }

    @Override
    public void timeOut() {
        inviteIndirectlyView.hideProgress();
        inviteIndirectlyView.timeOut();
    }

    @Override
    public void attachView(InviteIndirectlyView view) {
        this.inviteIndirectlyView = view;
    }

    @Override
    public void detachView() {
        this.inviteIndirectlyView = null;
    }
}
