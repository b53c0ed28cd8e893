/*
 * Feeds the device's location into key-value storage through the event bus. The constructor builds
 * a GoogleApiClient for LocationServices, with this object as both its connection callback and its
 * failure listener. start connects the client; onConnected, once a location permission is granted,
 * requests fused location updates with this object as the listener. Each update posts a
 * KeyValueStorageEvent carrying latitude, longitude and fix time. isConnected records whether
 * updates were requested, so stop removes them only in that case before it disconnects the client.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.internal.eventbus.KeyValueStorageEvent;
import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.greenrobot.eventbus.EventBus;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private static final String TAG = "Pelvenia.core." + LocationTracker.class.getSimpleName();

    @NonNull
    private final Context context;
    @NonNull
    private final GoogleApiClient googleApiClient;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    /**
     * Set to true only after requestLocationUpdates returns in onConnected, and stop reads it to
     * decide whether to remove updates; nothing in this class sets it back to false.
     */
    private boolean isConnected = false;

    public LocationTracker(@NonNull Context context, @NonNull EventBus eventBus, @NonNull PelveniaEnvironment pelveniaEnvironment) {
        this.context = context;
        this.eventBus = eventBus;
        this.pelveniaEnvironment = pelveniaEnvironment;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(LocationServices.API);
        // The casts only select which interface is registered; this one object serves as the
        // connection callback, the failure listener and, later, the location listener.
        builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks)this);
        builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener)this);
        googleApiClient = builder.build();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either fine or coarse permission is enough. With neither granted, the method returns,
        // leaving the client connected with no updates requested and isConnected false.
        if((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationRequest request = LocationRequest.create();


        // A fixed priority code is set first; the two intervals below come from the environment.
        request.setPriority(104);
        // Both intervals come from PelveniaEnvironment as strings. A missing or non-numeric value
        // makes Long.parseLong throw before updates are requested, so isConnected stays false.
        request.setInterval(
                Long.parseLong(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.locationTrackerIntervalMillis))
        );
        request.setFastestInterval(
                Long.parseLong(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.locationTrackerFastestIntervalMillis))
        );

        // Registers this object as the LocationListener, so each new fix arrives in
        // onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, this);
        isConnected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // do nothing.
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // do nothing.
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is ignored, so no event is ever posted with missing coordinates.
        if (location == null) return;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Location.getTime gives the fix time in milliseconds since the epoch, so the stored
        // refresh time is when the fix was taken, not when this callback ran.
        long refreshedAt = location.getTime();
        String message = "onLocationChanged latitude=" + latitude + " longitude=" + longitude;

        // All three values travel in one KeyValueStorageEvent, so they are posted together rather
        // than as separate events.
        eventBus.post(new KeyValueStorageEvent()
                .add(DefaultKeyValueStorage.Key.LOCATION_LATITUDE, latitude)
                .add(DefaultKeyValueStorage.Key.LOCATION_LONGITUDE, longitude)
                .add(DefaultKeyValueStorage.Key.LOCATION_REFRESHED_AT, refreshedAt));
    }

    @MainThread
    public void start() {
        try {
            // Any exception from connect is caught and ignored, so start never throws; a
            // successful connection continues in onConnected.
            googleApiClient.connect();
        } catch (Exception e) {
        }
    }

    @MainThread
    public void stop() {
        String message = "stop isConnected=" + isConnected;
        // Updates are removed only if onConnected got as far as requesting them; the disconnect
        // below runs in every case, and its exceptions are also caught and ignored.
        if (isConnected) {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            } catch (Exception e) {
            }
        }
        try {
            googleApiClient.disconnect();
        } catch (Exception e) {
        }
    }
}
