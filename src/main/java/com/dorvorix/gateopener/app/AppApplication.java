/*
 * Runs BaseApplication's startup first, then calls LogUtils.logInit with false so logging is set
 * up at app start.
 */
package com.dorvorix.gateopener.app;

import com.dorvorix.gateopener.base.BaseApplication;
import com.dorvorix.gateopener.utils.LogUtils;

public class AppApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //logcat日志记录
        LogUtils.logInit(false);
    }

}
