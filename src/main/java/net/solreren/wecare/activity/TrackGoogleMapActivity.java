/*
 * Shows one device's positions for a chosen day on a Google map and replays them with a seek bar,
 * a play button and step buttons. The map arrives asynchronously: onCreate only starts
 * getMapAsync, and onMapReady creates the MapController and then requests today's track from the
 * server through queryTrack and TrackGoogleQueryCallback. showTrack fills the shared positions
 * list from PositionService and draws it. The seek bar progress is the list index that
 * onProgressChanged uses to move the marker and fill the info panel. Playback runs as messages to
 * TrackGoogleProgressHandler, which togglePlayback starts and stops and which onPause and
 * onDestroy clear.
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

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.config.AppConfig;
import net.solreren.wecare.service.MapController;
import net.solreren.wecare.service.PositionService;
import net.solreren.wecare.view.WaitingDialog;

public class TrackGoogleMapActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnMapReadyCallback {
    private TextView timeText;
    private TextView batteryText;
    private TextView statusText;
    private TextView detailText;
    private MapView mapView;
    GoogleMap googleMap;
    PositionService positionService;
    /**
     * Created only in onMapReady; until then showTrack does nothing.
     */
    MapController trackOverlay;
    SeekBar seekBar;
    FloatingActionButton trackToggleButton;
    private FloatingActionButton mapTypeButton;
    FloatingActionButton playButton;
    WaitingDialog loadingDialog;

    private ImageButton prevButton;
    private ImageButton nextButton;
    private RelativeLayout infoLayout;
    private int toolbarHeight = 0;
    /**
     * Shared by showTrack and onProgressChanged. Entries are cast to Position and addressed by
     * seek bar progress, so the list size must stay at the seek bar max plus one.
     */
    private List positions = new ArrayList<>();

    /**
     * 显示轨迹数据
     */
    Handler handler = new TrackGoogleProgressHandler(this);
    /**
     * Holds the year, the zero-based Calendar month and the day of month, filled with today in
     * initViews.
     */
    int[] selectedDate = new int[3];

    void showTrack(String date) {
        // Returns early while the map is not ready. positionService is created on first use and
        // reused after that.
        if (trackOverlay != null) {
            if (positionService == null) {
                positionService = new PositionService(this);
            }
            positions.clear();
            positions.addAll(positionService.findPositions(AppPreferences.getDevicePhone(this), date));//读取轨迹数据
            // 10 positions give max 9. An empty list also gives 0, and onProgressChanged tells
            // that case apart through isEmpty.
            seekBar.setMax(positions.size() == 0 ? 0 : positions.size() - 1);//设置seekbar最大值
            trackOverlay.drawRoute(positions);//绘制轨迹
            if (positions != null && positions.size() > 0) {
                // Shows the newest point.
                trackOverlay.updatePosition((Position) positions.get(seekBar.getMax()), false);//设置标记点
                seekBar.setProgress(seekBar.getMax());//设置seekbar当前值
            }
            // setMax and setProgress fire onProgressChanged only when the progress changes, so the
            // info panel is filled (or hidden) here for the day loaded.
            onProgressChanged(seekBar, seekBar.getProgress(), false);
        }
    }

    void queryTrack(final String date) {
        // The dialog is created once and reused for later queries; this method only shows it.
        if (loadingDialog == null)
            loadingDialog = new WaitingDialog(this);
        loadingDialog.show();
        // The same date is sent as both the start and the end of the range, and the callback is
        // also given the date.
        ServerApiClient.getInstance(this).queryHistoryPositions(this,
                AppPreferences.getDevicePhone(this), date, date, new TrackGoogleQueryCallback(this, date));//ServerApiClient查询服务器上的位置数据
    }

    private String formatUpdateTime(String updateAt) {
        // Only Spanish text that is not empty is rewritten. A date and time separated by a space,
        // with a dash-separated year-month-day date, turns Y-M-D hh:mm into D/M/Y placed before
        // hh:mm in the sentence.
        if (!TextUtils.isEmpty(updateAt) && AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
            String[] dateTime = updateAt.split(" ");
            String[] date = dateTime[0].split("-");
            updateAt = String.format("Ubicaci\u00f3n actualizada el %s/%s/%s a las %s", date[2], date[1], date[0], dateTime[1]);
        }
        return updateAt;
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // From KitKat on, the toolbar grows by drawer_padding_top, and its top padding grows by
        // the same amount; older versions keep the plain height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbarHeight = (int) (getResources().getDimension(R.dimen.tool_bar_height) + getResources().getDimension(R.dimen.drawer_padding_top));
            toolbar.setLayoutParams(new android.support.design.widget.CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));
            toolbar.setPadding(toolbar.getPaddingLeft(), (int) getResources().getDimension(R.dimen.drawer_padding_top) + toolbar.getPaddingTop(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        } else {
            toolbarHeight = (int) getResources().getDimension(R.dimen.tool_bar_height);
        }
        setSupportActionBar(toolbar);
        trackToggleButton = (FloatingActionButton) findViewById(R.id.fab);
        trackToggleButton.setOnClickListener(new TrackGoogleToggleClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        seekBar = (SeekBar) findViewById(R.id.google_seek_bar);
        prevButton = (ImageButton) findViewById(R.id.btn_prev);
        nextButton = (ImageButton) findViewById(R.id.btn_next);
        infoLayout = (RelativeLayout) findViewById(R.id.panel_info);//显示信息的panel
        timeText = (TextView) findViewById(R.id.text_time);//时间
        batteryText = (TextView) findViewById(R.id.text_battery);//电池
        statusText = (TextView) findViewById(R.id.text_status);//位置类型
        detailText = (TextView) findViewById(R.id.text_detail);
        android.support.design.widget.CoordinatorLayout.LayoutParams layoutParams = (android.support.design.widget.CoordinatorLayout.LayoutParams) infoLayout.getLayoutParams();
        // The panel's top margin equals the toolbar height from either branch, so the panel sits
        // just below the toolbar.
        layoutParams.topMargin = toolbarHeight;
        infoLayout.setLayoutParams(layoutParams);//show infolayout below toolbar.
        seekBar.setOnSeekBarChangeListener(this);//为seekbar设置监听器
        /**为前进后退按钮设置监听器*/
        prevButton.setOnClickListener(this);//prevbutton
        nextButton.setOnClickListener(this);//nextButton

        Calendar initial = Calendar.getInstance();//初始化当前日期
        selectedDate[0] = initial.get(Calendar.YEAR);
        selectedDate[1] = initial.get(Calendar.MONTH);
        selectedDate[2] = initial.get(Calendar.DAY_OF_MONTH);

        mapTypeButton = (FloatingActionButton) findViewById(R.id.fab_locate);
        playButton = (FloatingActionButton) findViewById(R.id.btn_play);//实现播放
        mapTypeButton.setOnClickListener(new TrackGoogleMapTypeClickListener(this));//设置监听器
        playButton.setOnClickListener(this);//为播放按钮设置监听器
    }

    /**
     * 播放或暂停轨迹回放
     */
    private void togglePlayback() {
        // A missing tag makes getTag().toString() throw. The exception is caught and isPlaying
        // stays false, so the first press starts playback.
        boolean isPlaying = false;
        try {
            isPlaying = Boolean.parseBoolean(playButton.getTag().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**如果正在播放的暂停，没有播放的开始播放*/
        if (isPlaying) {
            /** stop play */
            playButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);//图片
            handler.removeCallbacksAndMessages(null);
            playButton.setTag(false);
        } else {
            /** start play */
            if (seekBar.getProgress() == seekBar.getMax()) {
                seekBar.setProgress(0);
            }
            playButton.setImageResource(R.drawable.ic_pause_white_48dp);
            // Message 1 goes to TrackGoogleProgressHandler. The stop branch clears it with
            // removeCallbacksAndMessages(null).
            handler.sendEmptyMessage(1);
            playButton.setTag(true);
        }
    }

    private void stepBack() {
        int index = seekBar.getProgress();//点击后退则是返回设置为上一个位置
        // SeekBar clamps progress to the range 0 to max, so at the first point nothing changes.
        // Any real change goes through onProgressChanged.
        seekBar.setProgress(index - 1);
    }

    private void stepForward() {
        int index = seekBar.getProgress();
        // At the last point the clamp keeps progress at max.
        seekBar.setProgress(index + 1);
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play: {
                togglePlayback();//若正在播放暂停，否则播放
                break;
            }
            case R.id.btn_prev: {
                stepBack();//向后退
                break;
            }
            case R.id.btn_next: {
                stepForward();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_google);
        mapView = (MapView) findViewById(R.id.google_map_view);
        mapView.onCreate(savedInstanceState);
        // getMapAsync only registers this activity. The map is delivered later to onMapReady, and
        // loading the track starts there.
        mapView.getMapAsync(this);
        initViews();//初始化控件
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(R.string.menu_choose);
        item.setIcon(R.drawable.ic_date_range_white_24dp);//日历
        item.setOnMenuItemClickListener(new TrackGoogleDateMenuListener(this));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);//总是显示在action bar上
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and the handler queue cleared before the handler and views are
        // set to null, so no queued playback step reaches the cleared fields.
        mapView.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mapView = null;
        googleMap = null;
        positionService = null;
        positions.clear();
        positions = null;
        trackOverlay = null;
        seekBar = null;
        trackToggleButton = null;
        loadingDialog = null;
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
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The overlay is built before the query, because showTrack returns early while
        // trackOverlay is null.
        trackOverlay = new MapController(this, googleMap, false);
        /**获取今天的日期*/
        Calendar date = Calendar.getInstance();
        // The month is Calendar.MONTH plus 1 with no zero padding, so month index 2 and day 7 give
        // year-3-7.
        String today = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
        queryTrack(today);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();//关闭activity
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Pending playback messages are dropped when the activity pauses.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Hidden first, so an early return leaves no details from an earlier point on screen.
        infoLayout.setVisibility(View.GONE);
        // With no position nothing is shown; one position (max 0) is. Progress above max would
        // index past the list.
        if (positions.isEmpty() || progress > this.seekBar.getMax()) return;
        // Progress is used directly as the list index; the guard above rejects values past max.
        Position position = (Position) positions.get(progress);
        // The marker moves even for a null entry; only the panel depends on the null check.
        trackOverlay.updatePosition(position, false);//更新位置信息

        if (position != null) {
            infoLayout.setVisibility(View.VISIBLE);
            // For Spanish, the detail line is hidden and the time text is reformatted; otherwise
            // the raw time is shown.
            if (AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
                detailText.setVisibility(View.GONE);
                timeText.setText("" + formatUpdateTime(position.getTime()));
            } else {
                detailText.setVisibility(View.VISIBLE);
                timeText.setText("" + position.getTime());
            }
            batteryText.setText(position.getBattery() + "%");
            //按每20%电量选择电池图片
            Drawable drawable = this.getResources().getDrawable(AppConfig.imageResIds[
                    position.getBattery() % 20 > 0 ?
                            position.getBattery() / 20 + 1 :
                            position.getBattery() / 20]);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            batteryText.setCompoundDrawables(drawable, null, null, null);
            // The position type indexes labelResIds directly, and iconResIds on the next line.
            statusText.setText(getString(AppConfig.labelResIds[position.getPtype()]));
            drawable = this.getResources().getDrawable(AppConfig.iconResIds[position.getPtype()]);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            statusText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
