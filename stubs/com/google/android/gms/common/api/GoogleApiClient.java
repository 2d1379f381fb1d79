// Stand-in for Google Play services' GoogleApiClient: only the two listener types that
// com.google.android.gms.plus.zzc passes along; no connection logic.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    /** Told when a client connects or is suspended (no callbacks are made by the stand-ins). */
    public interface ConnectionCallbacks {
    }

    /** Told when a connection fails (no callbacks are made by the stand-ins). */
    public interface OnConnectionFailedListener {
    }
}
