/*
 * Loads pages of unfinished or finished orders through App.service, parses each reply into an
 * OrderBean and hands it to one shared order presenter. Both request methods use the same
 * presenter callbacks, so a callback does not show which list a result belongs to; the caller has
 * to track what it asked for. Both methods also write the same call field, so starting one list
 * replaces the other as the request that cancelGetOrder can reach.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.OrderBean;
import com.elrenor.zxtb.presenter.IOrderPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderModel {

    private IOrderPresenter iOrderPresenter;
    private Call<JsonObject> call = null;

    public OrderModel(IOrderPresenter iOrderPresenter) {
        this.iOrderPresenter = iOrderPresenter;
    }

    /**
     * page is passed unchanged, as a string, to the unfinished-order endpoint.
     */
    public void getUnfinishOrder(String token, String page) {
        call = App.service.getUnfinishOrder(token, page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-200 status gives a failure without the body being parsed.
                if (response.code() != Constant.NET_CODE_200) {
                    iOrderPresenter.getOrderFail();
                } else {
                    LogcatUtil.d(" OrderModel    response.body = " + response.body().toString());
                    JsonObject obj = response.body();
                    OrderBean bean = new Gson().fromJson(obj, OrderBean.class);
                    String success = bean.getSuccess();
                    // A 200 reply still counts as a failure unless its success string equals
                    // Constant.SUCCESS_CODE.
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iOrderPresenter.getOrderSuccess(bean);
                    } else {
                        iOrderPresenter.getOrderFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iOrderPresenter.getOrderFail();
            }
        });
    }

    /**
     * Handled exactly like getUnfinishOrder except for the endpoint, and results come back as the
     * same OrderBean type.
     */
    public void getFinishedOrder(String token, String page) {
        call = App.service.getFinishedOrder(token, page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iOrderPresenter.getOrderFail();
                } else {
                    LogcatUtil.d(" OrderModel    response.body = " + response.body().toString());
                    JsonObject obj = response.body();
                    OrderBean bean = new Gson().fromJson(obj, OrderBean.class);
                    String success = bean.getSuccess();
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iOrderPresenter.getOrderSuccess(bean);
                    } else {
                        iOrderPresenter.getOrderFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iOrderPresenter.getOrderFail();
            }
        });
    }

    /**
     * Acts only on the request started last, and only once that request has been enqueued.
     */
    public void cancelGetOrder() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
