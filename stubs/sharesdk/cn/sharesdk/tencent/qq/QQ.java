/* Stand-in for the ShareSDK social sharing service: see cn.sharesdk.framework.Platform. */
package cn.sharesdk.tencent.qq;

/**
 * Does not extend Platform, unlike ShareSDK's QQ.
 */
public class QQ {
    public static final String NAME = "QQ";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}
