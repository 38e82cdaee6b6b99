/*
 * Callbacks reporting a direct-invite fetch: its data on success, a bare failure, or a timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.InviteDirectBean;

public interface IInviteDirectPrenseter {
    void getInviteDirectSuccess(InviteDirectBean inviteDirectBean);
    void getInviteDirectFail();
    void timeOut();
}
