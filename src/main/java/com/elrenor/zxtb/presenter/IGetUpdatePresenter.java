/*
 * Callbacks through which an update check reports its UpdateBean, a failure or a timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.UpdateBean;

public interface IGetUpdatePresenter {
    void getUpdateSuccess(UpdateBean updateBean);
    void getUpdateFail();
    void timeOut();
}
