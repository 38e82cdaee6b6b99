/*
 * Success carries no data, so one implementation can serve any request whose only result is done
 * or not.
 */
package com.elrenor.zxtb.v;

/**
 * Shared view for simple actions (modify, bind, delete, check, logout...). failure gets the
 * server's text or "".
 */
public interface MyView {
    void showProgress();

    void hideProgress();

    void success();

    void failure(String info);

    void timeOut();
}
