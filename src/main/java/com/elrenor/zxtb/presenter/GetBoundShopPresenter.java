/*
 * Looks up the shops bound to a phone number through BoundShopModel and shows the result in
 * BoundShopView. getBoundShop shows progress before the request, and every callback and
 * cancelGetBoundShop hide it. Unlike the bound-card presenter, this one hands the view the whole
 * BoundShopBean, not only its data part.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.BoundShopBean;
import com.elrenor.zxtb.model.BoundShopModel;
import com.elrenor.zxtb.v.BoundShopView;

/**
 * Loads the shops bound to a mobile number; token and phone are strings passed straight to
 * BoundShopModel.
 */
public class GetBoundShopPresenter implements Presenter<BoundShopView>,IBoundShopPresenter {
    /**
     * Created in the constructor with this presenter as its callback target.
     */
    private BoundShopModel boundShopModel;
    private BoundShopView boundShopView;
    public GetBoundShopPresenter(BoundShopView boundShopView) {
       attachView(boundShopView);
       boundShopModel = new BoundShopModel(this);
    }

  public void getBoundShop(String token,String phone){
        boundShopView.showProgress();
        boundShopModel.getBoundShop(token,phone);
  }

  public void cancelGetBoundShop(){
      boundShopView.hideProgress();
      boundShopModel.cancelGetBoundShop();
  }

    @Override
    public void getShopSuccess(BoundShopBean boundShopBean) {
        boundShopView.hideProgress();
        boundShopView.getShopSuccess(boundShopBean);
    }

    @Override
    public void getShopFail() {
      boundShopView.hideProgress();
      // The failure carries no detail from the model.
      boundShopView.getShopFail();

    }

    @Override
    public void timeOut() {
        boundShopView.hideProgress();
        boundShopView.timeOut();
    }

    @Override
    public void attachView(BoundShopView v) {
      this.boundShopView = v;
    }

    @Override
    public void detachView() {
        // Only the view link is cleared; the model field is left as it is.
        this.boundShopView=null;
    }
}
