/*
 * Fetches one page of withdrawal records for a token, parses the JSON body with Gson into
 * WithdrawDetialBean and hands it to the presenter only when its success value equals
 * Constant.SUCCESS_CODE. A different HTTP status, a non-matching success value, a network error
 * and a cancelled call all reach the presenter as getWithdrawDetialFail() with no detail. The last
 * Call is kept so cancelGetWithdrawDetial can stop it.
 */
package com.elrenor.zxtb.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.WithdrawDetialBean;
import com.elrenor.zxtb.presenter.IWithdrawDetialPresenter;
import com.elrenor.zxtb.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawDetialModel {
    private IWithdrawDetialPresenter iWithdrawDetialPresenter;
    private Call<JsonObject> call;

    public WithdrawDetialModel(IWithdrawDetialPresenter iWithdrawDetialPresenter) {
        this.iWithdrawDetialPresenter = iWithdrawDetialPresenter;
    }

    public void getWithdrawDetial(String token,String page) {
        // page is passed as a string unchanged; the model does no paging of its own.
        call = App.service.withdrawDetail(token,page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iWithdrawDetialPresenter.getWithdrawDetialFail();
                } else {
                    Log.e("smile"," WithdrawDetialModel    response.body = " + response.body().toString());
                    JsonObject jsonObject = response.body();
                    // Gson maps the JsonObject onto WithdrawDetialBean by field name, so the
                    // bean's fields must match the server's keys.
                    WithdrawDetialBean withdrawDetialBean =new Gson().fromJson(jsonObject,WithdrawDetialBean.class);
                    if(withdrawDetialBean.getSuccess().equals(Constant.SUCCESS_CODE)){
                        iWithdrawDetialPresenter.getWithdrawDetialSuccess(withdrawDetialBean);
                    }else {
                        iWithdrawDetialPresenter.getWithdrawDetialFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iWithdrawDetialPresenter.getWithdrawDetialFail();
                }
        });
    }

    public void cancelGetWithdrawDetial(){
        // Cancels only a request already enqueued; with nothing started it does nothing.
        if(call!=null&&call.isExecuted()){
            call.cancel();
        }

    }
}
