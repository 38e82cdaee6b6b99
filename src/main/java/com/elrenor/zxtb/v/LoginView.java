/*
 * Callbacks for a login attempt: progress around it, then the data part, a failure without a
 * reason, or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.LoginBean;

/**
 * Login screen, driven by LoginPresenter.
 */
public interface LoginView {
    void showProgress();

    void hideProgress();

    void loginSuccess(LoginBean.DataBean dataBean);

    void loginFailure();

    void timeOut();
}
