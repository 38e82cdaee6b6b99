/*
 * Callbacks reporting an invite-count fetch: its data on success, a bare failure, or a timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.InviteNumBean;

public interface IInviteNumPresenter {
    void getInviteNumSuccess(InviteNumBean inviteNumBean);
    void getInviteNumFail();
    void timeOut();
}
