/*
 * Declares the merchant backend's HTTP endpoints for Retrofit. Every call returns a raw Gson
 * JsonObject, so callers read result fields themselves (Constant defines keys such as success and
 * retInfo). Most calls after login send the session token as a "token" header. List calls take the
 * page number as a String query parameter. Operations that change data are POSTs whose bean is
 * sent as the request body.
 */
package com.elrenor.zxtb.retrofit;

import com.google.gson.JsonObject;
import com.elrenor.zxtb.bean.BindBankCardInfo;
import com.elrenor.zxtb.bean.CheckTicketInfo;
import com.elrenor.zxtb.bean.DeleteBoundCardInfo;
import com.elrenor.zxtb.bean.FixPswInfo;
import com.elrenor.zxtb.bean.ForgetPswInfo;
import com.elrenor.zxtb.bean.ModifyConsumptionInfo;
import com.elrenor.zxtb.bean.ModifyMobileInfo;
import com.elrenor.zxtb.bean.ModifyShopNameInfo;
import com.elrenor.zxtb.bean.OrderOperateInfo;
import com.elrenor.zxtb.bean.WithdrawInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {
    /**
     * This is a complete address rather than a path. It carries no Retrofit annotation and is not
     * one of the calls below.
     */
    String HTTP_ADD_USER = "http://api.merchant.example/zxt-app/cooperation_shanghu.html";

    /**
     * Each path starts with "/". Retrofit therefore resolves it against the host root of the base
     * URL, and any path segment in the base URL is dropped.
     */
    @GET("/merchant/getLoginForSeller.do")
    Call<JsonObject> login(@Query("loginName") String userName, @Query("loginPassword") String password);

    @GET("/merchant/getIndexData.do")
    Call<JsonObject> getHomeData(@Header("token") String token);

    @GET("/merchant/getMobileCode.do")
    Call<JsonObject> getVerifyCode(@Query("mobile") String mobile);

    @POST("/merchant/postForgetPasswordForSeller.do")
    Call<JsonObject> savePsw(@Body ForgetPswInfo forgetPswInfo);

    @GET("/merchant/getUnFinishOrderForSeller.do")
    Call<JsonObject> getUnfinishOrder(@Header("token") String token, @Query("page") String page);

    @GET("/merchant/getFinishedOrderForSeller.do")
    Call<JsonObject> getFinishedOrder(@Header("token") String token, @Query("page") String page);

    @GET("/merchant/getBoundBankCardForSeller.do")
    Call<JsonObject> getBoundCard(@Header("token") String token);

    @GET("/merchant/getDrawDetailForSeller.do")
    Call<JsonObject> withdrawDetail(@Header("token") String token, @Query("page") String page);

    /**
     * Checks a code for a mobile number without a token. getVerifyCode above requests the code for
     * that number.
     */
    @GET("/merchant/getCheckCode.do")
    Call<JsonObject> verifyVerificationCode(@Query("code") String code, @Query("mobile") String mobile);

    @POST("/merchant/postBoundCardForSeller.do")
    Call<JsonObject> bindBankCard(@Header("token") String token, @Body BindBankCardInfo bindCardInfo);

    @POST("/merchant/postCheckCodeForSeller.do")
    Call<JsonObject> checkTicket(@Header("token") String token, @Body CheckTicketInfo checkTicketInfo);

    @POST("/merchant/postWithDrawForSeller.do")
    Call<JsonObject> withdraw(@Header("token") String token, @Body WithdrawInfo withdrawInfo);

    @POST("/merchant/postSelfStoreForSeller.do")
    Call<JsonObject> modifyShopName(@Header("token") String token, @Body ModifyShopNameInfo shopNameInfo);

    @GET("/merchant/getCommentMesForSeller.do")
    Call<JsonObject> getEva(@Header("token") String token, @Query("page") String page);

    @POST("/merchant/postSelfSpendForSeller.do")
    Call<JsonObject> modifyConsumption(@Header("token") String token, @Body ModifyConsumptionInfo modifyConsumptionInfo);

    @GET("/merchant/getFavoriteMeForSeller.do")
    Call<JsonObject> getAttention(@Header("token") String token, @Query("page") String page);

    @GET("/merchant/getMyBalance.do")
    Call<JsonObject> getBalance(@Header("token") String token);

    /**
     * This is the only paged invite call that also filters by a phone number, passed as the
     * "phone" query parameter.
     */
    @GET("/merchant/getMyIndirectContactsForSeller.do")
    Call<JsonObject> getIndirectInvite(@Header("token") String token, @Query("page") String page, @Query("phone") String inviterMobile);

    @GET("/merchant/getMyDirectContactsForSeller.do")
    Call<JsonObject> getDirectInvite(@Header("token") String token, @Query("page") String page);

    /**
     * Refund and close post the same OrderOperateInfo body type and differ only by path.
     */
    @POST("/merchant/postReturnMoneyForSeller.do")
    Call<JsonObject> orderRefund(@Header("token") String token, @Body OrderOperateInfo orderOperateInfo);

    @POST("/merchant/postColseMoneyForSeller.do")
    Call<JsonObject> orderClose(@Header("token") String token, @Body OrderOperateInfo orderOperateInfo);

    @POST("/merchant/postLoginOutForSeller.do")
    Call<JsonObject> loginOut(@Header("token") String token);

    @POST("/merchant/postChangePhoneForSeller.do")
    Call<JsonObject> modifyMobileNum(@Header("token") String token, @Body ModifyMobileInfo modifyMobileInfo);

    @GET("/merchant/getBoundShop.do")
    Call<JsonObject> getBoundShop(@Header("token") String token, @Query("phone") String mobile);

    @GET("/merchant/getMyContactsNumberForSeller.do")
    Call<JsonObject> getInviteNum(@Header("token") String token);

    @GET("/merchant/getMyMessageForSeller.do")
    Call<JsonObject> getMsg(@Header("token") String token, @Query("page") String page);
    @POST("/merchant/postDeleteBankCardForSeller.do")
    Call<JsonObject> deleteBoundBankCard(@Header("token") String token, @Body DeleteBoundCardInfo deleteInfo);
    /**
     * Unlike the others, this call lives under /user and sends a "version" header instead of a
     * token.
     */
    @GET("/user/getUpdate.do")
    Call<JsonObject> getUpdate(@Header("version") String version, @Query("appType") String appType);

    @POST("/merchant/postChangePasswordForSeller.do")
    Call<JsonObject> fixPsw(@Header("token") String token, @Body FixPswInfo fixPswInfo);
}
