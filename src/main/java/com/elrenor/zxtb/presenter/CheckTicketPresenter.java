/*
 * Pairs a MyView with a CheckTicketModel created in the constructor, with this presenter as its
 * IModifyPresenter. checkTicket shows progress and then starts the request, and success, failure
 * and timeOut each hide progress before telling the view. attachView and detachView only set or
 * clear the stored view.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.CheckTicketInfo;
import com.elrenor.zxtb.model.CheckTicketModel;
import com.elrenor.zxtb.v.MyView;

/**
 * Runs the ticket check for the logged-in shop, showing progress while CheckTicketModel works and
 * passing results to MyView.
 */
public class CheckTicketPresenter implements Presenter<MyView>,IModifyPresenter{
    private MyView myView;
    private CheckTicketModel checkTicketModel;

    public CheckTicketPresenter(MyView myView) {
        attachView(myView);
        checkTicketModel = new CheckTicketModel(this);
    }

    public void checkTicket(String token, CheckTicketInfo checkTicketInfo){
        myView.showProgress();
        checkTicketModel.checkTicket(token,checkTicketInfo);
    }
    /**
     * Progress is hidden at once, without waiting for the model to report back.
     */
    public void cancelCheckTicket(){
        myView.hideProgress();
        checkTicketModel.cancelCheck();
    }


    @Override
    public void success() {
        myView.hideProgress();
        myView.success();
    }

    @Override
    public void failure(String info) {
        // info is passed through as the model supplies it and may be empty.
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
