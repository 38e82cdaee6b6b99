/*
 * Submits a new shop name through App.service and reports success or a failure message to an
 * IModifyPresenter. The reply is read field by field from the raw JsonObject, the same way
 * ModifyConsumptionModel does it.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.ModifyShopNameInfo;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyShopNameModel {

    private IModifyPresenter iModifyShopNamePresenter;
    private Call<JsonObject> call = null;

    public ModifyShopNameModel(IModifyPresenter iModifyShopNamePresenter) {
        this.iModifyShopNamePresenter = iModifyShopNamePresenter;
    }

    public void modifyShopName(String token, ModifyShopNameInfo info) {

        call = App.service.modifyShopName(token, info);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any status other than Constant.NET_CODE_200 ends in failure with an empty
                // message, and the body is not read.
                if (response.code() != Constant.NET_CODE_200) {
                    iModifyShopNamePresenter.failure("");
                } else {
                    LogcatUtil.d(" ModifyShopNameModel    response.body = " + response.body().toString());
                    if (response != null) {
                        // The success field is compared as a string with Constant.SUCCESS_CODE. On
                        // a mismatch the text of the retInfo field is passed on, so the presenter
                        // can show the server's reason.
                        if (response.body().get("success").getAsString().equals(Constant.SUCCESS_CODE)) {
                            iModifyShopNamePresenter.success();
                        } else {
                            iModifyShopNamePresenter.failure(response.body().get("retInfo").getAsString());
                        }
                    }
                }
            }

            // Network errors and cancellation through cancelModify also produce an empty message.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iModifyShopNamePresenter.failure("");
            }
        });
    }

    public void cancelModify() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }

    }
}
