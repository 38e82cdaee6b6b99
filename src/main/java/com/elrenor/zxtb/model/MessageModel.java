/*
 * Fetches one page of messages through App.service and passes either the parsed MessageBean or a
 * failure signal to the message presenter. The Call kept in the call field lets cancelGetMsg stop
 * the latest request.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.MessageBean;
import com.elrenor.zxtb.presenter.IMessagePresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageModel {

    private Call<JsonObject> call = null;
    private IMessagePresenter iMessagePresenter;

    public MessageModel(IMessagePresenter iMessagePresenter) {
        this.iMessagePresenter = iMessagePresenter;
    }


    public void getMsg(String token, String page) {
        call = App.service.getMsg(token, page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-200 status skips body parsing and reports failure straight away.
                if (response.code() != Constant.NET_CODE_200) {
                    iMessagePresenter.getMsgFailure();
                } else {
                    // The body is logged before parsing, so the raw JSON appears in the log even
                    // when the success check later fails.
                    LogcatUtil.d(" MessageModel    response.body = " + response.body().toString());
                    JsonObject obj = response.body();
                    MessageBean bean = new Gson().fromJson(obj, MessageBean.class);
                    String success = bean.getSuccess();
                    // Only a success string equal to Constant.SUCCESS_CODE yields getMsgSuccess.
                    // Any other value reports failure without a reason.
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iMessagePresenter.getMsgSuccess(bean);
                    } else {
                        iMessagePresenter.getMsgFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iMessagePresenter.getMsgFailure();
            }
        });
    }

    /**
     * Cancels only a request that has been enqueued. A cancelled call ends in onFailure and
     * therefore in getMsgFailure.
     */
    public void cancelGetMsg() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
