/*
 * Sets up process-wide state and libraries when the app starts. onCreate first stores the
 * application instance, its context, the main thread id and a main-thread Handler in static
 * fields. It then configures message bars, logging, file utilities, the push, share and analytics
 * SDKs, location, the greenDAO session, pinyin, the event bus, keyboard observation, notification
 * channels and the WeChat API, in that order. Static getters expose this state to the rest of the
 * app and return null or 0 until onCreate has run. A static initializer installs default refresh
 * header and footer factories when the class loads, before onCreate.
 */
package com.privezo.nms;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.coder.zzq.smartshow.core.SmartShow;
import com.coder.zzq.smartshow.snackbar.SmartSnackbar;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.coder.zzq.smartshow.topbar.SmartTopbar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinDict;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.privezo.nms.db.DaoMaster;
import com.privezo.nms.db.DaoSession;
import com.privezo.nms.utils.FileUtil;
import com.privezo.nms.utils.GDLocationUtil;
import com.privezo.nms.utils.KeyboardVisibilityObserver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Set;

public class App extends Application {
    /**
     * Tag given to the pretty log formatter in initLogger.
     */
    private static final String TAG = "NMS";
    public static final String DB_NAME = "nms.db";
    /**
     * Set once in onCreate; getInstance and getContext return null if called before that.
     */
    private static App instance;
    private static Context context;

    /**
     * Thread id of the thread that ran onCreate, the main thread, comparable with Process.myTid()
     * read on another thread.
     */
    private static int mainThreadId;

    /**
     * Created in onCreate without a Looper argument, so it is bound to the main thread's looper
     * and posted work runs on the UI thread.
     */
    protected static Handler handler;

    /**
     * Null until initWxPay runs at the end of onCreate.
     */
    public static IWXAPI iwxapi;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be assigned before the next line, which reads it back through getInstance().
        instance = this;
        context = getInstance().getApplicationContext();
        mainThreadId = android.os.Process.myTid();
        handler = new Handler();

        // 初始化 SmartShow
        SmartShow.init(this);

        // 配置全局的 Toast 样式
        SmartToast.globalSetting()
                .dismissOnLeave(false);

        // 配置全局的 Snackbar 状态
        SmartSnackbar.setting()
                .backgroundColorRes(R.color.colorPrimary)
                .dismissOnLeave(true);

        // 配置全局的 Topbar 状态
        SmartTopbar.setting()
                .msgTextColorRes(R.color.white)
                .actionColorRes(R.color.colorAccent)
                .dismissOnLeave(true);

        initLogger();

        FileUtil.init();

        // 设置开启日志
        JPushInterface.setDebugMode(true);
        // 初始化
        JPushInterface.init(this);

        JShareInterface.setDebugMode(BuildConfig.DEBUG);
        JShareInterface.init(this);

        JAnalyticsInterface.setDebugMode(BuildConfig.DEBUG);
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.initCrashHandler(this);

        GDLocationUtil.init(this);

        initGreenDao(this);

        Pinyin.init(Pinyin.newConfig()
                .with(new PinyinDict() {
                    @Override
                    public String[] toPinyin(String s) {
                        return new String[0];
                    }

                    @Override
                    public Set<String> words() {
                        return null;
                    }
                }));

        // Lets event bus observers receive events even while their lifecycle owner is not in an
        // active state.
        LiveEventBus
                .get()
                .config()
                .lifecycleObserverAlwaysActive(true);

        // Observe keyboard change
        KeyboardVisibilityObserver.getInstance().init(this);

        initNotify();

        initWxPay();
    }

    private void initWxPay() {
        // The third argument turns on signature checking, and registerApp then binds the same app
        // id to this API instance before any request goes through iwxapi.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initNotify() {
        // Channels exist only from API 26 (O); older versions skip this block entirely.
        // Registering an existing channel id again on a later launch does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Build.VERSION_CODES.O
            // 获取NotificationManager实例
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);//只在Android O之上需要渠道

            // 创建渠道1 订单
            NotificationChannel orderChannel = new NotificationChannel("order", "订单",
                    NotificationManager.IMPORTANCE_HIGH);

            // 创建渠道2 设置
            NotificationChannel settingChannel = new NotificationChannel("setting", "设置",
                    NotificationManager.IMPORTANCE_LOW);

            // 创建渠道3
            NotificationChannel updateChannel = new NotificationChannel("update", "更新",
                    NotificationManager.IMPORTANCE_DEFAULT);

            // 创建渠道4
            NotificationChannel msgChannel = new NotificationChannel("msg", "消息",
                    NotificationManager.IMPORTANCE_DEFAULT);

            // 注册渠道
            notificationManager.createNotificationChannel(orderChannel);
            notificationManager.createNotificationChannel(settingChannel);
            notificationManager.createNotificationChannel(updateChannel);
            notificationManager.createNotificationChannel(msgChannel);
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getHandler() {
        return handler;
    }

    static {
        // Runs once when the class loads, before onCreate, so each SmartRefreshLayout created
        // later gets a ClassicsHeader that translates with the content, coloured from the
        // colorWhite and colorBlack resources.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorWhite, R.color.colorBlack);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

       // Same for footers, without changing the layout's colours.
       SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }


    /** 声明一个 DaoSession 全局变量 **/
    private static DaoSession mDaoSession;

    private void initGreenDao(Context context) {
        // 通过DaoMaster 的内部类 DevOpenHelper，可得到一个用便于管理SQLiteOpenHelper 类
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // 可用于持有数据库连接，从而进行增删改查操作
        SQLiteDatabase db = helper.getWritableDatabase();
        // One session for the whole process, built on the writable connection; the helper creates
        // nms.db on first open.
        mDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * 返回 DaoSession
     */
    public static DaoSession getmDaoSession() {
        // Null until initGreenDao has run inside onCreate.
        return mDaoSession;
    }

    private void initLogger(){
        LogStrategy strategy = new LogStrategy() {
            private String[] prefix = new String[]{". ", " ."};
            private int index = 0;

            @Override
            public void log(int level, @Nullable String tag, @NonNull String message) {
                // Flips index 0→1→0, so successive lines alternate prefixes: the first call logs
                // under " ." plus the tag, the second under ". " plus the tag, so adjacent entries
                // never share a tag.
                index ^= 1;
                Log.println(level, prefix[index] + tag, message);
            }
        };

        // Each message gets a thread-info header and the two nearest call-stack frames (offset 0),
        // tagged with TAG, and is written through the alternating strategy above.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .logStrategy(strategy)
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(0)
                .tag(TAG)
                .build();

        // 不打印log
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Returning false for every priority makes the adapter drop each message before
                // formatting, so the strategy above is never reached.
                return false;
            }
        });
    }
}
