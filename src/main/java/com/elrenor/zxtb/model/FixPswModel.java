/*
 * Changes the password using a FixPswInfo and a token, reporting to an IModifyPresenter with
 * success or a failure message. The body is read as raw JSON: its success field decides the
 * outcome and its retInfo becomes the failure text.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.FixPswInfo;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixPswModel {

    private IModifyPresenter iModifyPresenter;
    /**
     * Latest request, kept for cancelFix.
     */
    private Call<JsonObject> call;
    public FixPswModel(IModifyPresenter iModifyPresenter) {
        this.iModifyPresenter = iModifyPresenter;
    }

    public void fixPsw(String token, FixPswInfo fixPswInfo){
        call = App.service.fixPsw(token,fixPswInfo);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Other statuses report an empty message without touching the body.
                if (response.code() != Constant.NET_CODE_200) {
                    iModifyPresenter.failure("");
                } else {
                    LogcatUtil.d(" FixPswModel    response.body = " + response.body().toString());

                    if (response != null) {
                        // success is read with getAsString, so it is compared with SUCCESS_CODE as
                        // text.
                        if(response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)) {
                            iModifyPresenter.success();
                        }else {
                            iModifyPresenter.failure(response.body().get("retInfo").getAsString());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network errors and cancellation also give an empty message, so a blank string
                // means the server gave no explanation.
                iModifyPresenter.failure("");
            }
        });
    }
    public void cancelFix() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
