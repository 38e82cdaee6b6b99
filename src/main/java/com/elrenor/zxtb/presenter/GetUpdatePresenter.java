/*
 * Asks GetUpdateModel for update information for a version name and app type, showing progress on
 * UpdateView until the model answers through IGetUpdatePresenter. Each answer hides progress and
 * then passes the UpdateBean, the failure or the timeout to the view. This presenter has no cancel
 * method.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.UpdateBean;
import com.elrenor.zxtb.model.GetUpdateModel;
import com.elrenor.zxtb.v.UpdateView;

public class GetUpdatePresenter implements Presenter<UpdateView>,IGetUpdatePresenter{

    private UpdateView updateView;
    private GetUpdateModel getUpdateModel;
    public GetUpdatePresenter(UpdateView updateView) {
        attachView(updateView);
        getUpdateModel = new GetUpdateModel(this);
    }

  /**
   * versionName and appType are forwarded as given; comparing versions is left to the model or
   * server.
   */
  public void getUpdateInfo(String versionName,String appType){
     updateView.showProgress();
     getUpdateModel.getUpdate(versionName,appType);
  }

    @Override
    public void getUpdateSuccess(UpdateBean updateBean) {
     updateView.hideProgress();
     updateView.getUpdateInfoSuccess(updateBean);
    }

    @Override
    public void getUpdateFail() {
        updateView.hideProgress();
        updateView.getUpdateInfoFail();
    }

    @Override
    public void timeOut() {
        updateView.hideProgress();
        updateView.timeOut();
    }

    @Override
    public void attachView(UpdateView v) {
        this.updateView = v;
    }

    @Override
    public void detachView() {
        this.updateView=null;
    }
}
