/*
 * Callbacks reporting an indirect-invite fetch: its data on success, a bare failure with no
 * details, or a timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.InviteInDirectlyBean;

public interface IInviteIndirectlyPresenter {
    void getInviteIndirectlySuccess(InviteInDirectlyBean inviteInDirectlyBean);
    void getInviteIndirectlyFail();
    void timeOut();
}
