// Stand-in for the Baidu map SDK's BaiduMap (a map renderer, plain): keeps the status and overlays it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;

    BaiduMap() {
    }

    public void clear() {
        overlays.clear();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /**
     * Only stored; the Baidu SDK moves the visible map to this centre and zoom.
     */
    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }
}
