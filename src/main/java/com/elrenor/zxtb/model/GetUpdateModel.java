/*
 * Requests update information for a versionName and appType and reports to an IGetUpdatePresenter,
 * without any token. Every failure path (non-200 status, a success field other than SUCCESS_CODE,
 * transport error or cancellation) calls getUpdateFail without detail, and cancelGetUpdate stops
 * the stored call.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.UpdateBean;
import com.elrenor.zxtb.presenter.IGetUpdatePresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUpdateModel {
    private IGetUpdatePresenter iGetUpdatePresenter;
    /**
     * Most recent request; getUpdate overwrites it each time.
     */
    private Call<JsonObject> call;

    public GetUpdateModel(IGetUpdatePresenter iPresenter) {
        this.iGetUpdatePresenter = iPresenter;
    }

    /**
     * Sends versionName and appType as strings. When the success field is "0", the whole
     * UpdateBean goes to getUpdateSuccess.
     */
    public void getUpdate(String versionName,String appType){
        // Logs both request arguments at error level before the call starts.
        LogcatUtil.e("GetUpdateModel ----- versionCode = "+versionName+" -------  appType = "+appType );
        call = App.service.getUpdate(versionName,appType);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iGetUpdatePresenter.getUpdateFail();
                } else {
                    LogcatUtil.e(" GetUpdateModel    response.body = " + response.body().toString());

                    JsonObject jsonObject = response.body();
                    // Gson maps the body onto UpdateBean so its success field can be tested.
                    UpdateBean updateBean = new Gson().fromJson(jsonObject, UpdateBean.class);
                    if(updateBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        iGetUpdatePresenter.getUpdateSuccess(updateBean);
                    }else {
                        iGetUpdatePresenter.getUpdateFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iGetUpdatePresenter.getUpdateFail();
            }
        });
    }
    /**
     * Cancels only a call that has been enqueued; Retrofit then reports it through onFailure,
     * which calls getUpdateFail.
     */
    public void cancelGetUpdate() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
