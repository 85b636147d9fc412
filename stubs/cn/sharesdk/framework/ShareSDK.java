// Stand-in for ShareSDK's entry point. There is no share service here: getPlatform hands out a
// plain Platform that only records what it is asked to share.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
