/*
 * Shows a stored area on a Baidu map, or builds a new one from map taps or from GPS fixes taken
 * while recording, then uploads it. onCreate reads the mode from the "info" extra and, in
 * FLAG_SHOW mode, the area from "data"; once location permission is held, initView and initData
 * run. initData either starts tap and location input or parses the stored points. Every input
 * reaches initMap, which appends to the shared points list and redraws the whole shape. pushData
 * needs at least three points, asks for a name and posts them.
 */
package com.lorrovex.hzn.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.hzn.R;
import com.lorrovex.hzn.bean.KaoQinAreaBean;
import com.lorrovex.hzn.bean.MapIngLat;
import com.lorrovex.hzn.utils.DataUtil;
import com.lorrovex.hzn.utils.GetUser;
import com.lorrovex.hzn.utils.MyAlertDialog;
import com.lorrovex.hzn.utils.OkHttpConstparas;
import com.lorrovex.hzn.utils.OkHttpNetWork;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

public class KaoQinQuYuInfoActivity extends BaseActivity {
    //地图绘制
    public static final String FLAG_MAP = "地图绘制";
    //行走绘制
    public static final String FLAG_LOCATION = "行走绘制";
    //显示
    public static final String FLAG_SHOW = "显示";

    /**
     * Holds one of the three FLAG constants and picks the mode. It stays "" until onCreate reads
     * the extra.
     */
    private String nowFlag = "";
    private MapView mapView;
    private BaiduMap baiduMap;

    private View vAdd;
    private TextView tvStartStop,tvSaveUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoqin_infor);
        // When the extra is missing, onCreate returns with only the layout set, so mapView stays
        // null; the lifecycle methods check for null because of this.
        nowFlag = getIntent().getStringExtra("info");
        if (nowFlag == null || nowFlag.equals("")) {
            Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_LONG).show();
            return;
        }
        kaoQinAreaBean = getIntent().getParcelableExtra("data");
        // Only FLAG_SHOW turns isAdd off. That mode needs the bean, because initView reads its
        // area name for the title and initNowData reads its points.
        if (nowFlag.equals(FLAG_SHOW)) {
            isAdd = false;
            if (kaoQinAreaBean == null) {
                Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Request code 121 must match the check in onRequestPermissionsResult. Until permission is
        // granted, neither initView nor initData runs.
        if (!DataUtil.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 121);
        } else {
            initView();
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 121) {//定位
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initView();
                initData();
            } else {
                // When permission is denied, the screen stays without a map or listeners, and
                // mapView remains null.
                Toasty.error(this, "你的位置权限已经被禁止,到设置开启之后再进行使用").show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            //MapView的生命周期与Activity同步，activity恢复时调用MapView.onResume()
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            //MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
            mapView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            //MapView的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
            mapView.onDestroy();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mLocationClient != null) {
            // A recording still running stops with the screen, so no more fixes are polled for it.
            mLocationClient.stop();
        }
    }

    /**
     * 初始化显示
     */
    private void initView() {
        mapView = findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Zoom 18 is set before any point is known; initMap only pans the map later, so this zoom
        // level stays.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
        vAdd = findViewById(R.id.v_add);
        tvStartStop = findViewById(R.id.tv_start_stop);
        tvSaveUp = findViewById(R.id.tv_save_up);
        tvStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client exists only after initNowLocation, which runs only in add mode. In
                // show mode this button does nothing.
                if (mLocationClient == null) return;
                // isStartLocation decides what the listener does with each fix. When true, the fix
                // is added to points and drawn. When false, the fix only centres the map once and
                // then stops the client.
                if (isStartLocation) {
                    //停止定位
                    Toast.makeText(KaoQinQuYuInfoActivity.this, "停止录制线路", Toast.LENGTH_LONG).show();
                    tvStartStop.setText("开始录制线路");
                    isStartLocation = false;
                    mLocationClient.stop();
                } else {
                    //开始定位
                    Toast.makeText(KaoQinQuYuInfoActivity.this, "开始录制线路，每30秒采集一次坐标", Toast.LENGTH_LONG).show();
                    tvStartStop.setText("停止录制");
                    isStartLocation = true;
                    mLocationClient.start();
                }
            }
        });
        tvSaveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushData();
            }
        });
        // In add mode the input panel is always shown, and the record button only for
        // FLAG_LOCATION. In show mode the header's edit text toggles the panel instead.
        if (isAdd) {
            setGoneAdd(false, false, "");
            setTitle("新增区域");
            vAdd.setVisibility(View.VISIBLE);
            if (nowFlag.equals(FLAG_LOCATION)) {
                tvStartStop.setVisibility(View.VISIBLE);
            }
        } else {
            setGoneAdd(false, true, "编辑");
            setTitle(kaoQinAreaBean.getAreaName());
            setaddTextlistener(new OnaddTextlistener() {
                @Override
                public void onaddText() {
                    if (vAdd.getVisibility() == View.GONE){
                        vAdd.setVisibility(View.VISIBLE);
                    }else{
                        vAdd.setVisibility(View.GONE);
                    }
                }
            });
        }
        setback(new Onbacklistener() {
            @Override
            public void onback() {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Add mode sets up both inputs at once: taps for FLAG_MAP, and a location client that at
        // least centres the map on the device.
        if (isAdd) {
            initOnMapClick();
            initNowLocation();
        } else {
            initNowData();
        }
    }

    private void initNowData() {
        if (kaoQinAreaBean != null) {
            String areaData = kaoQinAreaBean.getAreaData();
            // areaData is a JSON array of MapIngLat. A null result or an empty list stops here
            // with a toast, and nothing is drawn.
            List<MapIngLat> mapIngLats = new Gson().fromJson(areaData, new TypeToken<List<MapIngLat>>() {
            }.getType());
            if (mapIngLats == null || mapIngLats.size() == 0) {
                Toast.makeText(getApplicationContext(), "未获取到区域数据", Toast.LENGTH_LONG).show();
                return;
            }
            LatLng[] latLngs = new LatLng[mapIngLats.size()];
            for (int i = 0; i < mapIngLats.size(); i++) {
                latLngs[i] = new LatLng(mapIngLats.get(i).getLat(), mapIngLats.get(i).getLng());
            }
            // All stored points go through initMap in one call. They fill the points list, so
            // three or more show as a polygon, and the first call centres the map on them.
            initMap(true, latLngs);
        }
    }

    private void initOnMapClick() {
        // Only FLAG_MAP registers taps. A tap on a POI adds that POI's position, and a tap
        // elsewhere adds the tapped point.
        if (nowFlag.equals(FLAG_MAP)) {
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    initMap(true, latLng);
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                    initMap(true, mapPoi.getPosition());
                }
            });
        }
    }

    /**
     * 定位当前位置
     */
    private void initNowLocation() {
        // The client is built once and reused by the record button. With a scan span of 30000 ms
        // it reports a fix every 30 seconds, in bd09ll coordinates to match the map.
        if (mLocationClient == null) {
            //声明LocationClient类
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll"); // 设置坐标类型设置返回的定位结果坐标系
            option.setScanSpan(30000);
            mLocationClient.setLocOption(option);
            // 注册监听函数
            mLocationClient.registerLocationListener(new MyLocationListener());
        }
        // Starting here, before any recording, gives the first fix. With isStartLocation still
        // false, the listener uses it only to centre the map and then stops the client.
        mLocationClient.start();
    }

    /**
     * Holds every drawn point in input order. It is null until the first drawn point and is never
     * cleared, so uploads and back-press checks read the full history.
     */
    private List<LatLng> points;

    /**
     * 地图LatLng数据处理输出
     *
     * @param isDrawing 是否将数据加入绘制的图形
     * @param latLngs   当前需要处理的地图数据,可能是单点数据
     */
    private void initMap(boolean isDrawing, LatLng... latLngs) {
        if (latLngs == null || latLngs.length == 0) return;
        if (isDrawing) {
            if (points == null) points = new ArrayList<>();
            points.addAll(Arrays.asList(latLngs));
            OverlayOptions mOverlayOption = null;
            switch (points.size()) {
                case 1:
                    mOverlayOption = new MarkerOptions()
                            .position(points.get(0))
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_i));
                    baiduMap.clear();
                    baiduMap.addOverlay(mOverlayOption);
                    break;
                case 2:
                    mOverlayOption = new PolylineOptions()
                            .points(points)
                            .width(2)
                            .color(0xAA3499DB);
                    baiduMap.clear();
                    baiduMap.addOverlay(mOverlayOption);
                    break;
                default:
                    mOverlayOption = new PolygonOptions()
                            .points(points)
                            .fillColor(0xAA3499DB)
                            .stroke(new Stroke(1, 0xAA3499DB));
                    baiduMap.clear();
                    baiduMap.addOverlay(mOverlayOption);
                    break;
            }
        }
        // Only the first call moves the camera; later points leave the view alone. Non-drawing
        // calls, such as the first location fix, use up this one-time centring too.
        if (isFastLocation) {
            isFastLocation = false;
            // For one point, 1/2 is 0, so middle becomes 1, but the next line picks latLngs[0] for
            // single points anyway. For 3 points middle is 1, and for 5 points it is 2, which is
            // the central element.
            int middle = latLngs.length / 2 == 0 ? 1 : latLngs.length / 2;
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(latLngs.length == 1 ? latLngs[0] : latLngs[middle]);
            baiduMap.setMapStatus(msUpdate);
        }
    }

    /**
     * Starts true and is turned off only in onCreate for FLAG_SHOW.
     */
    private boolean isAdd = true;
    //第一次进入定位，后续不定位
    private boolean isFastLocation = true;
    //定位中
    private boolean isStartLocation = false;
    //定位对象
    public LocationClient mLocationClient = null;

    /**
     * Time of the last exit warning, in milliseconds since the epoch.
     */
    private long nowTime = 0;

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix that arrives after an early return, when mapView is null, is dropped.
            if (bdLocation == null || mapView == null) return;
            // A fix with exactly the last point's coordinates is skipped, so standing still during
            // recording does not add duplicate points.
            if (points == null || points.size() <= 0
                    || points.get(points.size() - 1).longitude != bdLocation.getLongitude()
                    || points.get(points.size() - 1).latitude != bdLocation.getLatitude()) {
                initMap(isStartLocation, new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                // Outside recording, one new fix is enough, so the client stops until the record
                // button starts it again.
                if (!isStartLocation) {
                    mLocationClient.stop();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (isAdd) {
            // The first press with collected points warns and stores the time. A second press
            // within 2000 ms goes through. A press after that warns again.
            if (points != null && points.size() > 0
                    && System.currentTimeMillis() > nowTime + 2000) {
                nowTime = System.currentTimeMillis();
                Toast.makeText(this, "当前已有采集数据，再按一次退出...", Toast.LENGTH_LONG).show();
                return;
            }
        }
        super.onBackPressed();
    }

    private KaoQinAreaBean kaoQinAreaBean;

    private void pushData() {
        // Fewer than three points cannot form a polygon, so nothing is uploaded.
        if (points == null || points.size() < 3) {
            Toast.makeText(this, "请绘制3个以上的点...", Toast.LENGTH_LONG).show();
            return;
        }
        List<MapIngLat> mapIngLats = new ArrayList<>();
        for (LatLng latLng : points) {
            // The MapIngLat constructor receives longitude first, then latitude.
            mapIngLats.add(new MapIngLat(latLng.longitude, latLng.latitude));
        }
        // The upload runs only if the name dialog is confirmed. Cancelling leaves the points in
        // place for another try.
        MyAlertDialog.GetMyAlertDialog().showaEditlert(this, "请输入区域名称", "", "", "确认", "取消", new MyAlertDialog.RecallEdit() {
            @Override
            public void recall(Boolean isSuc, String name) {
                if (isSuc) {
                    showdialog("正在上传数据...");
                    // The form carries, in order, the current user's rel key, a fixed "1", the
                    // entered name and the points as JSON.
                    FormBody formBody = new FormBody.Builder().add(OkHttpConstparas.UploadAttdArea_Arr[0], GetUser.getinstans().getuserinfor().getRelKey())
                            .add(OkHttpConstparas.UploadAttdArea_Arr[1], "1")
                            .add(OkHttpConstparas.UploadAttdArea_Arr[2], name)
                            .add(OkHttpConstparas.UploadAttdArea_Arr[3], new Gson().toJson(mapIngLats)).build();
                    OkHttpNetWork.getOkhttpNetWork().OkhttpPost(OkHttpConstparas.UploadAttdArea, formBody, new OkHttpNetWork.ReturnStr() {
                        @Override
                        public void setStr(String response, String type, String message, String data) {
                            dismissDialog();
                            // A type of "0" means success. RESULT_OK lets the starting screen know
                            // an area was added. On failure, message is shown as the error text.
                            if (type.equals("0")) {
                                Toasty.success(KaoQinQuYuInfoActivity.this, "添加成功！").show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toasty.error(KaoQinQuYuInfoActivity.this, message).show();
                            }
                        }
                    }, KaoQinQuYuInfoActivity.this, true);
                }
            }
        });
    }

}
