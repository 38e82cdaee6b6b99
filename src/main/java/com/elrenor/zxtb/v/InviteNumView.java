/*
 * Callbacks for the count request: progress around it, then the bean, a failure or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.InviteNumBean;

/**
 * Invite counts, driven by InviteNumPresenter.
 */
public interface InviteNumView {
    void showProgress();

    void hideProgress();

    void getInviteNumSuccess(InviteNumBean inviteNumBean);

    void getInviteNumFail();

    void timeOut();
}
