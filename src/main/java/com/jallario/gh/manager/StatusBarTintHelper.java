/*
 * Adds tint views behind a translucent status bar and navigation bar of an Activity's window. The
 * constructor uses the theme attributes and window flags to decide which bars are translucent,
 * builds a SystemBarConfig, and attaches a hidden view for each one, sized from that config. Later
 * calls set the status view's background and visibility, and both do nothing when status tinting
 * is off. Below API 19 both flags stay false and no view is added.
 */
package com.jallario.gh.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 使 Activity 的状态栏和导航栏支持染色的辅助类。
 * <p/>
 * <ul>
 * <li>API 19+ : 支持染色</li>
 * <li>其它：不支持染色</li>
 * </ul>
 */
public class StatusBarTintHelper {
    /**
     * Raw value of the property read in the static block, or null when the read fails or the API
     * level is below 19.
     */
    static String navigationKeyProperty;

    /**
     * 通过反射读取系统属性 <code>qemu.hw.mainkeys</code>
     */
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Any failure, including a missing class or method, is caught below and leaves the
            // value null.
            try {
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method method = systemPropertiesClass.getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                navigationKeyProperty = (String) method.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable ignored) {
                navigationKeyProperty = null;
            }
        }
    }

    /**
     * 状态栏、导航栏配置实例
     */
    private final SystemBarConfig config;

    /**
     * 状态栏、导航栏控件
     */
    private View statusBarView;
    private View navBarView;

    /**
     * 状态栏可见性
     */
    private boolean statusBarVisible;

    /**
     * 状态栏染色功能标志
     */
    private boolean statusTranslucent;

    /**
     * 导航栏染色功能标志
     */
    private boolean navTranslucent;

    /**
     * 构造函数
     *
     * @param activity activity实例
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTintHelper(Activity activity) {
        Window window = activity.getWindow();
        // 获取到根节点
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
        // 加载配置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取到属性集对象
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });

            // The finally block recycles the TypedArray even if reading a value fails.
            try {

                // 加载染色功能开关值
                statusTranslucent = a.getBoolean(0, false);
                navTranslucent = a.getBoolean(1, false);
            } finally {
                // 回收属性集对象
                a.recycle();
            }

            // 获取window对象属性
            WindowManager.LayoutParams attrs = window.getAttributes();

            // 状态栏重写覆盖
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                // A translucent flag set on the window in code turns tinting on even when the
                // theme leaves it off; it never turns tinting off.
                statusTranslucent = true;
            }

            // 导航栏重写覆盖
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                navTranslucent = true;
            }
        }

        // 加载系统配置实例
        config = new SystemBarConfig(activity, statusTranslucent, navTranslucent);

        // 如果没有导航栏，则导航栏染色功能置关
        if (!config.hasNavigationBar()) {
            // This must run before addStatusBarView, which reads navTranslucent to decide on the
            // right margin.
            navTranslucent = false;
        }

        // 附加状态栏染色View
        if (statusTranslucent) {
            // Views are created GONE, so setStatusBarVisible(true) is needed to show the status
            // tint.
            addStatusBarView(activity, decorViewGroup);
        }

        // 附加底部导航栏染色View
        if (navTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * 加载状态栏自定义染色View实例
     *
     * @param context 上下文
     * @param decorViewGroup 根节点
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        // 染色View
        statusBarView = new View(context);

        // 配置参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;

        // 如果右侧占位，则设置其右侧的预留空间
        if (navTranslucent && !config.isNavigationAtBottom()) {
            // When the navigation bar sits on the right, this margin keeps the status tint from
            // overlapping the navigation tint view.
            params.rightMargin = config.getNavigationBarWidth();
        }

        // 染色View应用配置实例
        statusBarView.setLayoutParams(params);

        // 设置染色View的背景色
        statusBarView.setBackgroundColor(0x99000000);

        // 默认情况下隐藏
        statusBarView.setVisibility(View.GONE);

        // 将状态栏的染色View添加进根节点内
        decorViewGroup.addView(statusBarView);
    }

    /**
     * 加载底部导航栏染色View
     *
     * @param context Context
     * @param decorViewGroup root node
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        // 底部导航栏染色View
        navBarView = new View(context);

        // 获取配置参数
        FrameLayout.LayoutParams params;

        // 占下方空间
        if (config.isNavigationAtBottom()) {
            // A bottom bar gets full width at navigation-bar height; otherwise the view sits on
            // the right at navigation-bar width and full height.
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        }
        // 占右侧空间
        else {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }

        // 应用参数配置到导航栏染色View上
        navBarView.setLayoutParams(params);

        // 设置导航栏染色View的背景色
        navBarView.setBackgroundColor(0x99000000);

        // 默认情况下隐藏
        navBarView.setVisibility(View.GONE);

        // 将导航栏染色View添加入父容器
        decorViewGroup.addView(navBarView);
    }

    /**
     * 设置状态栏背景资源
     *
     * @param resId 资源ID
     */
    public void setStatusBarBackground(int resId) {
        // 存在支持才设置
        if (statusTranslucent) {
            // statusBarView exists only when statusTranslucent is true, so this check also keeps
            // the call away from a null view.
            statusBarView.setBackgroundResource(resId);
        }
    }

    /**
     * 设置状态栏可见性
     *
     * @param visible true or false
     */
    public void setStatusBarVisible(boolean visible) {
        // 存在支持才设置
        if (statusTranslucent) {
            // The requested visibility is recorded below even when tinting is off and nothing on
            // screen changes.
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // 记录可见性
        statusBarVisible = visible;
    }
}
