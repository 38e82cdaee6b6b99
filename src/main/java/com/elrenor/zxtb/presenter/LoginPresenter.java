/*
 * Runs the login flow between LoginView and LoginModel. login shows progress and sends the
 * username and password to the model. The model answers through the ILoginPresenter callbacks
 * implemented here: success hands only the response's DataBean to the view, while failure and
 * timeout carry nothing further. Each callback hides progress first, and cancellation hides it and
 * calls the model's cancelLogin.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.model.LoginModel;
import com.elrenor.zxtb.v.LoginView;

public class LoginPresenter implements ILoginPresenter, Presenter<LoginView> {
    private LoginView loginView;
    private LoginModel loginModel;

    public LoginPresenter(LoginView loginView) {
        attachView(loginView);
        // The model is given this presenter so its login outcome returns through loginSuccess,
        // loginFail or timeOut.
        loginModel = new LoginModel(this);
    }

    /**
     * 登录操作
     *
     * @param username 用户名
     * @param password 密码
     */
    public void login(String username, String password) {
        loginView.showProgress();
        loginModel.login(username, password);
    }

    /**
     * 取消登录操作
     */
    public void cancelGetData() {
        loginView.hideProgress();
        loginModel.cancelLogin();
    }

    @Override
    public void loginSuccess(LoginBean.DataBean dataBean) {
        loginView.hideProgress();
        loginView.loginSuccess(dataBean);
    }

    @Override
    public void loginFail() {
        loginView.hideProgress();
        loginView.loginFailure();
    }

    @Override
    public void timeOut() {
        loginView.hideProgress();
        loginView.timeOut();
    }

    @Override
    public void attachView(LoginView view) {
        this.loginView = view;
    }

    @Override
    public void detachView() {
        this.loginView = null;
    }
}
