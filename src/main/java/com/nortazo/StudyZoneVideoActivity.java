/*
 * Builds its own layout in code: a single FrameLayout whose id is R.id.frame_container. On first
 * creation it puts a SzVideoContainerFragment there, built from the intent's "video_list"
 * parcelable list.
 */
package com.nortazo;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the study-zone videos: the groups of its "video_list" extra in SzVideoContainerFragment.
 */
public class StudyZoneVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Giving the view this id lets fragments add into it, and VideoContainerFragment replaces
        // whatever fills it.
        container.setId(R.id.frame_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment by itself, so adding again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_container, SzVideoContainerFragment.newInstance(
                            getIntent().getParcelableArrayListExtra("video_list")))
                    .commit();
        }
    }
}
