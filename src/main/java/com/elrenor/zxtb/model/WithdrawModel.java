/*
 * Submits a withdrawal request built from a token and WithdrawInfo and reduces the reply to
 * withdrawSuccess() or withdrawFail() on the presenter. Success needs both the
 * Constant.NET_CODE_200 status and a "success" field equal to Constant.SUCCESS_CODE, and the
 * server's message is not passed on. The most recent Call is kept so cancelWithdraw can stop it.
 */
package com.elrenor.zxtb.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.WithdrawInfo;
import com.elrenor.zxtb.presenter.IWithdrawPresenter;
import com.elrenor.zxtb.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawModel {
    private IWithdrawPresenter iWithdrawPresenter;
    private Call<JsonObject> call;

    public WithdrawModel(IWithdrawPresenter iWithdrawPresenter) {
        this.iWithdrawPresenter = iWithdrawPresenter;
    }

    public void withdraw(String token, WithdrawInfo withdrawInfo) {
        // WithdrawInfo goes to the service as given; how it is encoded is decided by the service
        // interface.
        call = App.service.withdraw(token,withdrawInfo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iWithdrawPresenter.withdrawFail();
                } else {
                    if(response!=null){
                        JsonObject jsonObject = response.body();
                        Log.e("smile"," WithdrawModel    response.body = " + jsonObject.toString());
                        // The "success" field is read with getAsString, so a numeric JSON value is
                        // compared by its text form.
                        if(jsonObject.get("success").getAsString().equals(Constant.SUCCESS_CODE)){
                               iWithdrawPresenter.withdrawSuccess();
                        }else {
                               iWithdrawPresenter.withdrawFail();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Covers both transport errors and a cancelled call, so a cancel also ends in
                // withdrawFail().
                iWithdrawPresenter.withdrawFail();
            }
        });

    }


    public void cancelWithdraw(){
        if(call!=null&&call.isExecuted()){
            call.cancel();
        }

    }
}
