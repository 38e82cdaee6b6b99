/*
 * Callbacks through which an evaluation request reports its result or a timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.EvaBean;

public interface IEvaPresenter {
    void getEvaSuccess(EvaBean evaBean);
    void getEvaFail();
    void timeOut();
}
