/*
 * Submits a CheckTicketInfo with a token through App.service and reports the result to an
 * IModifyPresenter as success or failure with a message. It uses the same raw-JSON handling as
 * BindBankCardModel, and the stored call lets cancelCheck stop the request.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.CheckTicketInfo;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckTicketModel  {

    private IModifyPresenter iModifyPresenter;

    private Call<JsonObject> call;

    public CheckTicketModel(IModifyPresenter iModifyPresenter) {
        this.iModifyPresenter = iModifyPresenter;
    }

    public void checkTicket(String token, CheckTicketInfo checkTicketInfo){
        call = App.service.checkTicket(token,checkTicketInfo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An HTTP status other than NET_CODE_200 fails with an empty message; the body is
                // not read.
                if (response.code() != Constant.NET_CODE_200) {
                    iModifyPresenter.failure("");
                } else {
                    LogcatUtil.d(" CheckTicketModel    response.body = " + response.body().toString());
                    if (response != null) {
                        if(response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)) {
                            iModifyPresenter.success();
                        }else {
                            // The server's retInfo text is passed on unchanged, so the presenter
                            // can show why the check was refused.
                            iModifyPresenter.failure(response.body().get("retInfo").getAsString());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors and cancellation both end here with an empty message.
                iModifyPresenter.failure("");
            }
        });
    }

    public void cancelCheck() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
