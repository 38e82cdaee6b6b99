/*
 * Callbacks for the bound-card request, delivering only the DataBean on success.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.BoundCardBean;

public interface IGetBoundCardPresenter {
    void getBoundCardSuccess(BoundCardBean.DataBean dataBean);
    void getBoundCardFail();
    void timeOut();
}
