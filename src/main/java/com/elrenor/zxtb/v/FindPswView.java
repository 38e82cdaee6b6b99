/*
 * Callbacks for saving a new password: progress around the request, then the saved bean, a failure
 * message or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.FindPswBean;

/**
 * Forgotten password reset, driven by FindPswPresenter. saveFailure gets "" or the server's text.
 */
public interface FindPswView {
    void showProgress();

    void hideProgress();

    void saveSuccess(FindPswBean findPswBean);

    void saveFailure(String info);

    void timeOut();
}
