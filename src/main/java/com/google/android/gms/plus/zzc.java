/*
 * Builds the Plus API client for GoogleApiClient: buildClient packs the optional Plus options and
 * the client settings into a zzn connection-options object and hands it, with the callbacks, to a
 * new zzh client.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.util.ScopeUtil;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.zzh;
import com.google.android.gms.plus.internal.zzn;

public final class zzc extends Api.AbstractClientBuilder {

	/**
	 * Creates a new client instance used by {@link GoogleApiClient}.
	 */
    @Override
    public final Api.Client buildClient(Context ctx, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks cb, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Null options fall back to a default PlusOptions, and any other value must be a
        // PlusOptions or the cast throws ClassCastException.
        Plus.PlusOptions plusOptions = options == null ? new Plus.PlusOptions((zzc) null) : (Plus.PlusOptions) options;

        // The account name is the settings' account or its default, and all requested scopes are
        // joined into one string.
        zzn connectionOptions = new zzn(clientSettings.getAccountOrDefault().name,
                ScopeUtil.toScopeString(clientSettings.getAllRequestedScopes()),
                plusOptions.a.toArray(new String[0]),
                new String[0],
                ctx.getPackageName(),
                ctx.getPackageName(), null, new PlusCommonExtras());
        return new zzh(ctx, looper, clientSettings, connectionOptions, cb, connectionFailedListener);
    }

    @Override
    public final int getPriority() {
        // The same constant is returned for every client this builder creates.
        return 2;
    }
}
