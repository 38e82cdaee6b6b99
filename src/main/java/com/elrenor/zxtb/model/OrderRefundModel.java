/*
 * Sends refund and close requests for an order through App.service and reports each outcome to one
 * IModifyPresenter. Both methods read the raw JsonObject reply by field name: success decides the
 * outcome and retInfo supplies the failure text. The two methods share the presenter's success and
 * failure callbacks and the call field. The caller must therefore remember which action it
 * started, and cancelDo reaches only the latest request.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.OrderOperateInfo;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderRefundModel {

    private IModifyPresenter iModifyPresenter;
    private Call<JsonObject> call = null;

    public OrderRefundModel(IModifyPresenter iModifyPresenter) {
        this.iModifyPresenter = iModifyPresenter;
    }

    /**
     * The OrderOperateInfo is passed to the refund endpoint as it is. Nothing is returned; the
     * answer arrives through the presenter.
     */
    public void orderRefund(String token, OrderOperateInfo info) {
        call = App.service.orderRefund(token, info);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // HTTP errors produce an empty message, while server rejections carry the retInfo
                // text, so the presenter can tell the two apart.
                if (response.code() != Constant.NET_CODE_200) {
                    iModifyPresenter.failure("");
                } else {
                    LogcatUtil.d(" OrderRefundModel  orderRefund  response.body = " + response.body().toString());
                    if (response != null) {
                        // Example: a 200 reply whose success equals Constant.SUCCESS_CODE calls
                        // success(). Any other success value calls failure with that reply's
                        // retInfo.
                        if (response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)) {
                            iModifyPresenter.success();
                        } else {
                            iModifyPresenter.failure(response.body().get("retInfo").getAsString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iModifyPresenter.failure("");
            }
        });
    }

    /**
     * Same flow as orderRefund, but against the close endpoint and with the same callbacks.
     */
    public void closeOrder(String token, OrderOperateInfo info) {
        call = App.service.orderClose(token, info);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iModifyPresenter.failure("");
                } else {
                    LogcatUtil.d(" OrderRefundModel  closeOrder  response.body = " + response.body().toString());
                    if (response != null) {
                        if (response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)) {
                            iModifyPresenter.success();
                        } else {
                            iModifyPresenter.failure(response.body().get("retInfo").getAsString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iModifyPresenter.failure("");
            }
        });
    }

    /**
     * Cancels only an enqueued request; the cancelled call then reaches onFailure and reports an
     * empty message.
     */
    public void cancelDo() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
