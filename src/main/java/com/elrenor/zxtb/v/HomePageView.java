/*
 * Progress callbacks, then either the home data part or a timeout; the interface has no failure
 * callback.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.HomeBean;

/**
 * Home page, driven by HomePresenter. A failed load only hides progress.
 */
public interface HomePageView {
    void showProgress();

    void hideProgress();

    void setData(HomeBean.DataBean dataBean);

    void timeOut();
}
