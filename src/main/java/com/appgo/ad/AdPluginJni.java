/*
 * Static JNI entry points that pass each ads or Google Play message from the native game to the
 * single JniListener stored by init, returning the listener's int result unchanged. init must run
 * before the first message arrives, because both handlers call through sListener directly.
 */
package com.appgo.ad;

/**
 * C++游戏通过JNI调用的入口，转交给Activity处理
 */
public class AdPluginJni {

    public interface JniListener {
        int HandleAdsMessage(int iOperateObject, int iOperateType, int iEnviroment);

        int HandleGooglePlayMessage(int iOperateType, int iOperateValue, int iTypeDetail);
    }

    private static JniListener sListener;

    public static void init(JniListener listener) {
        sListener = listener;
    }

    public static int HandleAdsMessage(int iOperateObject, int iOperateType, int iEnviroment) {
        return sListener.HandleAdsMessage(iOperateObject, iOperateType, iEnviroment);
    }

    public static int HandleGooglePlayMessage(int iOperateType, int iOperateValue, int iTypeDetail) {
        return sListener.HandleGooglePlayMessage(iOperateType, iOperateValue, iTypeDetail);
    }
}
