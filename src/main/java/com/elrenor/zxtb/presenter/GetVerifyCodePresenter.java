/*
 * Requests an SMS verification code for a phone number via VerifyCodeModel and reports the outcome
 * to VerifyCodeView. Progress is shown when getVerifyCode starts, and it is hidden on cancel and
 * on each of the three IGetVerifyCodePresenter callbacks before the view is told. No code value
 * reaches the view; only success or failure is reported.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.model.VerifyCodeModel;
import com.elrenor.zxtb.v.VerifyCodeView;

public class GetVerifyCodePresenter implements Presenter<VerifyCodeView>,IGetVerifyCodePresenter{
    private VerifyCodeView verifyCodeView;
    private VerifyCodeModel verifyCodeModel;

    public GetVerifyCodePresenter(VerifyCodeView view){
        attachView(view);
        verifyCodeModel = new VerifyCodeModel(this);

    }

    public void cancelGetVerifyCode(){
        verifyCodeView.hideProgress();
        verifyCodeModel.cancelGetCode();
    }

    /**
     * The phone number is passed as a string without format checks.
     */
    public void getVerifyCode(String phone){
        verifyCodeView.showProgress();
        verifyCodeModel.getVerifyCode(phone);
    }

    @Override
    public void getCodeSuccess() {
        verifyCodeView.hideProgress();
        verifyCodeView.getCodeSuccess();
    }

    @Override
    public void getCodeFailure() {
        verifyCodeView.hideProgress();
        // No failure reason is passed to the view.
        verifyCodeView.getCodeFail();
    }

    @Override
    public void timeOut() {
        verifyCodeView.hideProgress();
        verifyCodeView.timeOut();
    }

    @Override
    public void attachView(VerifyCodeView v) {
        verifyCodeView = v;
    }

    @Override
    public void detachView() {
        verifyCodeView = null;
    }
}
