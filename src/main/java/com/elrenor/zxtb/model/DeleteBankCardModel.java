/*
 * Asks the server to remove a bound bank card described by a DeleteBoundCardInfo and reports to an
 * IModifyPresenter. Unlike the raw-JSON models, it maps the body onto HomeBean only to read its
 * success and retInfo fields, then calls success or failure with that message.
 * cancelDeleteBoundCard stops the stored call.
 */
package com.elrenor.zxtb.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.DeleteBoundCardInfo;
import com.elrenor.zxtb.bean.HomeBean;
import com.elrenor.zxtb.presenter.IModifyPresenter;
import com.elrenor.zxtb.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteBankCardModel {

    private IModifyPresenter iModifyPresenter;
    private Call<JsonObject> call;

    public DeleteBankCardModel(IModifyPresenter iModifyPresenter) {
        this.iModifyPresenter = iModifyPresenter;
    }

    public void deleteCard(String token, DeleteBoundCardInfo deleteBoundCardInfo){
        call = App.service.deleteBoundBankCard(token,deleteBoundCardInfo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iModifyPresenter.failure("");
                } else {
                    // Logs the whole body under the tag smile before it is parsed.
                    Log.e("smile"," DeleteBankCardModel    response.body = "+response.body().toString());

                    JsonObject jsonObject = response.body();
                    HomeBean homeBean = new Gson().fromJson(jsonObject, HomeBean.class);
                    if (homeBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        iModifyPresenter.success();
                    }else {
                        // retInfo from the parsed body becomes the failure message; network and
                        // status errors pass an empty string instead.
                        iModifyPresenter.failure(homeBean.getRetInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iModifyPresenter.failure("");
            }
        });
    }

    public void cancelDeleteBoundCard() {
        // isExecuted is true once enqueue has run, so calling this before deleteCard does nothing.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
