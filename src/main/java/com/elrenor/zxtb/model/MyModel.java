/*
 * Sends a logout request for a token through App.service and tells the presenter whether it
 * worked. The stored Call lets cancelLoginOut stop the request.
 */
package com.elrenor.zxtb.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.LoginOutBean;
import com.elrenor.zxtb.presenter.IMyPresenter;
import com.elrenor.zxtb.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyModel {

    private IMyPresenter iMyPresenter;
    private Call<JsonObject> call = null;

    public MyModel(IMyPresenter pre) {
        this.iMyPresenter = pre;
    }

    public void loginOut(String token) {
        call = App.service.loginOut(token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-200 status counts as a failure without the body being read.
                if (response.code() != Constant.NET_CODE_200) {
                    iMyPresenter.loginOutFailure();
                } else {
                    JsonObject obj = response.body();
                    // Logs the raw body through android.util.Log at error level under the tag
                    // "smile", whereas the other models use LogcatUtil.
                    Log.e("smile", " MyModel    response.body = " + obj.toString());
                    LoginOutBean bean = new Gson().fromJson(obj, LoginOutBean.class);
                    String success = bean.getSuccess();
                    // Neither callback carries data; the bean is parsed only so its success string
                    // can be read.
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iMyPresenter.loginOutSuccess();
                    } else {
                        iMyPresenter.loginOutFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iMyPresenter.loginOutFailure();
            }
        });
    }

    /**
     * Cancels only an enqueued request; the cancelled call then reports loginOutFailure through
     * onFailure.
     */
    public void cancelLoginOut() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
