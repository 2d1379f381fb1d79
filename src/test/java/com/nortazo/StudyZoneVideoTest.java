/*
 * Starts StudyZoneVideoActivity with video groups that Gson parses into VideoData, then reads
 * which fragment sits in frame_container and the items of its ListView. With two groups the list
 * shows the group names, and a tap replaces it with that group's videos. A single group goes
 * straight to its videos. With no extra or an empty list, SzVideoContainerFragment stays in place
 * with an empty view.
 */
package com.nortazo;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortazo.model.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study-zone video groups (SzVideoContainerFragment in StudyZoneVideoActivity). */
@RunWith(RobolectricTestRunner.class)
public class StudyZoneVideoTest {

    /**
     * Single-quoted JSON, which Gson's fromJson(String) reads leniently; this group holds two
     * videos, and the tap test opens it.
     */
    private static final String ALGEBRA = "{'name':'Algebra','content':[{'video_id':'v1','video_name':'Linear equations'},"
            + "{'video_id':'v2','video_name':'Quadratic roots'}]}";
    private static final String PHYSICS = "{'name':'Physics','content':[{'video_id':'v3','video_name':'Newton laws'}]}";

    /** Starts the host with the groups of the JSON array (null: no extra), the intent parcelled as between apps. */
    private static StudyZoneVideoActivity start(String groups) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyZoneVideoActivity.class);
        if (groups != null) {
            // Gson builds an ArrayList<VideoData> from the array text, and the extra stores it
            // under "video_list".
            intent.putParcelableArrayListExtra("video_list",
                    new Gson().fromJson(groups, new TypeToken<ArrayList<VideoData>>() {}.getType()));
        }
        // Writing to a Parcel, rewinding to position 0 and reading back means VideoData's
        // Parcelable code runs; without setDataPosition(0) the read would start at the end of the
        // data.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup drives create, start and resume; the idle then runs the fragment transactions
        // posted to the main looper.
        StudyZoneVideoActivity host = Robolectric.buildActivity(StudyZoneVideoActivity.class, delivered).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static Fragment shown(StudyZoneVideoActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The rows of the list on screen. */
    private static String rows(StudyZoneVideoActivity host) {
        // Assumes the shown fragment's root view is a ListView; each row is the adapter item's
        // toString, so a group prints its name and a video its title.
        ListView list = (ListView) shown(host).getView();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(list.getAdapter().getItem(i)).append('\n');
        }
        return rows.toString();
    }

    /**
     * Groups keep their JSON order, so position 1 is Algebra and tapping it shows Algebra's two
     * videos in a VideoFragment.
     */
    @Test
    public void twoGroupsShowTheirNamesAndATapShowsThatGroupsVideos() {
        StudyZoneVideoActivity host = start("[" + PHYSICS + "," + ALGEBRA + "]");
        assertTrue(shown(host) instanceof VideoContainerFragment);
        assertEquals("Physics\nAlgebra\n", rows(host));

        ListView groups = (ListView) shown(host).getView();
        // The arguments are the view (null), the position 1 and the id 1; the view is not needed
        // to trigger the listener.
        groups.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(host) instanceof VideoFragment);
        assertEquals("Linear equations\nQuadratic roots\n", rows(host));
    }

    @Test
    public void oneGroupShowsItsVideosAtOnceAndNoOrAnEmptyListKeepsTheEmptyLayout() {
        StudyZoneVideoActivity host = start("[" + PHYSICS + "]");
        assertTrue(shown(host) instanceof VideoFragment);
        assertEquals("Newton laws\n", rows(host));

        // null sends no extra at all and "[]" sends an empty list; both leave the container
        // fragment with no children.
        for (String none : new String[]{null, "[]"}) {
            host = start(none);
            assertTrue(shown(host) instanceof SzVideoContainerFragment);
            assertEquals(0, ((ViewGroup) shown(host).getView()).getChildCount());
        }
    }
}
