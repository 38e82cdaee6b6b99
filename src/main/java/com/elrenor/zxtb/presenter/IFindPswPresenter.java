/*
 * Callbacks for the password reset: result bean, failure message or timeout.
 */
package com.elrenor.zxtb.presenter;

import com.elrenor.zxtb.bean.FindPswBean;

public interface IFindPswPresenter {
   void savePswSuccess(FindPswBean findPswBean);
   void savePswFailure(String info);
   void timeOut();
}
