/*
 * Shows one device's recorded positions for a single day on an AMap map and lets the user replay
 * them with a seek bar, a play button and step buttons. At creation the map view and MapHelper are
 * set up, and today's track is requested from the server through queryTrack and
 * TrackAMapQueryCallback. showTrack loads the stored positions for a date into the shared
 * positions list and draws them. The seek bar's progress is an index into that list, and each
 * progress change moves the marker and refills the info panel in onProgressChanged. Playback runs
 * as messages to TrackAMapProgressHandler, which togglePlayback starts and stops and which onPause
 * and onDestroy clear; the play button's tag records whether playback is running.
 */
package net.solreren.wecare.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.config.AppConfig;
import net.solreren.wecare.service.MapHelper;
import net.solreren.wecare.service.PositionService;
import net.solreren.wecare.view.WaitingDialog;

/**
 * The activity is itself the click listener for the play, previous and next buttons and the seek
 * bar listener; the map-loaded callback is registered but does nothing.
 */
public class TrackAMapActivity extends BaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,AMap.OnMapLoadedListener {

    private TextView timeText;
    private TextView batteryText;
    private TextView statusText;
    private TextView detailText;
    private MapView mapView;
    AMap map;
    MapHelper mapHelper;//绘制轨迹
    PositionService positionService;//位置
    SeekBar seekBar;
    WaitingDialog loadingDialog;
    private FloatingActionButton mapTypeButton;
    FloatingActionButton playButton;

    private ImageButton prevButton;
    private ImageButton nextButton;
    private RelativeLayout infoLayout;
    private int toolbarHeight = 0;
    /**
     * Shared by showTrack and onProgressChanged. Entries are cast to Position, and seek bar
     * progress is used directly as an index, so the list size must stay at the seek bar max plus
     * one.
     */
    private List positions = new ArrayList<>();//轨迹数据

    /**
     * 展示位置数据的Handler
     */
    Handler handler = new TrackAMapProgressHandler(this);
    /**
     * Holds the year, the zero-based Calendar month and the day of month, set to today in
     * initViews. The month here counts from 0, unlike the 1-based month in the date string built
     * in onCreate.
     */
    int[] selectedDate = new int[3];

    /**
     * 读取指定日期的轨迹并绘制
     */
    void showTrack(String date) {
        // Does nothing until onCreate has created mapHelper. positionService is created on first
        // use and reused after that.
        if (mapHelper != null) {
            if (positionService == null) positionService = new PositionService(this);
            positions.clear();
            // Replaces the previous day's list with the stored positions for the saved device
            // phone and the given date.
            positions.addAll(positionService.findPositions(AppPreferences.getDevicePhone(this), date));
            mapHelper.drawTrack(positions);
            // The max is the last valid index: 10 positions give 9. An empty list also gives 0,
            // and onProgressChanged tells that case apart from a single position through its
            // isEmpty check.
            seekBar.setMax(positions.size() == 0 ? 0 : positions.size() - 1);
            if (positions != null && positions.size() > 0) {
                // Starts on the newest point.
                mapHelper.updateMarker((Position) positions.get(seekBar.getMax()), false);
                seekBar.setProgress(seekBar.getMax());
            }
            // setMax and setProgress fire onProgressChanged only when the progress changes, so the
            // info panel is filled (or hidden) here for the day loaded.
            onProgressChanged(seekBar, seekBar.getProgress(), false);
        }
    }

    /**
     * 获取服务器中的轨迹
     */
    void queryTrack(final String date) {
        // The dialog is created once and reused for later date queries; this method only shows it.
        if (loadingDialog == null)
            loadingDialog = new WaitingDialog(this);
        loadingDialog.show();//显示对话框
        // The same date is passed as both the start and the end of the query, and the callback
        // also receives that date.
        ServerApiClient.getInstance(this).queryHistoryPositions(this,
                AppPreferences.getDevicePhone(this), date, date, new TrackAMapQueryCallback(this, date));//查询服务器
    }

    /**
     * 西班牙语时格式化更新时间
     */
    private String formatUpdateTime(String updateAt) {
        // Only rewrites the text when the language code is es; empty text and other languages pass
        // through unchanged. The text must hold a date and a time separated by a space, with a
        // dash-separated year-month-day date, so Y-M-D hh:mm becomes D/M/Y placed before hh:mm in
        // the sentence.
        if (!TextUtils.isEmpty(updateAt) && AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
            String[] dateTime = updateAt.split(" ");
            String[] date = dateTime[0].split("-");
            updateAt = String.format("Ubicaci\u00f3n actualizada el %s/%s/%s a las %s", date[2], date[1], date[0], dateTime[1]);
        }
        return updateAt;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        /** 设置toolbar */
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // From KitKat on, the toolbar is made taller by drawer_padding_top, and its top padding
        // grows by the same amount so its content sits below that space. Earlier versions use the
        // plain toolbar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbarHeight = (int) (getResources().getDimension(R.dimen.tool_bar_height) + getResources().getDimension(R.dimen.drawer_padding_top));
            toolbar.setLayoutParams(new android.support.design.widget.CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));
            toolbar.setPadding(toolbar.getPaddingLeft(), (int) getResources().getDimension(R.dimen.drawer_padding_top) + toolbar.getPaddingTop(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        } else {
            toolbarHeight =(int) getResources().getDimension(R.dimen.tool_bar_height);
        }
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new TrackAMapToggleClickListener(this, fab));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//实现点击标题时返回原界面

        /**绑定控件*/
        mapTypeButton = (FloatingActionButton) findViewById(R.id.fab_locate);
        playButton = (FloatingActionButton) findViewById(R.id.btn_play);//播放
        seekBar = (SeekBar) findViewById(R.id.seek_bar);//拖动
        prevButton = (ImageButton) findViewById(R.id.btn_prev);//后退
        nextButton = (ImageButton) findViewById(R.id.btn_next);//前进
        infoLayout = (RelativeLayout) findViewById(R.id.panel_info);//显示信息的panel
        timeText = (TextView) findViewById(R.id.text_time);//时间
        batteryText = (TextView) findViewById(R.id.text_battery);//电量
        statusText = (TextView) findViewById(R.id.text_status);//状态
        detailText = (TextView) findViewById(R.id.text_detail);
        android.support.design.widget.CoordinatorLayout.LayoutParams layoutParams = (android.support.design.widget.CoordinatorLayout.LayoutParams) infoLayout.getLayoutParams();
        // Uses the toolbar height from either branch above so the info panel starts just below the
        // toolbar.
        layoutParams.topMargin = toolbarHeight;
        infoLayout.setLayoutParams(layoutParams);//show infolayout below toolbar.
        /**监听seekBar*/
        seekBar.setOnSeekBarChangeListener(this);
        /**前进后退*/
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        /** 初始化日期 */
        Calendar initial = Calendar.getInstance();//初始化当前日期
        selectedDate[0] = initial.get(Calendar.YEAR);
        selectedDate[1] = initial.get(Calendar.MONTH);
        selectedDate[2] = initial.get(Calendar.DAY_OF_MONTH);
        /**设置监听器*/
        mapTypeButton.setOnClickListener(new TrackAMapMapTypeClickListener(this));
        /**播放，绑定监听器*/
        playButton.setOnClickListener(this);
    }

    /**
     * 播放或暂停轨迹回放
     */
    private void togglePlayback() {
        // Defaults to not playing. If the tag was never set, getTag().toString() throws, the
        // exception is caught, and so the first press starts playback.
        boolean isPlaying = false;
        try {
            isPlaying = Boolean.parseBoolean(playButton.getTag().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPlaying) {
            /** stop play */
            playButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);
            handler.removeCallbacksAndMessages(null);//停止播放任务
            playButton.setTag(false);
        } else {
            /** start play */
            if (seekBar.getProgress() == seekBar.getMax()) {
                seekBar.setProgress(0);
            }
            playButton.setImageResource(R.drawable.ic_pause_white_48dp);
            // Message 1 goes to TrackAMapProgressHandler. removeCallbacksAndMessages(null) in the
            // other branch clears this message and anything queued after it.
            handler.sendEmptyMessage(1);
            playButton.setTag(true);
        }
    }

    private void stepBack() {
        int index = seekBar.getProgress() ;
        // SeekBar clamps progress to the range 0 to max, so stepping back from the first point
        // leaves it in place. An actual change calls onProgressChanged, which updates the marker
        // and the panel.
        seekBar.setProgress(index - 1);
    }


    private void stepForward() {
        int index = seekBar.getProgress();
        // At the last point the same clamp keeps progress at max.
        seekBar.setProgress(index + 1);
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play: {
                togglePlayback();//点击播放和暂停时切换
                break;
            }
            case R.id.btn_prev: {
                stepBack();//点击后退
                break;
            }
            case R.id.btn_next: {
                stepForward();//点击前进
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_amap);
        mapView = (MapView) findViewById(R.id.map_view);//mapview
        // MapView needs the activity lifecycle calls forwarded to it. It receives the saved state
        // here before the map is read below.
        mapView.onCreate(savedInstanceState);
        initViews();//初始化控件
        /**绘制轨迹*/
        map = mapView.getMap();//地图
        map.setOnMapLoadedListener(this);
        map.getUiSettings().setZoomControlsEnabled(true);//缩放按钮
        // mapHelper has to exist before queryTrack runs, because showTrack returns early while it
        // is null.
        mapHelper = new MapHelper(this, map, false);
        /**获取当前日期*/
        Calendar date = Calendar.getInstance();//获得当前时间
        // The month is Calendar.MONTH plus 1 and no part is zero-padded, so month index 2 and day
        // 7 give year-3-7.
        String today = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);//获取年月日
        queryTrack(today);//查询服务器上的数据
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(R.string.menu_choose);
        item.setIcon(R.drawable.ic_date_range_white_24dp);//日历
        item.setOnMenuItemClickListener(new TrackAMapDateMenuListener(this));//监听器
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);//总是在action bar显示这个item按钮
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and the handler queue cleared before the handler and views are
        // set to null, so no queued playback step reaches the cleared fields.
        mapView.onDestroy();//自带的方法
        handler.removeCallbacksAndMessages(null);//Handler，置空所有的东西
        mapView = null;
        map = null;
        mapHelper = null;
        positionService = null;
        seekBar = null;
        positions.clear();
        positions = null;
        loadingDialog = null;//置空所有的对象
        mapTypeButton = null;
        prevButton = null;
        nextButton = null;
        playButton = null;
        handler = null;
        setContentView(R.layout.empty_view);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {//选择后退，返回
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();//自带的方法
        // Pending playback messages are dropped whenever the activity leaves the foreground.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Hidden first, so an early return below leaves no stale details from an earlier point.
        infoLayout.setVisibility(View.GONE);//隐藏地图的信息panel
        // With no position the panel stays hidden; one position (max 0) is shown. The upper check
        // keeps the index inside the list.
        if (positions.isEmpty() || progress > this.seekBar.getMax()) return;
        // Progress is used directly as the list index. The guard above rejects indexes past max,
        // and showTrack keeps max at the list size minus one.
        Position position = (Position) positions.get(progress);//获取每次seekbar对应的位置信息
        // The marker is moved even for a null entry; the panel is filled only for a non-null
        // position.
        mapHelper.updateMarker(position, false);
        if (position != null) {
            infoLayout.setVisibility(View.VISIBLE);//infolayout
            // For Spanish, the detail line is hidden and the time is rewritten by
            // formatUpdateTime. Other languages show the raw time string with the detail line
            // visible.
            if (AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
                detailText.setVisibility(View.GONE);
                timeText.setText("" + formatUpdateTime(position.getTime()));//设置时间
            } else {
                detailText.setVisibility(View.VISIBLE);
                timeText.setText("" + position.getTime());//设置时间
            }
            batteryText.setText(position.getBattery() + "%");//设置电量
            /***设置电池图片**/
            Drawable drawable = this.getResources().getDrawable(AppConfig.imageResIds[
                    position.getBattery() % 20 > 0 ?
                            position.getBattery() / 20 + 1 :
                            position.getBattery() / 20]);
            // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
            // applied first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            batteryText.setCompoundDrawables(drawable, null, null, null);
            // The position type is used directly as an index into labelResIds here and into
            // iconResIds below.
            statusText.setText(getString(AppConfig.labelResIds[position.getPtype()]));//设置位置类型
            /**位置类型图片*/
            drawable = this.getResources().getDrawable(AppConfig.iconResIds[position.getPtype()]);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            statusText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();//自带的方法
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);//自带的方法
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
