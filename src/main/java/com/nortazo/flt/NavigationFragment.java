/*
 * Base class for the two drawer question lists, holding the state they share: question list,
 * drawer, test hash, choice and host listener. newInstance packs the arguments and picks the
 * subclass. The host activity must implement OnFragmentInteractionListener and pass its drawer
 * through setDrawer.
 */
package com.nortazo.flt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.nortazo.model.Question;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends Fragment {

    public static final String TAG = NavigationFragment.class.getSimpleName();

    public OnFragmentInteractionListener listener;
    public List<Question> questions = new ArrayList<>();
    public DrawerLayout drawer;
    public String testHash;
    public String choice;

    /**
     * listType "list" gives the card list, and any other value gives the number grid. questions
     * must be an ArrayList at runtime, or the cast below throws ClassCastException.
     */
    public static NavigationFragment newInstance(List<Question> questions, String testHash, String choice, String listType) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("questions", (ArrayList<? extends Parcelable>) questions);
        args.putString("test_hash", testHash);
        args.putString("choice", choice);

        NavigationFragment fragment;

        if (listType.equals("list")) {
            fragment = new NavQuesListFragment();
        } else {
            fragment = new NavQuesNumberListFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // The cast fails when the host activity does not implement the interface. It is
            // rethrown with a message naming the activity.
            listener = (OnFragmentInteractionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnFragmentInteractionListener");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, no callbacks go to the old activity.
        listener = null;
    }

    public void setDrawer(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    // interface to get events from fragment
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int position, String testHash, String choice);
    }
}
