/*
 * Callbacks for the direct-invite request: progress around it, then the whole bean, a failure
 * without a reason, or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.InviteDirectBean;

/**
 * Directly invited users, driven by InviteDirectPresenter.
 */
public interface InviteDirectView {
    void showProgress();

    void hideProgress();

    void getInviteDirectSuccess(InviteDirectBean inviteDirectBean);

    void getInviteDirectFail();

    void timeOut();
}
