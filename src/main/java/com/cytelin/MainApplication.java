/*
 * Starts the app process. onCreate sets up AppUtils with the application context and then the Qiyu
 * customer-service SDK. The React Native host supplies the six packages whose modules JavaScript
 * can call. The shared static options object gets its GIF loader here before Unicorn.init receives
 * it, and CustomServiceModule later writes avatars into the same object.
 */
package com.cytelin;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.cytelin.js.AppPackage;
import com.cytelin.js.CustomServicePackage;
import com.cytelin.js.NativeLocationPackage;
import com.cytelin.js.NativePayPackage;
import com.cytelin.js.NativeSharePackage;
import com.cytelin.js.NativeThirdLoginPackage;
import com.cytelin.utlis.AppUtils;
import com.cytelin.utlis.GlideGifImagerLoader;
import com.cytelin.utlis.GlideImageLoader;
import com.cytelin.utlis.MateDataUtil;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * 七鱼客服配置，CustomServiceModule 打开会话前写入头像
     */
    public static YSFOptions options = new YSFOptions();

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // Adding a package to this list is enough for its modules to be built by the host;
            // AppHost.boot collects them by name through this same host.
            return Arrays.<ReactPackage>asList(
                    new AppPackage(),
                    new CustomServicePackage(),
                    new NativeLocationPackage(),
                    new NativePayPackage(),
                    new NativeSharePackage(),
                    new NativeThirdLoginPackage()
            );
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any version lookup, since AppUtils' static context stays null until now.
        AppUtils.init(this);
        options.gifImageLoader = new GlideGifImagerLoader(this);
        // The GIF loader was put on options just above, before init takes them; the app key is the
        // manifest meta-data QIYU_APP_KEY.
        Unicorn.init(this, MateDataUtil.getMetaData(this, "QIYU_APP_KEY"), options, new GlideImageLoader(this));
    }
}
