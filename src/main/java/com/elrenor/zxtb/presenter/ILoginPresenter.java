/*
 * Callbacks reporting a login: the response's DataBean on success, a bare failure, or a timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.LoginBean;

public interface ILoginPresenter {
    void loginSuccess(LoginBean.DataBean dataBean);
    void loginFail();
    void timeOut();
}
