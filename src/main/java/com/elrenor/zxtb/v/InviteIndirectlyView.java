/*
 * Callbacks for the indirect-invite request: progress around it, then the whole bean, a failure
 * without a reason, or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.InviteInDirectlyBean;

/**
 * Indirectly invited users, driven by InviteIndirectlyPresenter.
 */
public interface InviteIndirectlyView {
    void showProgress();

    void hideProgress();

    void getInviteIndirectlySuccess(InviteInDirectlyBean inviteInDirectlyBean);

    void getInviteIndirectlyFail();

    void timeOut();
}
