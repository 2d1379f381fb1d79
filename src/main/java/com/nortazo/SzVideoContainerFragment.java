/*
 * Routes a list of video entries passed in its arguments. onCreateView inflates a placeholder
 * layout and then replaces this fragment in frame_container. The replacement is either
 * VideoContainerFragment holding the whole list or VideoFragment holding the first entry's
 * content. Build it through newInstance, because onCreateView reads the "video_list" argument that
 * newInstance stores.
 */
package com.nortazo;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nortazo.model.VideoData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SzVideoContainerFragment extends Fragment {
    /**
     * Stores the list under "video_list", the same key both target fragments receive.
     */
    public static Fragment newInstance(ArrayList<VideoData> videoDataList) {
        Timber.d("newInstance: ");
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("video_list", videoDataList);
        Fragment fragment = new SzVideoContainerFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Both branches use commitAllowingStateLoss. The swap therefore goes ahead even after the
     * activity has saved its state, but the change can be lost if that state is restored.
     */
    private void showVideoListOrSubject(List<VideoData> videoDataList) {
        // More than one entry opens the list screen. With exactly one entry, its content list is
        // opened directly. An empty list leaves this fragment's own empty layout in place.
        if (videoDataList.size() > 1) {
            Fragment fragment = new VideoContainerFragment();
            Bundle args = new Bundle();
            // The cast holds when the list is an ArrayList, as it is when it comes from
            // getParcelableArrayList in onCreateView.
            args.putParcelableArrayList("video_list", (ArrayList<? extends Parcelable>) videoDataList);
            fragment.setArguments(args);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_for_in, R.anim.slide_for_out)
                    .replace(R.id.frame_container, fragment)
                    .commitAllowingStateLoss();
        } else if (!videoDataList.isEmpty()) {
            Fragment fragment = new VideoFragment();
            Bundle args = new Bundle();
            // Only the single entry's content is passed on, under the same key, so VideoFragment
            // receives its items rather than the entry itself.
            args.putParcelableArrayList("video_list", (ArrayList<? extends Parcelable>) videoDataList.get(0).getContent());
            fragment.setArguments(args);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_for_in, R.anim.slide_for_out)
                    .replace(R.id.frame_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView: ");

        View view = inflater.inflate(R.layout.activity_sz_video_container_fragment, container, false);

        // Reads the list that newInstance stored. A null list skips routing and leaves the
        // placeholder view in place.
        ArrayList<VideoData> videoDataList = getArguments().getParcelableArrayList("video_list");

        if (videoDataList != null)
            showVideoListOrSubject(videoDataList);
        // The placeholder is returned even when a replacement was committed, since the transaction
        // runs later.
        return view;
    }
}
