/*
 * Asks the server, through App.service, to send a verification code to a mobile number. Only
 * success or failure is reported to the presenter, and no reply data is passed on.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.presenter.IGetVerifyCodePresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodeModel {
    private Call<JsonObject> call = null;
    private IGetVerifyCodePresenter iGetVerifyCodePresenter;

    public VerifyCodeModel(IGetVerifyCodePresenter iGetVerifyCodePresenter) {
        this.iGetVerifyCodePresenter = iGetVerifyCodePresenter;
    }

    public void getVerifyCode(String mobile) {
        call = App.service.getVerifyCode(mobile);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any non-200 status is treated as a failure before the body is read.
                if (response.code() != Constant.NET_CODE_200) {
                    iGetVerifyCodePresenter.getCodeFailure();
                } else {
                    LogcatUtil.d(" VerifyCodeModel    response.body = " + response.body().toString());
                    if (response != null) {
                        // The success field is read as a string straight from the raw JsonObject.
                        // Failures carry no message here, so retInfo is not read.
                        if (response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)) {
                            iGetVerifyCodePresenter.getCodeSuccess();
                        } else {
                            iGetVerifyCodePresenter.getCodeFailure();
                        }
                    }
                }
            }

            // Network errors and cancellation through cancelGetCode also end in getCodeFailure.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iGetVerifyCodePresenter.getCodeFailure();
            }
        });
    }

    public void cancelGetCode() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
