/*
 * Reads device details from android.os.Build: the Android release string, the model and the brand.
 */
package com.cytelin.utlis;

import android.os.Build;

public class MobileUtil {

    /*
     * 获取系统版本
     */
    public static String getSystemOs() {
        return Build.VERSION.RELEASE;
    }

    /*
     * 获取手机型号
     */
    public static String getMobileModel() {

        return Build.MODEL;
    }

    /*
     *获取手机品牌
     */
    public static String getMobileBrand() {

        return Build.BRAND;
    }
}
