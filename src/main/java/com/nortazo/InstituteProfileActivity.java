/*
 * Builds the institute page from two sources. The about, contact and email text comes from the
 * "user" preferences and fills a vertical list. The post pictures are read from the local database
 * into a horizontal strip, whose adapter also receives the stored admin flag.
 */
package com.nortazo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.adapter.HorizontalGalleryAdapter;
import com.nortazo.adapter.InstProfileAdapter;
import com.nortazo.db.DatabaseManager;
import com.nortazo.model.Post;

import java.util.List;

/**
 * The institute's page: its about and contact text, and a strip of the stored posts' pictures.
 */
public class InstituteProfileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_profile);
        // Any missing key reads as empty text, so with no contact data the second block is just
        // the newline joining an empty number and an empty email.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);

        RecyclerView about = findViewById(R.id.recycler_view);
        about.setLayoutManager(new LinearLayoutManager(this));
        about.setAdapter(new InstProfileAdapter(preferences.getString("inst_about", ""),
                preferences.getString("inst_contact_no", "") + "\n" + preferences.getString("inst_email", ""), this));

        // The open and close calls bracket only the read; the post list is fully built before the
        // connection is released.
        DatabaseManager.getInstance().openDatabase();
        List<Post> posts = DatabaseManager.getInstance().getPostsWithImage();
        DatabaseManager.getInstance().closeDatabase();
        RecyclerView gallery = findViewById(R.id.recycler_view_gallery);
        gallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gallery.setAdapter(new HorizontalGalleryAdapter(posts, preferences.getBoolean("is_admin", false), this));
    }
}
