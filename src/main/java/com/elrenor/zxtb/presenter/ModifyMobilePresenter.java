/*
 * Submits a mobile-number change for a MyView screen through ModifyMobileModel. modifyMobile shows
 * progress and passes the token and a ModifyMobileInfo to the model. The model reports through
 * IModifyMobilePresenter. Each callback hides progress, then maps the outcome onto the view's
 * generic success, failure(msg) or timeOut. Cancelling hides progress and calls the model's
 * cancelModify.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.ModifyMobileBean;
import com.elrenor.zxtb.bean.ModifyMobileInfo;
import com.elrenor.zxtb.model.ModifyMobileModel;
import com.elrenor.zxtb.v.MyView;

public class ModifyMobilePresenter implements Presenter<MyView>,IModifyMobilePresenter{
    private MyView mMobileView;
    private ModifyMobileModel mMobileModel;

    public ModifyMobilePresenter(MyView myView) {
        attachView(myView);
        // The model is handed this presenter so it can report the modification outcome.
        mMobileModel = new ModifyMobileModel(this);
    }

    public void modifyMobile(String token, ModifyMobileInfo modifyMobileInfo) {
        mMobileView.showProgress();
        mMobileModel.modifyMobile(token, modifyMobileInfo);
    }

    public void cancelModifyMobile() {
        mMobileView.hideProgress();
        mMobileModel.cancelModify();
    }

    @Override
    public void modifySuccess(ModifyMobileBean modifyMobileBean) {
        mMobileView.hideProgress();
        // The ModifyMobileBean is not passed on, because the view's success() takes no argument.
        mMobileView.success();
    }

    @Override
    public void modifyFailure(String msg) {
        mMobileView.hideProgress();
        mMobileView.failure(msg);
    }

    @Override
    public void timeOut() {
        mMobileView.hideProgress();
        mMobileView.timeOut();
    }

    @Override
    public void attachView(MyView view) {
        this.mMobileView = view;
    }

    @Override
    public void detachView() {
        this.mMobileView = null;
    }
}
