/*
 * Resets a forgotten password: savePsw shows progress on FindPswView and hands ForgetPswInfo to
 * FindPswModel, which reports back through the IFindPswPresenter methods. Each callback hides
 * progress first and then passes the result to the view: a FindPswBean on success or a message
 * string on failure.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.FindPswBean;
import com.elrenor.zxtb.bean.ForgetPswInfo;
import com.elrenor.zxtb.model.FindPswModel;
import com.elrenor.zxtb.v.FindPswView;

public class FindPswPresenter implements Presenter<FindPswView>,IFindPswPresenter{
  private FindPswView findPswView;
  private FindPswModel findPswModel;

    public FindPswPresenter(FindPswView findPswView) {
       attachView(findPswView);
       findPswModel = new FindPswModel(this);
    }

  public void savePsw(ForgetPswInfo forgetPswInfo){
      findPswView.showProgress();
      // ForgetPswInfo is forwarded as is; unlike most requests in this package, no token is
      // passed.
      findPswModel.savePsw(forgetPswInfo);

  }

    public void cancelSavePsw(){
        // Hides progress at once, then asks the model to stop its request.
        findPswView.hideProgress();
        findPswModel.cancelSavePsw();

    }

    @Override
    public void savePswSuccess(FindPswBean findPswBean) {
      findPswView.hideProgress();
      findPswView.saveSuccess(findPswBean);
    }

    @Override
    public void savePswFailure(String info) {
        findPswView.hideProgress();
        findPswView.saveFailure(info);
    }

    @Override
    public void timeOut() {
        findPswView.hideProgress();
        findPswView.timeOut();
    }

    @Override
    public void attachView(FindPswView v) {
        this.findPswView = v;
    }

    @Override
    public void detachView() {
        this.findPswView=null;
    }
}
