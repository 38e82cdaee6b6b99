/*
 * Wraps three invite requests made through the shared App.service Retrofit client and reports each
 * outcome to a presenter callback. Each request method builds a Call, stores it in the call field
 * and enqueues it. Its callback turns a 200 reply into a bean with Gson and checks the bean's
 * success string before choosing the success or failure callback. Each constructor fills only one
 * of the three presenter fields, so an instance works only with the request method that matches
 * the presenter it was built with. cancelGetData acts on whichever request was started last.
 */
package com.elrenor.zxtb.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrenor.zxtb.App;
import com.elrenor.zxtb.bean.InviteDirectBean;
import com.elrenor.zxtb.bean.InviteInDirectlyBean;
import com.elrenor.zxtb.bean.InviteNumBean;
import com.elrenor.zxtb.presenter.IInviteDirectPrenseter;
import com.elrenor.zxtb.presenter.IInviteIndirectlyPresenter;
import com.elrenor.zxtb.presenter.IInviteNumPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteModel {

    /**
     * Exactly one of these three presenter fields is non-null per instance, depending on which
     * constructor was called; the other two stay null.
     */
    private IInviteDirectPrenseter iInviteDirectPrenseter;
    private IInviteNumPresenter iInviteNumPresenter;
    private IInviteIndirectlyPresenter iInviteIndirectlyPresenter;

    /**
     * Holds the most recent request. Each request method replaces it, so an earlier request still
     * in flight can no longer be cancelled through this model.
     */
    private Call<JsonObject> call = null;

    public InviteModel(IInviteDirectPrenseter iInviteDirectPrenseter) {
        this.iInviteDirectPrenseter = iInviteDirectPrenseter;
    }

    public InviteModel(IInviteIndirectlyPresenter iInviteIndirectlyPresenter) {
        this.iInviteIndirectlyPresenter = iInviteIndirectlyPresenter;
    }

    public InviteModel(IInviteNumPresenter iInviteNumPresenter) {
        this.iInviteNumPresenter = iInviteNumPresenter;
    }

    /**
     * page is passed to the service as a string, unchanged. Results arrive later through the
     * direct presenter, never as a return value.
     */
    public void getInviteDirect(String token, String page) {
        call = App.service.getDirectInvite(token, page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any HTTP status other than Constant.NET_CODE_200, such as a 404 or a 500, is
                // reported as a plain failure without the body being read.
                if (response.code() != Constant.NET_CODE_200) {
                    iInviteDirectPrenseter.getInviteDirectFail();
                } else {
                    JsonObject obj = response.body();
                    LogcatUtil.d(" InviteModel  getInviteDirect  response.body = " + obj.toString());
                    InviteDirectBean bean = new Gson().fromJson(obj, InviteDirectBean.class);
                    String success = bean.getSuccess();
                    // A 200 reply can still be a server-side failure: the bean reaches the
                    // presenter only when its success string equals Constant.SUCCESS_CODE.
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iInviteDirectPrenseter.getInviteDirectSuccess(bean);
                    } else {
                        iInviteDirectPrenseter.getInviteDirectFail();
                    }
                }
            }

            // Reached on network or conversion errors, and also when the call is cancelled through
            // cancelGetData.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iInviteDirectPrenseter.getInviteDirectFail();
            }
        });
    }

    /**
     * Same flow as getInviteDirect, with an extra phone argument sent to the service and the reply
     * parsed as InviteInDirectlyBean.
     */
    public void getInviteIndirectly(String token, String page, String phone) {
        call = App.service.getIndirectInvite(token, page, phone);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iInviteIndirectlyPresenter.getInviteIndirectlyFail();
                } else {
                    JsonObject obj = response.body();
                    LogcatUtil.d(" InviteModel  getInviteIndirectly  response.body = " + obj.toString());
                    InviteInDirectlyBean bean = new Gson().fromJson(obj, InviteInDirectlyBean.class);
                    String success = bean.getSuccess();
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iInviteIndirectlyPresenter.getInviteIndirectlySuccess(bean);
                    } else {
                        iInviteIndirectlyPresenter.getInviteIndirectlyFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iInviteIndirectlyPresenter.getInviteIndirectlyFail();
            }
        });
    }

    /**
     * Same flow again with only a token; on success the whole InviteNumBean goes to the num
     * presenter.
     */
    public void getInviteNum(String token) {
        call = App.service.getInviteNum(token);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() != Constant.NET_CODE_200) {
                    iInviteNumPresenter.getInviteNumFail();
                } else {
                    JsonObject obj = response.body();
                    LogcatUtil.d(" InviteModel  getInviteNum  response.body = " + obj.toString());
                    InviteNumBean bean = new Gson().fromJson(obj, InviteNumBean.class);
                    String success = bean.getSuccess();
                    if (success.equals(Constant.SUCCESS_CODE)) {
                        iInviteNumPresenter.getInviteNumSuccess(bean);
                    } else {
                        iInviteNumPresenter.getInviteNumFail();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iInviteNumPresenter.getInviteNumFail();
            }
        });
    }


    /**
     * isExecuted becomes true once enqueue has run, so cancel is only issued for a request that
     * was actually started. Before any request, call is null and nothing happens.
     */
    public void cancelGetData() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
