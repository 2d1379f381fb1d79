/*
 * Shows a plain list of video titles, read from the "video_list" parcelable list in its arguments,
 * as VideoContainerFragment supplies it. Rows only display titles; no click listener is set.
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

import com.nortazo.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the titles of the videos of its "video_list" argument.
 */
public class VideoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must hold this list; without them the loop fails with a NullPointerException.
        ArrayList<Video> videos = getArguments().getParcelableArrayList("video_list");
        List<String> titles = new ArrayList<>();
        for (Video video : videos) {
            // Titles keep the order of the list, so row i is video i.
            titles.add(video.getVideoName());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        return listView;
    }
}
