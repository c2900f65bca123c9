package com.teldator.xiaokedou.Crash;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Description:重写Application 复写父类Application
 */
public class CrashApplication extends Application {

    /**
     * 1.首先获取CrashHandler实例
     * 2.设置CrashHandler崩溃拦截
     */
    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler crashHandler = CrashHandler.getCrashHandlerInstanse();
        crashHandler.init(this);
        // every displayImage in the app needs the loader set up once
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
