/*
 * Requests one page of attention data for a token through App.service and reports to an
 * IGetAttentionPresenter, passing the parsed GetAttentionBean on success and a bare failure
 * otherwise. The request is kept in call so cancelGetAttention can stop it.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.GetAttentionBean;
import com.elrenor.zxtb.presenter.IGetAttentionPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttentionModel {

    private IGetAttentionPresenter iGetAttentionPresenter;

    /**
     * Only the latest request is kept; calling getAttention again replaces it, so an earlier
     * request can no longer be cancelled here.
     */
    private Call<JsonObject> call;

    public AttentionModel(IGetAttentionPresenter iGetAttentionPresenter) {
        this.iGetAttentionPresenter = iGetAttentionPresenter;
    }

    public void getAttention(String token, String page) {

        call = App.service.getAttention(token, page);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Retrofit delivers non-2xx statuses to onResponse too, so any code other than
                // NET_CODE_200 fails without parsing the body.
                if (response.code() != Constant.NET_CODE_200) {
                    iGetAttentionPresenter.getAttentionFail();
                } else {
                    JsonObject jsonObject = response.body();
                    LogcatUtil.d(" AttentionModel    response.body = " + jsonObject.toString());
                    GetAttentionBean getAttentionBean = new Gson().fromJson(jsonObject, GetAttentionBean.class);
                    // An HTTP 200 only counts as success when the body's success field equals
                    // SUCCESS_CODE.
                    if (getAttentionBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        iGetAttentionPresenter.getAttentionSuccess(getAttentionBean);
                    } else {
                        iGetAttentionPresenter.getAttentionFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Also reached after a cancel, so cancelling still reports a failure to the
                // presenter.
                iGetAttentionPresenter.getAttentionFail();
            }
        });

    }

    public void cancelGetAttention() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

}
