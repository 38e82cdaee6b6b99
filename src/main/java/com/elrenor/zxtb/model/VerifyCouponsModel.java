/*
 * Holds a coupon presenter and a Call field for a coupon check. cancelVerifyCoupons follows the
 * same cancel-if-enqueued rule as the other models.
 */
package com.elrenor.zxtb.model;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.presenter.IVerifyCouponsPresenter;

import retrofit2.Call;

public class VerifyCouponsModel {

    private Call<JsonObject> call = null;
    private IVerifyCouponsPresenter iVerifyCouponsPresenter;

    public VerifyCouponsModel(IVerifyCouponsPresenter iVerifyCouponsPresenter) {
        this.iVerifyCouponsPresenter = iVerifyCouponsPresenter;
    }

    public void verifyCoupons(String couponsCode) {
    }

    public void cancelVerifyCoupons() {
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }
}
