/*
 * Checks a verification code for a MyView screen through VerifyVerificationCodeModel.
 * verifyVerificationCode shows progress and forwards the code and mobile to the model. The model
 * reports through the shared IModifyPresenter callbacks: a bare success, a failure with a message,
 * or a timeout. Each callback ends with progress hidden. Cancelling hides progress and calls the
 * model's cancelVerifyVerficationCode.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.model.VerifyVerificationCodeModel;
import com.elrenor.zxtb.v.MyView;

public class VerifyVerificationCodePresenter implements Presenter<MyView>,IModifyPresenter{

    private MyView myView;
    private VerifyVerificationCodeModel verifyVerificationCodeModel;

    public VerifyVerificationCodePresenter(MyView myView) {
        attachView(myView);
        // This presenter is passed to the model so the verification outcome returns through
        // success, failure or timeOut.
        verifyVerificationCodeModel = new VerifyVerificationCodeModel(this);
    }

    /**
     * The code goes first, then the mobile number it was sent to; no token is sent.
     */
    public void verifyVerificationCode(String verificationCode, String mobile) {
        myView.showProgress();
        verifyVerificationCodeModel.verifyVerificationCode(verificationCode, mobile);
    }

    public void cancelVerifyVerification() {
        myView.hideProgress();
        verifyVerificationCodeModel.cancelVerifyVerficationCode();
    }


    @Override
    public void success() {
        // Here the view hears of success before progress is hidden, the reverse of the order used
        // in failure and timeOut.
        myView.success();
        myView.hideProgress();
    }

    @Override
    public void failure(String msg) {
        myView.hideProgress();
        myView.failure(msg);
    }

    @Override
    public void timeOut() {
        myView.hideProgress();
        myView.timeOut();
    }

    @Override
    public void attachView(MyView view) {
        this.myView = view;
    }

    @Override
    public void detachView() {
        this.myView = null;
    }
}
