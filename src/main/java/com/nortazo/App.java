/*
 * Runs once when the process starts, before any screen opens. It sets up the shared singletons
 * that other code reads: a debug log tree, the database manager, the image loader with its default
 * configuration, the analytics tracker, and OneSignal push with its notification-opened handler.
 */
package com.nortazo;

import android.app.Application;

import com.nortazo.db.DatabaseHelper;
import com.nortazo.db.DatabaseManager;
import com.nortazo.util.FirebaseTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.onesignal.OneSignal;

import timber.log.Timber;

/**
 * Starts the app's shared parts: logging, the database, the image loader, analytics and push.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        // Must run before any DatabaseManager.getInstance call, which throws until an instance
        // exists.
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FirebaseTracker.getInstance(this);
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler(this))
                .init();
    }
}
