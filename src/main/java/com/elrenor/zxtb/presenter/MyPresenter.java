/*
 * Performs logout for a MyView screen through MyModel. loginOut shows progress and sends the token
 * to the model. The model answers through the IMyPresenter callbacks, and each one hides progress
 * before telling the view. Cancelling hides progress and calls cancelLoginOut.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.model.MyModel;
import com.elrenor.zxtb.v.MyView;

public class MyPresenter implements Presenter<MyView>,IMyPresenter{
    private MyView myView;
    private MyModel myModel;

    public MyPresenter(MyView myView) {
        attachView(myView);
        myModel = new MyModel(this);
    }

    public void loginOut(String token) {
        myView.showProgress();
        myModel.loginOut(token);
    }

    public void cancelLoginOut() {
        myView.hideProgress();
        myModel.cancelLoginOut();
    }

    @Override
    public void attachView(MyView view) {
        this.myView = view;
    }

    @Override
    public void detachView() {
        this.myView = null;
    }

    @Override
    public void loginOutSuccess() {
        myView.hideProgress();
        myView.success();
    }

    @Override
    public void loginOutFailure() {
        myView.hideProgress();
        // loginOutFailure brings no message, yet the view's failure takes a String, so an empty
        // one is passed.
        myView.failure("");
    }

    @Override
    public void timeOut() {
        myView.hideProgress();
        myView.timeOut();
    }
}
