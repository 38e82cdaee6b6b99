/*
 * Callbacks that bracket the attention request with progress, then report its result, a failure or
 * a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.GetAttentionBean;

/**
 * Attention list screen, driven by GetAttentionPresenter.
 */
public interface AttentionView {
    void showProgress();

    void hideProgress();

    void getAttentionSuccess(GetAttentionBean getAttentionBean);

    void getAttentionFail();

    void timeOut();
}
