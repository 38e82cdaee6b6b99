/*
 * Checks an SMS code against a mobile number through App.service and turns the asynchronous reply
 * into success() or failure(info) calls on the presenter. The last Call is kept in the call field
 * so cancelVerifyVerficationCode can stop it, and each new verifyVerificationCode replaces that
 * field.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the SMS code and the mobile number it was sent to for checking and reports the result to the
 * IModifyPresenter given at construction.
 */
public class VerifyVerificationCodeModel {
    private IModifyPresenter iModifyPresenter;
    /**
     * Holds only the most recent request; an earlier one still running can no longer be cancelled
     * through this field.
     */
    private Call<JsonObject> call;

    public VerifyVerificationCodeModel(IModifyPresenter iModifyPresenter) {
        this.iModifyPresenter = iModifyPresenter;
    }

    public void verifyVerificationCode(String smsCode,String mobile) {
        // The call is enqueued, so this method returns at once and the presenter hears back later;
        // on Android, Retrofit runs these callbacks on the main thread by default.
        call = App.service.verifyVerificationCode(smsCode,mobile);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any status other than Constant.NET_CODE_200 reports failure with an empty
                // message, so the view gets no server text in that case.
                if (response.code() != Constant.NET_CODE_200) {
                    iModifyPresenter.failure("");
                } else {
                    LogcatUtil.d(" VerifyVerificationCodeModel    response.body = " + response.body().toString());
                    if(response!=null){
                        // The body's "success" field is read as a string and compared to
                        // Constant.SUCCESS_CODE; any other value counts as failure, and the body's
                        // "retInfo" text goes to the presenter.
                        if(response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)){
                           iModifyPresenter.success();
                        }else {
                            iModifyPresenter.failure(response.body().get("retInfo").getAsString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network errors and a cancelled call both land here and are reported like a
                    // bad HTTP status, with an empty message.
                    iModifyPresenter.failure("");
            }
        });
    }


    public void cancelVerifyVerficationCode(){
        // isExecuted is true once enqueue has run, so cancel only acts on a request that was
        // actually started.
        if(call!=null&&call.isExecuted()){
            call.cancel();
        }
    }
}
