/*
 * Loads the bank cards bound to a token: getBoundCard shows progress on BoundCardView and starts
 * GetBoundCardModel, which answers through IGetBoundCardPresenter. Each answer hides progress,
 * then shows the data or reports getFail or timeOut. The view receives only
 * BoundCardBean.DataBean, so unwrapping the response is the model's job.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.BoundCardBean;
import com.elrenor.zxtb.model.GetBoundCardModel;
import com.elrenor.zxtb.v.BoundCardView;

/**
 * Reads the bank cards bound to the logged-in shop and hands the view only the DataBean part of
 * BoundCardBean.
 */
public class GetBoundCardPresenter implements Presenter<BoundCardView>,IGetBoundCardPresenter{
    private BoundCardView boundCardView;
    private GetBoundCardModel getBoundCardModel;
    public GetBoundCardPresenter(BoundCardView boundCardView) {
        attachView(boundCardView);
        getBoundCardModel = new GetBoundCardModel(this);
    }

    /**
     * Only the token is sent; the model decides which cards come back.
     */
    public void getBoundCard(String token){
        boundCardView.showProgress();
        getBoundCardModel.getBoundCard(token);
    }

    public void cancelGetBoundCard(){
        boundCardView.hideProgress();
        // Cancel hides progress before the model stops the request.
        getBoundCardModel.cancelGetBoundCard();
    }

    @Override
    public void getBoundCardSuccess(BoundCardBean.DataBean dataBean) {
        boundCardView.hideProgress();
        boundCardView.showData(dataBean);
    }

    @Override
    public void getBoundCardFail() {
        boundCardView.hideProgress();
        // No message is carried on this path.
        boundCardView.getFail();
    }

    @Override
    public void timeOut() {
        boundCardView.hideProgress();
        boundCardView.timeOut();
    }

    @Override
    public void attachView(BoundCardView v) {
        this.boundCardView = v;
    }

    @Override
    public void detachView() {
        boundCardView=null;
    }
}
