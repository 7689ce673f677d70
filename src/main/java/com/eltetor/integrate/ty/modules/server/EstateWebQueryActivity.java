/*
 * Shows a Baidu map beside a list of service locations. Choosing a list row clears the map, drops
 * a marker at that row's coordinates and zooms in on it. initData first centres the map (initMap),
 * then loads the marker icon, then builds the list, so mBaiduMap and mapBitmap are set before any
 * row click reaches showLocation. The MapView's lifecycle is forwarded from the activity's
 * onResume, onPause and onDestroy.
 */
package com.eltetor.integrate.ty.modules.server;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.MapLocation;
import com.eltetor.integrate.ty.common.intf.ui.base.BaseActivity;
import com.eltetor.integrate.ty.modules.server.adapter.WebQueryAdapter;

import java.util.ArrayList;
import java.util.List;

public class EstateWebQueryActivity extends BaseActivity implements View.OnClickListener {

    private MapView baidu_mv;
    private ListView location_lv;
    private WebQueryAdapter webQueryAdapter;
    /**
     * Handed straight to the adapter. A list row's position indexes directly into this list in the
     * click handler.
     */
    private List<MapLocation> mapLocationList = new ArrayList<>();
    private BaiduMap mBaiduMap;
    /**
     * Created once in initData and reused for every marker that showLocation adds.
     */
    private BitmapDescriptor mapBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate_web_query);
        initWidget();
        initData();
    }

    @Override
    protected void initInstance() {

    }

    @Override
    protected void initWidget() {
        baidu_mv = (MapView) findViewById(R.id.baidu_mv);
        location_lv = (ListView) findViewById(R.id.location_lv);
    }

    @Override
    protected void initData() {
        super.initData();
        initMap();
        // Must be set before initLocationData wires up row clicks, because showLocation uses it as
        // the marker icon.
        mapBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_mark_icon);
        initLocationData();
    }

    private void initLocationData() {
        // Each pass adds the same five named places, so three passes give 15 entries. Positions
        // 0–4, 5–9 and 10–14 repeat the same places in the same order; for example, position 7 has
        // the same name and coordinates as position 2.
        for (int i = 0; i < 3; i++) {
            MapLocation mapLocation = new MapLocation();
            mapLocation.setName("太原市房地产交易服务中心");
            mapLocation.setLatLng(new LatLng(37.810618, 112.527816));
            mapLocationList.add(mapLocation);

            mapLocation = new MapLocation();
            mapLocation.setName("太原市国税局");
            mapLocation.setLatLng(new LatLng(37.872044, 112.563050));
            mapLocationList.add(mapLocation);

            mapLocation = new MapLocation();
            mapLocation.setName("山西省国土资源厅");
            mapLocation.setLatLng(new LatLng(37.877581, 112.537021));
            mapLocationList.add(mapLocation);

            mapLocation = new MapLocation();
            mapLocation.setName("太原市地税局");
            mapLocation.setLatLng(new LatLng(37.879266, 112.562057));
            mapLocationList.add(mapLocation);

            mapLocation = new MapLocation();
            mapLocation.setName("太原市人民政府");
            mapLocation.setLatLng(new LatLng(37.876817, 112.555135));
            mapLocationList.add(mapLocation);
        }

        webQueryAdapter = new WebQueryAdapter(this, mapLocationList);
        location_lv.setAdapter(webQueryAdapter);
        location_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing, so the map is not cleared
                // and redrawn for the same place.
                if (position != webQueryAdapter.getSelectPosition()) {
                    webQueryAdapter.setSelectPosition(position);
                    MapLocation mapLocation = mapLocationList.get(position);
                    showLocation(mapLocation);
                }
            }
        });
    }

    private void showLocation(MapLocation mapLocation) {
        // Removes the earlier marker, so only the chosen location is marked.
        mBaiduMap.clear();
        LatLng curLatLng = mapLocation.getLatLng();
        OverlayOptions markerOptions = new MarkerOptions().position(curLatLng).icon(mapBitmap);
        mBaiduMap.addOverlay(markerOptions);
        // Zoom 18 is closer than the starting zoom of 16 set in initMap, so picking a row moves in
        // on the chosen place.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(curLatLng)
                .zoom(18)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    private void initMap() {
        mBaiduMap = baidu_mv.getMap();
        // This centre equals the coordinates of the fifth list entry, so before any row is chosen
        // the map opens on that place at zoom 16.
        LatLng centerPt = new LatLng(37.876817, 112.555135);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(centerPt)
                .zoom(16)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK's MapView must get the activity's lifecycle calls. onPause and onDestroy
        // likewise pass them on, so the map pauses and releases its resources with the screen.
        baidu_mv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baidu_mv.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baidu_mv.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
