/*
 * Builds a Retrofit client for the given base URL, reading and writing JSON with Gson. OkHttp
 * waits up to three minutes to connect and five minutes to read or write.
 */
package com.nortazo.classes;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkUtils {

    public static Retrofit initRetrofit(String url) {
        OkHttpClient client = (new OkHttpClient.Builder())
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(3, TimeUnit.MINUTES)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

}
