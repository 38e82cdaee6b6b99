/*
 * Sits between a direct-invite screen and InviteModel. A fetch request shows the view's progress
 * indicator and hands token and page to the model. The model reports back through the
 * IInviteDirectPrenseter callbacks implemented here, and each one hides progress before passing
 * the result to the view. The view and model never call each other; this presenter is the only
 * link between them.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.InviteDirectBean;
import com.elrenor.zxtb.model.InviteModel;
import com.elrenor.zxtb.v.InviteDirectView;

public class InviteDirectPresenter implements Presenter<InviteDirectView>, IInviteDirectPrenseter {
    private InviteDirectView inviteDirectView;
    private InviteModel inviteModel;

    public InviteDirectPresenter(InviteDirectView inviteDirectView) {
        attachView(inviteDirectView);
        // The model is given this presenter as the receiver for its success, failure and timeout
        // callbacks.
        inviteModel = new InviteModel(this);
    }

    public void getDirectInvite(String token, String page) {
        inviteDirectView.showProgress();
        inviteModel.getInviteDirect(token, page);
    }

    /**
     * Progress is hidden at once here, without waiting for any callback from the model.
     */
    public void cancelGetDirectInvite() {
        inviteDirectView.hideProgress();
        inviteModel.cancelGetData();
    }

    @Override
    public void getInviteDirectSuccess(InviteDirectBean inviteDirectBean) {
        inviteDirectView.hideProgress();
        inviteDirectView.getInviteDirectSuccess(inviteDirectBean);
    }

    @Override
    public void getInviteDirectFail() {
        inviteDirectView.hideProgress();
        inviteDirectView.getInviteDirectFail();
    }

    @Override
    public void timeOut() {
        inviteDirectView.hideProgress();
        inviteDirectView.timeOut();
    }

    @Override
    public void attachView(InviteDirectView view) {
        this.inviteDirectView = view;
    }

    @Override
    public void detachView() {
        this.inviteDirectView = null;
    }
}
