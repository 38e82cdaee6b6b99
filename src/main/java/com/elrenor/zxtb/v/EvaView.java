/*
 * Progress callbacks, then one outcome per evaluation request: the bean, a failure or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.EvaBean;

/**
 * Evaluation list screen, driven by EvaPresenter.
 */
public interface EvaView {
    void showProgress();

    void hideProgress();

    void getEvaSuccess(EvaBean evaBean);

    void getEvaFail();

    void timeOut();
}
