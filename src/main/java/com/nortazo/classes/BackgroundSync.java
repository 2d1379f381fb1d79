/*
 * Syncs career query responses in the background. An asynchronous Retrofit call sends the stored
 * user id and hash to the career query response endpoint. The method returns at once; on a
 * successful reply the callback writes every returned comment to the career_exchange table through
 * DatabaseManager. Failed, empty or unreadable replies are only logged, and no retry is made.
 */
package com.nortazo.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortazo.constants.URL;
import com.nortazo.db.DatabaseManager;
import com.nortazo.model.CareerComment;
import com.nortazo.model.CareerCommentList;
import com.nortazo.model.RestApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Fetches data that a push announced and stores it in the local database.
 */
public class BackgroundSync {

    /**
     * Fetches the user's career query responses and stores each comment in the career_exchange
     * table.
     */
    public static void syncCareerQueryResponse(Context context) {
        // Missing id or hash are sent as empty strings rather than stopping the call.
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        RestApi api = NetworkUtils.initRetrofit(URL.BASEURL.getUrl()).create(RestApi.class);
        api.getCareerQueryResponse(preferences.getString("user_id", ""), preferences.getString("user_hash", ""))
                .enqueue(new Callback<CareerCommentList>() {
                    @Override
                    public void onResponse(Call<CareerCommentList> call, Response<CareerCommentList> response) {
                        // A non-2xx status, a missing body or a body without a comment list is
                        // logged with its HTTP code, and nothing is stored.
                        if (!response.isSuccessful() || response.body() == null
                                || response.body().getCareerCommentList() == null) {
                            Timber.w("syncCareerQueryResponse: no comments, %d", response.code());
                            return;
                        }
                        // One open and close pair wraps the whole loop, so the shared connection
                        // is held once for all inserts; each comment goes in as a plain insert.
                        DatabaseManager.getInstance().openDatabase();
                        for (CareerComment comment : response.body().getCareerCommentList()) {
                            DatabaseManager.getInstance().insertCareerComment(comment);
                        }
                        DatabaseManager.getInstance().closeDatabase();
                    }

                    @Override
                    public void onFailure(Call<CareerCommentList> call, Throwable t) {
                        // Network and conversion failures end here with only a log line.
                        Timber.e("syncCareerQueryResponse: %s", t.getMessage());
                    }
                });
    }
}
