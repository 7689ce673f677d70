// Stand-in for the Baidu location SDK's LocationClient (a device service): reports the locations the system's LocationManager gives.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Reports the last known location at once, if there is one, then each new one until stop. */
    @SuppressWarnings("MissingPermission")
    public void start() {
        started = true;
        List<String> providers = locationManager.getProviders(true);
        if (!option.openGps) {
            providers.remove(LocationManager.GPS_PROVIDER);
        }
        Location last = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        // Unlike the Baidu SDK, which answers later from its own service, a last known fix reaches
        // the listeners before start returns, on the caller's thread.
        if (last != null) {
            report(last);
        }
        if (started) {
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0,
                        systemListener, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(systemListener);
    }

    private void report(Location location) {
        if (!started) {
            return;
        }
        if (option.scanSpan < 1000) {
            stop();
        }
        // Built from the first result of the platform's Geocoder, its lines joined with no
        // separator, and null when it finds none or throws IOException; the Baidu SDK fills the
        // address from its own reverse geocoding.
        String addrStr = option.isNeedAddress ? address(location) : null;
        BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), addrStr);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    private String address(Location location) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address a = addresses.get(0);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i));
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
