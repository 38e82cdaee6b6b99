/*
 * Sends a new mobile number through App.service and reports the outcome to the modify-mobile
 * presenter. The reply is parsed into a ModifyMobileBean with Gson, and both the success flag and
 * the failure text come from that bean.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.ModifyMobileBean;
import com.elrenor.zxtb.bean.ModifyMobileInfo;
import com.elrenor.zxtb.presenter.IModifyMobilePresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyMobileModel {

    private Call<JsonObject> call = null;
    private IModifyMobilePresenter mIPresenter;

    public ModifyMobileModel(IModifyMobilePresenter mIPresenter) {
        this.mIPresenter = mIPresenter;
    }

    public void modifyMobile(String token, ModifyMobileInfo modifyMobileInfo) {
        call = App.service.modifyMobileNum(token, modifyMobileInfo);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    // HTTP errors produce an empty message; server rejections use the bean's
                    // retInfo instead.
                    mIPresenter.modifyFailure("");
                } else {
                    JsonObject obj = response.body();
                    LogcatUtil.d("ModifyMobileModel  modifyMobile ----- obj = " + obj.toString());
                    ModifyMobileBean bean = new Gson().fromJson(obj, ModifyMobileBean.class);
                    String success = bean.getSuccess();
                    // On success the whole bean is handed over, so the presenter can read any
                    // returned data. Otherwise bean.getRetInfo() becomes the failure message.
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        mIPresenter.modifySuccess(bean);
                    } else {
                        mIPresenter.modifyFailure(bean.getRetInfo());
                    }
                }
            }

            // Network errors and cancellation also produce an empty message.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mIPresenter.modifyFailure("");
            }
        });
    }

    /**
     * Only the latest request is held, and it is cancelled only after enqueue has marked it as
     * executed.
     */
    public void cancelModify() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
