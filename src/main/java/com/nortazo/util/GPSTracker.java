/*
 * Looks up the device location once, from the constructor. For each enabled provider it uses, it
 * registers itself for updates every 60000 ms or 10 m and caches the last known fix with its
 * latitude and longitude. The listener callbacks are empty, so the cached values change only when
 * getLocation runs again. stopUsingGPS removes the registration. The class extends Service but is
 * built directly with a Context, and onBind returns null.
 */
package com.nortazo.util;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import timber.log.Timber;

@SuppressWarnings("FieldCanBeLocal")
public class GPSTracker extends Service implements LocationListener {

    public static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    public static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    /**
     * Used to reach the location service, build the settings dialog and launch the settings
     * screen.
     */
    public final Context mContext;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Set true when either provider is enabled, even if no last known fix was found, so a true
     * result can still leave latitude and longitude at 0.0.
     */
    public boolean locationAvailable = false;
    public Location lastLocation;
    public double latitude;
    public double longitude;
    public LocationManager locationManager;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * Function to check GPS/wifi enabled
     * @return boolean
     * */
    public boolean canGetLocation() {
        return this.locationAvailable;
    }

    /**
     * Function to get latitude
     * */
    public double getLatitude() {
        // Refreshes from the cached fix when one exists; otherwise returns the previous value,
        // which is 0.0 if no fix was ever found.
        if (lastLocation != null) {
            this.latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude() {
        if (lastLocation != null) {
            this.longitude = lastLocation.getLongitude();
        }

        // return longitude
        return longitude;
    }

    public Location getLocation() {
        Timber.d("getLocation");

        try {
            locationManager = (LocationManager) mContext
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled nothing is registered, locationAvailable keeps its
            // earlier value, and the existing lastLocation is returned.
            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
            } else {
                this.locationAvailable = true;
                // First get location from Network Provider
                if (networkEnabled) {
                    // Without location permission this throws SecurityException; the catch below
                    // prints it and the method returns whatever lastLocation holds.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Timber.d("Network enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            this.latitude = lastLocation.getLatitude();
                            this.longitude = lastLocation.getLongitude();
                        }
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled){
                    // GPS is used only if the network provider gave no last known fix; with both
                    // enabled and a network fix present, no GPS listener is registered.
                    if(lastLocation == null){
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Timber.d("GPS Enabled");
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                this.latitude = lastLocation.getLatitude();
                                this.longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Can be null when no provider had a last known fix.
        return lastLocation;
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     * */
    public void stopUsingGPS(){
        if(locationManager != null){

            // Removes every update registration for this listener, whether network or GPS.
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will launch Settings Options
     * */
    public void showSettingsAlert(){
        // mContext must be an Activity, both for the dialog to show and for the settings screen to
        // start without FLAG_ACTIVITY_NEW_TASK.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mContext.startActivity(intent);
                    }
                });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }


}
