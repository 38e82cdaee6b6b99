/*
 * Fetches one page of Eva data for a token and reports to an IEvaPresenter with either the parsed
 * EvaBean or a failure with no detail. It follows the same flow as AttentionModel: status check,
 * Gson mapping, then a success-field check.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.EvaBean;
import com.elrenor.zxtb.presenter.IEvaPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaModel {

    private IEvaPresenter iEvaPresenter;

    /**
     * Holds the most recent request so cancelGetEva can stop it; each getEva call replaces it.
     */
    private Call<JsonObject> call;

    public EvaModel(IEvaPresenter iEvaPresenter) {
        this.iEvaPresenter = iEvaPresenter;
    }

    public void getEva(String token, String page) {

        call = App.service.getEva(token, page);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Non-200 statuses skip parsing entirely.
                if (response.code() != Constant.NET_CODE_200) {
                    iEvaPresenter.getEvaFail();
                } else {
                    JsonObject jsonObject = response.body();
                    LogcatUtil.d(" EvaModel    response.body = " + jsonObject.toString());
                    EvaBean evaBean = new Gson().fromJson(jsonObject, EvaBean.class);
                    // A 200 response with a success value other than SUCCESS_CODE is still treated
                    // as a failure.
                    if (evaBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        iEvaPresenter.getEvaSuccess(evaBean);
                    } else {
                        iEvaPresenter.getEvaFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Covers network errors and cancellation alike.
                iEvaPresenter.getEvaFail();
            }
        });

    }

    public void cancelGetEva() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

}
