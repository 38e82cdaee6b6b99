/*
 * Looks up the shop bound to a phone number for a token and reports to an IBoundShopPresenter,
 * passing the parsed BoundShopBean on success. Every rejection, whether a non-200 status, a
 * success field other than SUCCESS_CODE, or a transport error, becomes getShopFail with no detail.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.BoundShopBean;
import com.elrenor.zxtb.presenter.IBoundShopPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoundShopModel {

    private IBoundShopPresenter iBoundShopPresenter;

    /**
     * Latest request only, kept so cancelGetBoundShop can stop it; a new getBoundShop call
     * overwrites it.
     */
    private Call<JsonObject> call;

    public BoundShopModel(IBoundShopPresenter iBoundShopPresenter) {
        this.iBoundShopPresenter = iBoundShopPresenter;
    }

    public void getBoundShop(String token, String phone) {

        call = App.service.getBoundShop(token, phone);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() != Constant.NET_CODE_200) {
                    iBoundShopPresenter.getShopFail();
                } else {
                    JsonObject jsonObject = response.body();
                    LogcatUtil.d(" BoundShopModel    response.body = " + jsonObject.toString());
                    // Gson maps the raw JsonObject onto BoundShopBean so its success field can be
                    // tested.
                    BoundShopBean boundShopBean = new Gson().fromJson(jsonObject, BoundShopBean.class);
                    if (boundShopBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        iBoundShopPresenter.getShopSuccess(boundShopBean);
                    }else {
                        iBoundShopPresenter.getShopFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Cancelling the call also lands here, so the presenter is told of a failure.
                iBoundShopPresenter.getShopFail();
            }
        });

    }

    public void cancelGetBoundShop() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

}
