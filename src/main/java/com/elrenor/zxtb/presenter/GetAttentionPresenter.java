/*
 * Sits between AttentionView and AttentionModel: getAttention shows progress and asks the model
 * for one page, and the model answers through the IGetAttentionPresenter methods. Each answer
 * hides progress first, then hands the GetAttentionBean or the failure to the view.
 * cancelGetAttention hides progress itself before asking the model to stop.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.GetAttentionBean;
import com.elrenor.zxtb.model.AttentionModel;
import com.elrenor.zxtb.v.AttentionView;

/**
 * Loads the attention list page by page for the logged-in shop and relays GetAttentionBean
 * results to AttentionView.
 */
public class GetAttentionPresenter implements Presenter<AttentionView>,IGetAttentionPresenter {
  private AttentionView attentionView;
  private AttentionModel attentionModel;

    public GetAttentionPresenter(AttentionView view) {
        attachView(view);
        attentionModel = new AttentionModel(this);
    }

   /**
    * token and page are forwarded as strings without checks; page numbering is left to the model
    * and server.
    */
   public void getAttention(String token,String page){
        attentionView.showProgress();
        attentionModel.getAttention(token,page);
   }


    public void cancelGetAttention(){
        attentionView.hideProgress();
        attentionModel.cancelGetAttention();
    }

    @Override
    public void getAttentionSuccess(GetAttentionBean getAttentionBean) {
       attentionView.hideProgress();
       attentionView.getAttentionSuccess(getAttentionBean);
    }

    @Override
    public void getAttentionFail() {
       attentionView.hideProgress();
       // No reason is passed on; the view only learns that the load failed.
       attentionView.getAttentionFail();

    }

    @Override
    public void timeOut() {
      attentionView.hideProgress();
      attentionView.timeOut();
    }

    @Override
    public void attachView(AttentionView v) {
        this.attentionView = v;
    }

    @Override
    public void detachView() {
     // Clears the only reference to the view; attachView can set a new one.
     this.attentionView=null;
    }
}
