package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.EvaBean;
import com.elrenor.zxtb.model.EvaModel;
import com.elrenor.zxtb.v.EvaView;

/**
 * Fetches evaluations page by page for the logged-in shop through EvaModel and shows them
 * in EvaView.
 */
public class EvaPresenter implements Presenter<EvaView>, IEvaPresenter {
    private EvaView evaView;
    private EvaModel evaModel;
    public EvaPresenter(EvaView evaView) {
        attachView(evaView);
        evaModel = new EvaModel(this);
    }

    /**
     * page stays a string and is not checked here.
     */
    public void getEva(String token,String page){
      evaView.showProgress();
      evaModel.getEva(token,page);

    }

    public void cancelGetEva(){
       // Progress is hidden at once instead of waiting for a callback from the cancelled request.
       evaView.hideProgress();
       evaModel.cancelGetEva();
    }

    @Override
    public void getEvaSuccess(EvaBean evaBean) {
      evaView.hideProgress();
      evaView.getEvaSuccess(evaBean);
    }

    @Override
    public void getEvaFail() {
        evaView.hideProgress();
        evaView.getEvaFail();
    }

    @Override
    public void timeOut() {
     evaView.hideProgress();
     evaView.timeOut();
    }

    @Override
    public void attachView(EvaView v) {
      this.evaView = v;
    }

    @Override
    public void detachView() {
      this.evaView = null;
    }
}
