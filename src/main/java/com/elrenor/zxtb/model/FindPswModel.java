/*
 * Saves a new password from a ForgetPswInfo through App.service and reports to an
 * IFindPswPresenter; unlike the token-based models it sends no token. Success passes the parsed
 * FindPswBean on, while failure passes either the verfyFail text or an empty string, so the
 * presenter can tell that one server message apart from every other error.
 */
package com.elrenor.zxtb.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.FindPswBean;
import com.elrenor.zxtb.bean.ForgetPswInfo;
import com.elrenor.zxtb.presenter.IFindPswPresenter;
import com.elrenor.zxtb.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindPswModel {

    private IFindPswPresenter iFindPswPresenter;

    private Call<JsonObject> call;

    /**
     * Compared against the server's retInfo; only an exact match is forwarded to the presenter.
     */
    private String verfyFail = "验证码错误";

    public FindPswModel(IFindPswPresenter iFindPswPresenter) {
        this.iFindPswPresenter = iFindPswPresenter;
    }

    public void savePsw(ForgetPswInfo forgetPswInfo) {

        call = App.service.savePsw(forgetPswInfo);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() != Constant.NET_CODE_200) {
                    iFindPswPresenter.savePswFailure("");
                } else {
                    Log.e("smile"," FindPswModel  savePsw   response.body = "+response.body().toString());

                    JsonObject jsonObject = response.body();
                    FindPswBean findPswBean = new Gson().fromJson(jsonObject, FindPswBean.class);
                    if (findPswBean.getSuccess().equals(Constant.SUCCESS_CODE)) {
                        iFindPswPresenter.savePswSuccess(findPswBean);
                    }else {
                        // Any other retInfo text is dropped: a rejection whose retInfo differs
                        // from verfyFail in any way reaches the presenter as an empty string.
                        if(findPswBean.getRetInfo().equals(verfyFail)){
                            iFindPswPresenter.savePswFailure(verfyFail);
                        }else {
                            iFindPswPresenter.savePswFailure("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iFindPswPresenter.savePswFailure("");
            }
        });

    }

    /**
     * With no request started, call is null and nothing happens.
     */
    public void cancelSavePsw(){
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
