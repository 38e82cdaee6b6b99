/*
 * Callbacks for loading the attention list: page result, failure without detail, or timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.GetAttentionBean;

public interface IGetAttentionPresenter {
     void getAttentionSuccess(GetAttentionBean getAttentionBean);
     void getAttentionFail();
     void timeOut();
}
