// Stand-in for Google Play services' Api (play-services-basement): only the client-builder base class
// and client marker type that com.google.android.gms.plus.zzc extends and returns; no API registry.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {

    private Api() {
    }

    /** A connected service client. */
    public interface Client {
    }

    /** Makes the Client for one API when a GoogleApiClient connects. */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                           Object apiOptions,
                                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                           GoogleApiClient.OnConnectionFailedListener connectionFailedListener);

        public abstract int getPriority();
    }
}
