/*
 * Submits a consumption change through App.service and reports success or a failure message to an
 * IModifyPresenter. The reply is read as a raw JsonObject rather than a bean, and its success and
 * retInfo fields are taken by name.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.ModifyConsumptionInfo;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyConsumptionModel {

    private IModifyPresenter iModifyPresenter;
    private Call<JsonObject> call = null;

    public ModifyConsumptionModel(IModifyPresenter iModifyPresenter) {
        this.iModifyPresenter = iModifyPresenter;
    }

    public void modifyConsumption(String token, ModifyConsumptionInfo mInfo) {
        call = App.service.modifyConsumption(token, mInfo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    // HTTP-level and network failures pass an empty message, so the presenter can
                    // tell them apart from server rejections, which carry text.
                    iModifyPresenter.failure("");
                } else {
                    LogcatUtil.d(" ModifyConsumptionModel    response.body = " + response.body().toString());
                    if (response != null) {
                        // Example: a 200 reply whose success field is not Constant.SUCCESS_CODE
                        // calls failure with that reply's retInfo string. Both fields must be
                        // present as JSON primitives for getAsString to work.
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
     * Stops the request if it has been enqueued; the resulting onFailure then reports an empty
     * message.
     */
    public void cancelModify() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }

    }

}
