/*
 * Sends a login request through App.service and maps the reply onto the presenter's three
 * outcomes: success, time-out and failure. login stores the Call so that cancelLogin can stop it
 * while it is enqueued.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.presenter.ILoginPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel {
    private ILoginPresenter iLoginPresenter;
    private Call<JsonObject> call = null;

    public LoginModel(ILoginPresenter iLoginPresenter) {
        this.iLoginPresenter = iLoginPresenter;
    }

    public void login(String userName, String psw) {

        // userName and psw go to the service as given, and the result comes back only through
        // iLoginPresenter.
        call = App.service.login(userName, psw);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iLoginPresenter.loginFail();
                } else {
                    JsonObject obj = response.body();
                    LogcatUtil.d(" LoginModel    response.body = " + obj.toString());
                    LoginBean bean = new Gson().fromJson(obj, LoginBean.class);
                    String success = bean.getSuccess();
                    // The presenter receives bean.getData() rather than the whole bean. A success
                    // string equal to Constant.TIME_OUT_CODE gets its own timeOut callback, and
                    // every other value counts as a login failure.
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iLoginPresenter.loginSuccess(bean.getData());
                    } else if (success.equals(Constant.TIME_OUT_CODE)) {
                        iLoginPresenter.timeOut();
                    } else {
                        iLoginPresenter.loginFail();
                    }
                }
            }

            // Network errors and cancellation both report the same generic loginFail as a non-200
            // status does.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iLoginPresenter.loginFail();
            }
        });
    }

    public void cancelLogin() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
