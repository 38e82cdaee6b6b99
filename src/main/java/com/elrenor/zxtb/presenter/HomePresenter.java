/*
 * Fetches home page data for a token through HomePageModel, showing progress on HomePageView until
 * the model calls back through IHomePresenter. On success the DataBean goes to setData, and on
 * timeout the view is told. On failure, progress is only hidden.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.HomeBean;
import com.elrenor.zxtb.model.HomePageModel;
import com.elrenor.zxtb.v.HomePageView;

/**
 * Loads home page data for the logged-in shop and passes the DataBean part of HomeBean to
 * HomePageView.
 */
public class HomePresenter implements Presenter<HomePageView>,IHomePresenter{
    private HomePageView homePageView;
    private HomePageModel homePageModel;

    public HomePresenter(HomePageView homePage){
        attachView(homePage);
        homePageModel = new HomePageModel(this);

    }

    public void getData(String token){
        homePageView.showProgress();
        homePageModel.getData(token);
    }
    public void cancelGetData(){
        // Progress is hidden before the request is cancelled.
        homePageView.hideProgress();
        homePageModel.cancelGetData();
    }

    @Override
    public void getDataSuccess(HomeBean.DataBean dataBean) {
       homePageView.hideProgress();
       homePageView.setData(dataBean);
    }

    @Override
    public void getDataFailure() {
      // The view gets no failure callback here, only hideProgress, so it keeps whatever data it
      // already shows.
      homePageView.hideProgress();
    }

    @Override
    public void timeOut() {
        homePageView.hideProgress();
        homePageView.timeOut();
    }

    @Override
    public void attachView(HomePageView v) {
        homePageView = v;

    }

    @Override
    public void detachView() {
        homePageView = null;

    }
}
