// Stand-in for play-services-plus' zzh (the Plus service client): keeps what it is built with in public
// final fields; never connects to any service.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class zzh implements Api.Client {
    public final Context context;
    public final Looper looper;
    public final ClientSettings clientSettings;
    public final zzn options;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    public zzh(Context context, Looper looper, ClientSettings clientSettings, zzn options,
               GoogleApiClient.ConnectionCallbacks connectionCallbacks,
               GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.options = options;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }
}
