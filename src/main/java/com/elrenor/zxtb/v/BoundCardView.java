/*
 * Callbacks for the card request: progress around it, then the cards, a failure without a reason,
 * or a timeout.
 */
package com.elrenor.zxtb.v;

import com.elrenor.zxtb.bean.BoundCardBean;

/**
 * Bound bank card list, driven by GetBoundCardPresenter; gets only the DataBean part.
 */
public interface BoundCardView {
    void showProgress();

    void hideProgress();

    void showData(BoundCardBean.DataBean dataBean);

    void getFail();

    void timeOut();
}
