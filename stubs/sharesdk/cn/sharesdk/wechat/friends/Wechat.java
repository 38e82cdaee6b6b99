/* Stand-in for the ShareSDK social sharing service: see cn.sharesdk.framework.Platform. */
package cn.sharesdk.wechat.friends;

/**
 * Does not extend Platform, unlike ShareSDK's Wechat.
 */
public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}
