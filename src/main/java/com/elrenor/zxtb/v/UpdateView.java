/*
 * Callbacks for the update request: progress around it, then the bean, a failure or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.UpdateBean;

/**
 * Update check, driven by GetUpdatePresenter.
 */
public interface UpdateView {
    void showProgress();

    void hideProgress();

    void getUpdateInfoSuccess(UpdateBean updateBean);

    void getUpdateInfoFail();

    void timeOut();
}
