package com.renbetix.doufan.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in, WeChat's part: the device has WeChat installed (with its launcher, which also opens
 * weixin:// links, and the provider
 * the open SDK asks, e.g. to open a mini-program: each ask is printed); when the app asks WeChat to sign
 * the person in (SendAuth through the open SDK), the person answers in WeChat and WeChat delivers
 * the answer to the app's wxapi.WXEntryActivity, as WeChat does: a SendAuth.Resp with the code the
 * person typed and the request's state, sent with the SDK's own MMessageActV2.
 */
public class WeChat {

    static final String PACKAGE = "com.tencent.mm";
    static final int SDK_VERSION = 638058496;

    private final Host host;
    private Intent pending;
    private int seen;

    public WeChat(Host host) {
        this.host = host;
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "8.0.0";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", SDK_VERSION);
        shadowOf(host.app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(PACKAGE, PACKAGE + ".ui.LauncherUI");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        // WeChat opens the links of its own scheme (weixin://...)
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("weixin");
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(launcher, view);
        Provider.calls.clear();
        Robolectric.setupContentProvider(Provider.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** WeChat's provider that the open SDK asks to do things (open a mini-program, ...): records each ask. */
    public static class Provider extends ContentProvider {
        static final List<String> calls = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            synchronized (calls) {
                calls.add(uri.getLastPathSegment() + (args == null ? "" : " " + String.join(" | ", args)));
            }
            return new MatrixCursor(new String[] {"retCode"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private int callsSeen;

    /** Looks for a new sign-in request among what the app sent out, and tells the person. */
    public void notice() {
        for (int i = seen; i < host.outside.size(); i++) {
            Intent intent = host.outside.get(i);
            boolean toWeChat = intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName())
                    || PACKAGE.equals(intent.getPackage());
            if (toWeChat && intent.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SENDAUTH) {
                pending = intent;
                SendAuth.Req req = new SendAuth.Req();
                req.fromBundle(intent.getExtras());
                host.events.add("-> WeChat asks the person to sign in to the app (scope " + req.scope
                        + "); type `wechat <code>` to agree, `wechat cancel` to refuse");
            }
        }
        seen = host.outside.size();
        synchronized (Provider.calls) {
            for (int i = callsSeen; i < Provider.calls.size(); i++) {
                // the SDK's own token exchange is WeChat's business, not the person's
                if (!Provider.calls.get(i).startsWith("genTokenForOpenSdk")) {
                    host.events.add("-> WeChat is asked: " + Provider.calls.get(i));
                }
            }
            callsSeen = Provider.calls.size();
        }
    }

    public boolean hasPending() {
        notice();
        return pending != null;
    }

    /** The person agrees in WeChat; WeChat hands the app this sign-in code. */
    public void answer(String code) {
        deliver(BaseResp.ErrCode.ERR_OK, code);
    }

    /** The person refuses in WeChat. */
    public void refuse() {
        deliver(BaseResp.ErrCode.ERR_USER_CANCEL, null);
    }

    private void deliver(int errCode, String code) {
        notice();
        if (pending == null) {
            throw new IllegalStateException("the app has not asked WeChat to sign in");
        }
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(pending.getExtras());
        String appPackage = pending.getStringExtra("_mmessage_appPackage");
        if (appPackage == null) {
            appPackage = host.app.getPackageName();
        }
        pending = null;

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        resp.lang = "zh_CN";
        resp.country = "CN";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.targetClassName = appPackage + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=" + appPackage;
        args.bundle = bundle;
        MMessageActV2.send(host.app, args);
        host.settle();
    }
}
