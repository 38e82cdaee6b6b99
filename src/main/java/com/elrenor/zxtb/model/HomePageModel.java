/*
 * Loads home page data for a token and reports to an IHomePresenter, passing only HomeBean's
 * getData result on success and calling getDataFailure on every other outcome. Responses and
 * failures are logged with android.util.Log under the tag smile.
 */
package com.elrenor.zxtb.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.HomeBean;
import com.elrenor.zxtb.presenter.IHomePresenter;
import com.elrenor.zxtb.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageModel {

    private IHomePresenter iHomePresenter;

    /**
     * Holds the latest request for cancelGetData; each getData call replaces it.
     */
    private Call<JsonObject> call;

    public HomePageModel(IHomePresenter iHomePresenter) {
        this.iHomePresenter = iHomePresenter;
    }

    public void getData(String token) {

        call = App.service.getHomeData(token);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Non-200 statuses fail without the body being read.
                if (response.code() != Constant.NET_CODE_200) {
                    iHomePresenter.getDataFailure();
                } else {
                    Log.e("smile"," HomePageModel    response.body = "+response.body().toString());

                    JsonObject jsonObject = response.body();
                    HomeBean homeBean = new Gson().fromJson(jsonObject, HomeBean.class);
                    // A 200 body counts as success only when its success field equals
                    // SUCCESS_CODE.
                    if (homeBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        iHomePresenter.getDataSuccess(homeBean.getData());
                    }else {
                        iHomePresenter.getDataFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Logs the throwable, which after cancelGetData is Retrofit's cancellation error
                // rather than a network fault.
                Log.e("smile"," HomePageModel    onFailure  t = "+t);
                iHomePresenter.getDataFailure();
            }
        });

    }

    public void cancelGetData() {
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }


}
