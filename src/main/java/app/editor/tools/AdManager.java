/*
 * Wraps the ad SDK in static helpers that share no state. initSdk configures TTAdSdk, and each
 * loader then gets a TTAdNative from TTAdSdk.getAdManager(), builds an AdSlot and hands the
 * request to an asynchronous listener. loadSplash passes its container and Activity to
 * SplashLoadListener. Every way the splash can end runs through skipToMain to openMainActivity,
 * which clears the container, starts MainActivity and finishes the splash screen. loadNativeBanner
 * renders the first express ad into a container, and loadFullScreenVideo shows its ad as soon as
 * it loads.
 */
package app.editor.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.su.srnv.main.activity.MainActivity;

import java.util.List;

public class AdManager {


    /**
     * This is the single exit from the splash screen. SplashLoadListener and
     * SplashInteractionListener call it on error, null ad, missing view or group, timeout, skip
     * and countdown end, and it only forwards to openMainActivity.
     */
    public static void skipToMain(ViewGroup splashContainer, Activity splashActivity) {
        openMainActivity(splashContainer, splashActivity);
    }


    /**
     * Requests one express ad 500 wide and places it in the container only after it renders. ctx
     * must be an Activity, because the dislike callback is registered with ctx cast to Activity.
     */
    public static void loadNativeBanner(Context ctx, ViewGroup container) {
        AdSlot slot = new AdSlot.Builder()
                // 广告位id
                .setCodeId("YOUR_NATIVE_CODE_ID")
                .setSupportDeepLink(true)
                // 广告数量
                .setAdCount(1)
                .setExpressViewAcceptedSize(500f, 0f)
                // 预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("信息流广告加载失败", code + ":" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used, which matches the count of 1 set in the slot.
                list.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.e("信息流广告", "点击了");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        Log.e("信息流广告", "展示了");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.e("信息流广告渲染", "失败");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e("信息流广告渲染", "成功");

                        // Clearing first makes the rendered ad replace whatever the container held
                        // rather than sit beside it. If rendering fails, the container is left as
                        // it was.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });

                // Choosing a dislike reason empties the container and so removes the ad;
                // cancelling or showing the dislike dialog changes nothing.
                list.get(0).setDislikeCallback((Activity) ctx, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });

                // The view is only added in onRenderSuccess, so the container stays unchanged
                // until render() reports back.
                list.get(0).render();
            }
        };

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(ctx);

        adNative.loadNativeExpressAd(slot, listener);
    }


    /**
     * Order matters here: the container is emptied before leaving, and finish() takes the splash
     * Activity off the back stack so that Back from MainActivity does not return to it.
     */
    public static void openMainActivity(ViewGroup splashContainer, Activity splashActivity) {
        splashContainer.removeAllViews();
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }


    /**
     * Builds the TTAdConfig and starts the SDK. The callback only logs success, or the failure
     * code and message, so no caller learns the outcome.
     */
    public static void initSdk(Context ctx) {
        TTAdSdk.init(ctx, new TTAdConfig.Builder()
                // 头条广告平台注册的应用程序码
                .appId("YOUR_APP_ID")
                // 视频相关设置，使用TextureView
                .useTextureView(true)
                .appName("srnv")
                .titleBarTheme(1)
                .allowShowNotify(true)

                // 是否启动debug模式
                .debug(false)

                .directDownloadNetworkType(4)

                // 是否支持多进程。true表示支持
                .supportMultiProcess(false)
                .build(), new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String message) {
                Log.e("初始化广告", "失败:code:" + code + ",reason:" + message);
            }

            @Override
            public void success() {
                Log.e("初始化广告", "成功");
            }
        });
    }


    /**
     * Loads a full-screen video and shows it straight from onFullScreenVideoAdLoad, without
     * waiting for either cached callback. ctx must be an Activity for that cast.
     */
    public static void loadFullScreenVideo(Context ctx) {
        AdSlot slot = new AdSlot.Builder()
                // 广告id
                .setCodeId("YOUR_FULL_SCREEN_CODE_ID")
                .setSupportDeepLink(true)
                // 预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("插屏广告", code + "：" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad != null) {
                    // A null ad is skipped silently. Otherwise the ad is shown with the
                    // GAME_GIFT_BONUS scene constant and a null third argument.
                    ad.showFullScreenVideoAd((Activity) ctx, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            }

            // Both caching overloads are empty; the ad is shown from the load callback instead.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        };

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(ctx);
        ttAdNative.loadFullScreenVideoAd(slot, listener);
    }


    /**
     * ctx must be an Activity, since SplashLoadListener casts it on every exit path. The ad is
     * sized to the full screen: the image in pixels, for example 1080 by 2340, and the express
     * view in dp, 360 by 780 at density 3.
     */
    public static void loadSplash(Context ctx, ViewGroup container) {
        // container and ctx travel inside SplashLoadListener, which reuses them for
        // SplashInteractionListener and for every skipToMain call. The request below waits up to
        // 5000 ms, and SplashLoadListener receives every outcome, onTimeout included.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(ctx);

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();

        AdSlot adSlot = new AdSlot.Builder()
                // 广告位id
                .setCodeId("YOUR_SPLASH_CODE_ID")
                // 开屏广告尺寸
                .setImageAcceptedSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                // 广告尺寸，单位dp
                .setExpressViewAcceptedSize(displayMetrics.widthPixels / displayMetrics.density,
                        displayMetrics.heightPixels / displayMetrics.density)
                // 预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // 广告状态监听
        TTAdNative.SplashAdListener listener = new SplashLoadListener(container, ctx);

        // 请求开屏广告
        ttAdNative.loadSplashAd(adSlot, listener, 5000);
    }
}
