// Stand-in for the Baidu location SDK's BDLocationListener: receives each location LocationClient finds.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
