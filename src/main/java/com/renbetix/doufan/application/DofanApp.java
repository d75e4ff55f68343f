/*
 * Sets up the application process at startup. attachBaseContext stores the instance and installs
 * MultiDex. onCreate then reads the current process name. Only when that name equals the package
 * name does it register the HTTP interceptor, set up Glide, hook activity lifecycle tracking,
 * pre-initialise UMConfigure, start the shopping API and wire CyteLioManager to the lifecycle. The
 * full SDK start in initSdks runs only once privacy has been agreed. The static instance and
 * appContext expose the application to other code.
 */
package com.renbetix.doufan.application;

import app.shop.convert.ShoppingManager;
import app.device.AppConfig;
import app.api.interceptor.CommonParamsInterceptor;
import app.dorriro.auth.AuthManager;
import app.cytelio.CyteLioManager;
import app.norvatro.model.OrderApiClient;
import lib.app.main.comp.sdk.umeng.common.init.context.holder.ContextHolder;
import app.stats.AppOpenStats;
import glide.ssl.SslGlideModuleDelegate;
import app.common.CommonUtils;
import app.http.HttpEngine;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.renvoro.nb_trade.utils.DorriroBizUtils;
import com.bumptech.glide.Glide;
import com.lanlelio.library.android.app.AppLifecycler;
import com.lanlelio.library.android.imageloader.glide.MstGlideModule;
import com.renbetix.doufan.comp.common.dorriro.DorriroManager;
import com.renbetix.doufan.comp.norvatro.model.ProfanProdModel;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

public class DofanApp extends Application {
    /**
     * Assigned in attachBaseContext, so it is set before onCreate runs.
     */
    public static DofanApp instance;
    /**
     * Null until onCreate runs; getConfigHelper and getAppHelper both read it.
     */
    public static Context appContext;

    /**
     * Builds AuthManager.instance on the first call and returns that same object on later calls.
     * It must be called after onCreate has set appContext, otherwise the manager receives a null
     * context.
     */
    public static AuthManager getConfigHelper() {
        Context context = appContext;
        if (AuthManager.instance == null) {
            AuthManager.instance = new AuthManager(context);
        }
        return AuthManager.instance;
    }

    public static AppOpenStats getAppHelper() {
        return AppOpenStats.getInstance(DofanApp.appContext);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // Installed here so that classes from secondary dex files can be loaded before onCreate
        // and any code it calls.
        MultiDex.install(this);
    }

    /**
     * Reads ContextHolder.context, which onCreate assigns while pre-initialising UMConfigure, so
     * this needs the main-process branch of onCreate to have run first.
     */
    public void initSdks() {
        UMConfigure.init(ContextHolder.context, AppConfig.appKey, "appStore", 1, "");
        DorriroManager albsdk = DorriroManager.getInstance();
        albsdk.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        String processName = null;
        String packageName = this.getPackageName();
        try {
            int pid = android.os.Process.myPid();
            // The kernel exposes the process command line here; for example, pid 1234 gives
            // "/proc/1234/cmdline". The name ends in NUL bytes, which trim() strips because they
            // are below ' '.
            String file = "/proc/" + pid + "/cmdline";
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(file));
            processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            processName = null;
        }

        if (CommonUtils.isEmpty(processName)) {
            processName = DorriroBizUtils.getProcessName(this);
        }

        // only the main process initializes the app
        if (CommonUtils.equalsNullSafe(packageName, processName)) {
            CommonUtils.debugEnabled = false;
            CommonParamsInterceptor interceptor = new CommonParamsInterceptor();
            // The interceptor list is created on demand; add appends, so every onCreate in the
            // main process adds one more instance.
            if (HttpEngine.interceptors == null) {
                HttpEngine.interceptors = new ArrayList<>();
            }
            HttpEngine.interceptors.add(interceptor);

            // Assigned before Glide.get(this) runs so the delegate is in place when Glide is set up.
            MstGlideModule.delegate = new SslGlideModuleDelegate();
            Glide.get(this);

            // The application is stored before registering so that the lifecycle callbacks can
            // reach it.
            AppLifecycler lifecycler = AppLifecycler.getInstance();
            lifecycler.application = this;
            lifecycler.application.registerActivityLifecycleCallbacks(lifecycler);
            // The assignment inside the argument sets ContextHolder.context, which initSdks reads
            // later.
            UMConfigure.preInit(ContextHolder.context = DofanApp.appContext, AppConfig.appKey, "");
            ShoppingManager.getInstance().initApi(this);

            // Links the manager to the shared AppLifecycler as both a lifecycle listener and an
            // activity listener. The model and request client are built from the lifecycler's
            // application, and the model reports back to the manager through its listener field.
            final CyteLioManager manager = CyteLioManager.getInstance();
            AppLifecycler appLifecycler = AppLifecycler.getInstance();
            manager.lifecycler = appLifecycler;
            AppLifecycler registered = manager.lifecycler;
            if (registered != null) {
                registered.addLifecycleListener(manager);
                manager.lifecycler.addActivityListener(manager);
            }
            manager.prodModel = new ProfanProdModel(appLifecycler.getApplication());
            manager.prodModel.listener = manager;
            manager.requestHandler = new OrderApiClient(appLifecycler.getApplication());

            // Without agreement, the full SDK init is skipped for this launch and only the preInit
            // above has run.
            if (getAppHelper().isPrivacyAgreed()) {
                initSdks();
            }
        }
    }
}
