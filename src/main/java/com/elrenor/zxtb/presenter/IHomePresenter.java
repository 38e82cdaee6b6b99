/*
 * Callbacks for home data: DataBean on success, plain failure or timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.HomeBean;

public interface IHomePresenter {
    void getDataSuccess(HomeBean.DataBean dataBean);
    void getDataFailure();
    void timeOut();
}
