/* Stand-in for the ShareSDK social sharing service: see cn.sharesdk.framework.Platform. */
package cn.sharesdk.wechat.moments;

/**
 * Does not extend Platform, unlike ShareSDK's WechatMoments.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}
