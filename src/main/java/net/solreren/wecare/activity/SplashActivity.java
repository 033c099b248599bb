/*
 * Runs the launch screen, which shows a still background image over a five-page swipe pager that
 * starts hidden, then decides where the user goes next. onCreate reads the language and sets a
 * gesture detector whose swipe threshold is a third of the screen width. It then builds the pager
 * pages and starts a version check once storage permission is held, either at once or from
 * onRequestPermissionsResult. A touch that the detector handles calls checkLoginState, which opens
 * LoginActivity unless a phone, a country code and a stored password all exist. In that case
 * autoLogin calls getServer with a SplashLoginCallback that carries the credentials, and
 * continueLogin sends the actual login.
 */
package net.solreren.wecare.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.config.AppConfig;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.UserService;
import net.solreren.wecare.update.UpdateChecker;
import net.solreren.wecare.view.WaitingDialog;

/**
 * 闪屏页面
 *
 */
public class SplashActivity extends BaseActivity {
    // 图片滑动索引
    int currentPage;
    // 最小滑动的距离
    int swipeThreshold;
    // 图片页面按顺序排列的方案
    List guideViews = new ArrayList();
    // 启动图片列表
    private int[] imageIds = {R.drawable.s1, R.drawable.s2, R.drawable.s3,
            R.drawable.s4, R.drawable.s5};
    // 图片标题文字颜色
    private int[] textColors = {0xff00c58e, 0xff00b8e4, 0xffff5c5e, 0xffffcb4f, 0xfffd4239};
    // 第一行文字
    private int[] titleIds = {R.string.welcome_to_wejuala, R.string.the_most_personal, R.string.tip_camera, R.string.version_1_6, R.string.get_more_on_web};
    // 第二行文字
    private int[] subtitleIds = {R.string.enjoy_nature_life, R.string.get_closer_to_nature, R.string.tip_camera_, R.string.map_more_pretty, R.string.version_1_6_};
    // 图片滑动页面
    ViewPager pager;
    // 背景停留图片
    ImageView splashImage;
    // 图片滑动手势控制器
    private GestureDetector gestureDetector;
    // 闪屏图片停留处理器
    Handler handler = new SplashHandler(this);
    // 等待框
    WaitingDialog loadingDialog;
    // 从服务端获取信息的数据层
    DeviceManager deviceManager;
    /**
     * Created lazily in checkLoginState and read again by autoLogin, which only runs after it.
     */
    private UserService userService;
    /**
     * Language code read once in onCreate and sent with the login in continueLogin.
     */
    private String language;

    /**
     * 创建启动页面视图
     */
    private View createPageView(BitmapDrawable imageBitmap, int title, int subTitle, int color) {
        // Inflated without a parent, so the root's layout attributes from item_splash are not
        // applied here; the pager adapter adds the view later.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_splash, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.splashImg);
        imageView.setImageDrawable(imageBitmap);
        // Compares two equal fixed strings, so the title, subtitle and colour are always applied,
        // and both lines share the same colour.
        if ("wecare".equalsIgnoreCase("wecare")) {
            // 设置标题文字的颜色
            TextView titleView = (TextView) itemView.findViewById(R.id.splashTitle);
            TextView subTitleView = (TextView) itemView.findViewById(R.id.splashSubTitle);
            titleView.setText(title);
            titleView.setTextColor(color);
            subTitleView.setText(subTitle);
            subTitleView.setTextColor(color);
        }
        return itemView;
    }

    /**
     * 自动登录到服务端
     */
    void continueLogin(String countryCode, String phone, String password) {
        // The language is the code read in onCreate and the platform is fixed to
        // "android". SplashNavigationCallback handles the reply.
        ServerApiClient
                .getInstance(this)
                .login(this, countryCode, phone, password, language, "android", new SplashNavigationCallback(this)
                );
    }

    /**
     * 加载启动背景图片
     */
    private BitmapDrawable loadBitmap(int id) {
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the memory
        // for five full-screen images at the cost of transparency; the purgeable and shareable
        // flags let older platform versions drop and re-decode the pixels.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = this.getResources().openRawResource(
                id);
        // The drawable resource is decoded straight from its raw stream with the options above.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            // The stream is closed after decoding; a failure to close is only logged, and the
            // decoded bitmap is still returned.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passing getResources() gives the drawable the screen density.
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * 新建软件启动界面
     */
    private void initViews() {
        pager = (ViewPager) this.findViewById(R.id.vp);
        splashImage = (ImageView) this.findViewById(R.id.splash_image);
        // 确保让背景图片的不会被遮挡
        splashImage.setAlpha(1f);
        // At start only the background shows: it is fully opaque while the pager is at alpha 0, so
        // the pages stay invisible until the pager's alpha is raised.
        pager.setAlpha(0f);
        // These two fixed strings differ, so this test is false and the background keeps the scale
        // type from its layout.
        if ("hbd".equalsIgnoreCase("wecare")) {
            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Must run after the lookups above, because initPager uses pager.
        initPager();
    }

    /**
     * 初始化图片滑动视图
     */
    private void initPager() {
        // The loop below walks imageIds and reads titleIds, subtitleIds and textColors at the same
        // index, so all four arrays must keep the same length (five now); a shorter one throws
        // ArrayIndexOutOfBoundsException.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 创建滑动页
        for (int i = 0; i < imageIds.length; i++) {
            // 设置启动页面
            guideViews.add(this.createPageView(loadBitmap(imageIds[i]), titleIds[i], subtitleIds[i], textColors[i]));
        }
        // 创建图片页面适配器
        SplashPagerAdapter adapter = new SplashPagerAdapter(this);
        // 页面关联适配器
        pager.setAdapter(adapter);
        // 设置图片滑动事件
        pager.addOnPageChangeListener(new SplashPageChangeListener(this));
    }

    /**
     * 校验登录状态
     */
    final void checkLoginState() {
        if (userService == null) {
            userService = new UserService(SplashActivity.this);
        }
        String phone = AppPreferences.getSignUpPhone(this);
        String code = AppPreferences.getCountryCode(this);
        // Both the sign-up phone and the country code must be non-null and non-empty; otherwise
        // the user goes to LoginActivity.
        if (phone != null && !"".equalsIgnoreCase(phone) && code != null && !"".equalsIgnoreCase(code)) {
            // Auto-login needs a stored user with a saved password. A missing user or an empty one
            // also leads to LoginActivity.
            String savedPassword = userService.findUser(phone) == null ? null : userService.findUser(phone).getPassword();
            if (savedPassword == null || "".equalsIgnoreCase(savedPassword)) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                // finish takes the splash off the back stack, so Back from LoginActivity does not
                // return here.
                finish();
                return;
            }
            // autoLogin reads the same preferences and stored user again.
            autoLogin();
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // The dialog is created once and reused if checkLoginState runs again.
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(SplashActivity.this);
        }
        loadingDialog.show();
        String phone = AppPreferences.getSignUpPhone(SplashActivity.this);
        String code = AppPreferences.getCountryCode(SplashActivity.this);
        // checkLoginState, the only caller, has already checked that this password is non-empty.
        String savedPassword = (userService.findUser(phone) == null) ? null : userService.findUser(phone).getPassword();
        // Auto-login starts with getServer. SplashLoginCallback receives the code, phone and password
        // so it can continue.
        ServerApiClient
                .getInstance(this)
                .getServer(this, phone, new SplashLoginCallback(this, code, phone, savedPassword));
    }

    /**
     * Left empty, so state reports have no effect on this screen.
     */
    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手势控制独立解决滑动事件
        if (gestureDetector.onTouchEvent(ev)) {
            // Turning the event into ACTION_CANCEL before it goes on makes the pager and other
            // children drop the gesture, while the detector's result starts checkLoginState.
            ev.setAction(MotionEvent.ACTION_CANCEL);
            checkLoginState();
        }
        // super runs for every event, so events the detector does not take reach the view tree
        // unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Read before anything else, because continueLogin sends it with the login.
        language = AppUtils.getLanguageCode(this);
        deviceManager = new DeviceManager(this);
        // 设置滑动控制器
        gestureDetector = new GestureDetector(this, new SplashFlingListener(this));
        // 设置滑动距离
        DisplayMetrics metrics = new DisplayMetrics();
        // On a screen 1080 pixels wide, 1080 / 3 gives a 360-pixel swipe threshold; integer
        // division drops any remainder.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        swipeThreshold = metrics.widthPixels / 3;
        // Needs the content view set above, since initViews looks up the pager and background
        // image.
        initViews();
        // These two fixed strings differ, so the delayed handler message is never posted and the
        // permission branch always runs.
        if ("wecare".equalsIgnoreCase("hbd")) {
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // Request code 1 is the code onRequestPermissionsResult checks; when this returns
            // false, the update check and folder creation wait for that reply.
            if (PermissionUtils.checkOrRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, null)) {
                UpdateChecker checker = new UpdateChecker(this);
                checker.setCallback(new SplashTimerCallback(this));
                checker.checkVersion();
                // mkdirs also creates any missing parent folders.
                if (!new File(AppConfig.storageDir).exists()) {
                    new File(AppConfig.storageDir).mkdirs();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Fields are released and the content view is swapped for an empty layout before
        // super.onDestroy, so this activity drops its references to the views and decoded page
        // bitmaps.
        loadingDialog = null;
        userService = null;
        deviceManager = null;
        // Views are removed from the pager before its reference is dropped.
        pager.removeAllViews();
        pager = null;
        splashImage = null;
        guideViews.clear();
        guideViews = null;
        gestureDetector = null;
        handler = null;
        setContentView(R.layout.activity_empty);
        super.onDestroy();
    }

    /**
     * 权限请求返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial for request code 1 closes the screen; an empty grantResults array, as when
        // the request is interrupted, counts as a denial.
        if (requestCode == 1 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        } else {
            // Reached for a grant on code 1 and also for any other request code.
            UpdateChecker checker = new UpdateChecker(this);
            // This path uses SplashGrantedTimerCallback, while onCreate uses SplashTimerCallback.
            checker.setCallback(new SplashGrantedTimerCallback(this));
            checker.checkVersion();
            if (!new File(AppConfig.storageDir).exists()) {
                new File(AppConfig.storageDir).mkdirs();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
