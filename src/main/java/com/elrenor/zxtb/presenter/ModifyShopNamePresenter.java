/*
 * Submits a shop-name change for a MyView screen through ModifyShopNameModel. The request shows
 * progress and passes the token and a ModifyShopNameInfo to the model. Results return through the
 * shared IModifyPresenter callbacks. Each callback hides progress before forwarding success, the
 * failure message or the timeout to the view. Cancelling hides progress and calls the model's
 * cancelModify.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.ModifyShopNameInfo;
import com.elrenor.zxtb.model.ModifyShopNameModel;
import com.elrenor.zxtb.v.MyView;

public class ModifyShopNamePresenter implements Presenter<MyView>,IModifyPresenter {
    private MyView shopNameView;
    private ModifyShopNameModel modifyShopNameModel;

    public ModifyShopNamePresenter(MyView shopNameView) {
        attachView(shopNameView);
        // This presenter is registered with the model as the receiver of its outcome callbacks.
        modifyShopNameModel = new ModifyShopNameModel(this);
    }

    public void modifyShopName(String token, ModifyShopNameInfo modifyShopNameInfo) {
        shopNameView.showProgress();
        modifyShopNameModel.modifyShopName(token, modifyShopNameInfo);
    }

    public void cancelModifyShopName() {
        shopNameView.hideProgress();
        modifyShopNameModel.cancelModify();
    }

    @Override
    public void success() {
        shopNameView.hideProgress();
        shopNameView.success();
    }

    @Override
    public void failure(String msg) {
        shopNameView.hideProgress();
        shopNameView.failure(msg);
    }

    @Override
    public void timeOut() {
        shopNameView.hideProgress();
        shopNameView.timeOut();
    }

    @Override
    public void attachView(MyView view) {
        this.shopNameView = view;
    }

    @Override
    public void detachView() {
        this.shopNameView = null;
    }
}
