/*
 * Wires MyView to FixPswModel, creating the model with this presenter as its IModifyPresenter
 * callback. fixPsw shows progress and starts the change, while cancelFixPsw hides progress and
 * stops the request. Each of success, failure and timeOut hides progress before passing the
 * outcome to the view.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.FixPswInfo;
import com.elrenor.zxtb.model.FixPswModel;
import com.elrenor.zxtb.v.MyView;

/**
 * Changes the password from the old one, using the shared MyView and IModifyPresenter
 * callbacks.
 */
public class FixPswPresenter implements Presenter<MyView>,IModifyPresenter{
    private MyView myView;
    private FixPswModel fixPswModel;

    /**
     * attachView runs before the model is built, so myView is set by the time any request can
     * start.
     */
    public FixPswPresenter(MyView myView) {
        attachView(myView);
        fixPswModel = new FixPswModel(this);
    }

    /**
     * token and fixPswInfo go to FixPswModel unchanged.
     */
    public void fixPsw(String token,FixPswInfo fixPswInfo){
        myView.showProgress();
        fixPswModel.fixPsw(token,fixPswInfo);
    }
    public void cancelFixPsw(){
        myView.hideProgress();
        fixPswModel.cancelFix();
    }

    @Override
    public void success() {
        myView.hideProgress();
        myView.success();
    }

    @Override
    public void failure(String info) {
        // info comes from the model unchanged.
        myView.hideProgress();
        myView.failure(info);
    }

    @Override
    public void timeOut() {
        myView.hideProgress();
        myView.timeOut();

    }

    @Override
    public void attachView(MyView v) {
        this.myView = v;
    }

    @Override
    public void detachView() {
        this.myView=null;
    }
}
