/*
 * Reads a parcelable list of video groups from its arguments and shows each group's name as a
 * plain list row. A tap builds a VideoFragment with that group's videos and swaps it into the host
 * activity's frame_container. The swap is put on the back stack, so Back returns to the group
 * list.
 */
package com.nortazo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nortazo.model.VideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the video groups of its "video_list" argument; a tap shows that group's
 * videos.
 */
public class VideoContainerFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments and the list must both be present; if either is missing, the loop below
        // fails with a NullPointerException.
        final ArrayList<VideoData> groups = getArguments().getParcelableArrayList("video_list");
        List<String> names = new ArrayList<>();
        // Names keep the order of the groups, so list row i matches groups.get(i), which the click
        // handler relies on.
        for (VideoData group : groups) {
            names.add(group.getName());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Fragment fragment = new VideoFragment();
            Bundle args = new Bundle();
            // The group's content is copied into a new ArrayList because putParcelableArrayList
            // takes only that type.
            args.putParcelableArrayList("video_list", new ArrayList<>(groups.get(position).getContent()));
            fragment.setArguments(args);
            // Needs a host activity whose layout has R.id.frame_container, as
            // StudyZoneVideoActivity provides.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .addToBackStack(null)
                    .commit();
        });
        return listView;
    }
}
