/*
 * Sends a BindBankCardInfo with a token through App.service and reports to an IModifyPresenter:
 * success with no data, or failure with a message. The body is read as raw JSON rather than mapped
 * to a bean, and the call is kept so cancelBindCard can stop it.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.BindBankCardInfo;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindBankCardModel  {

    private IModifyPresenter iPresenter;
    private Call<JsonObject> call;

    public BindBankCardModel(IModifyPresenter iModifyPresenter) {
        iPresenter = iModifyPresenter;
    }

    public void bindBankCard(String token, BindBankCardInfo bindBankCardInfo){
        call = App.service.bindBankCard(token,bindBankCardInfo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    // Non-200 statuses and transport errors both report an empty message, so only
                    // server-side rejections carry text.
                    iPresenter.failure("");
                } else {
                    LogcatUtil.d(" BindBankCardModel    response.body = " + response.body().toString());

                        if (response != null) {
                            // Reads the success field as a string; when it is not SUCCESS_CODE,
                            // the body's retInfo text is handed on as the failure message.
                            if(response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)) {
                                iPresenter.success();
                            }else {
                                iPresenter.failure(response.body().get("retInfo").getAsString());
                            }
                        }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iPresenter.failure("");
            }
        });
    }

    public void cancelBindCard() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }


}
