/*
 * Callbacks for a mobile-number change; unlike most siblings, the failure callback carries a
 * message string.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.ModifyMobileBean;

public interface IModifyMobilePresenter {
    void modifySuccess(ModifyMobileBean modifyMobileBean);
    void modifyFailure(String msg);
    void timeOut();
}
