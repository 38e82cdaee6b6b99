/*
 * Loads the bank cards bound to a token and reports to an IGetBoundCardPresenter. Only the bean's
 * getData result is handed on, not the whole BoundCardBean, and every failure path calls
 * getBoundCardFail with no detail. cancelGetBoundCard stops the stored call.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.BoundCardBean;
import com.elrenor.zxtb.presenter.IGetBoundCardPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBoundCardModel {

    private IGetBoundCardPresenter iGetBoundCardPresenter;
    private Call<JsonObject> call;

    public GetBoundCardModel(IGetBoundCardPresenter iGetBoundCardPresenter) {
        this.iGetBoundCardPresenter = iGetBoundCardPresenter;
    }

    public void getBoundCard(String token){
        // Replaces any earlier request in call, so only this one can be cancelled afterwards.
        call = App.service.getBoundCard(token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A status other than NET_CODE_200 fails before the body is logged or parsed.
                if (response.code() != Constant.NET_CODE_200) {
                    iGetBoundCardPresenter.getBoundCardFail();
                } else {
                    LogcatUtil.d(" GetBoundCardModel    response.body = " + response.body().toString());

                    JsonObject jsonObject = response.body();
                    BoundCardBean boundCardBean = new Gson().fromJson(jsonObject, BoundCardBean.class);
                    if(boundCardBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        // Passes just the data part of the parsed BoundCardBean to the presenter.
                        iGetBoundCardPresenter.getBoundCardSuccess(boundCardBean.getData());
                    }else {
                        iGetBoundCardPresenter.getBoundCardFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Also reached when the call is cancelled.
                iGetBoundCardPresenter.getBoundCardFail();
            }
        });
    }

    public void cancelGetBoundCard() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
