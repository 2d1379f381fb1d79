/*
 * Base fragment for the drawer's question navigator, holding the state both views share: the
 * question list, test hash, choice, drawer and host listener. newInstance packs the arguments and
 * picks the subclass to build. The host activity must implement OnFragmentInteractionListener,
 * which is checked when the fragment attaches. The host must also call setDrawer before any row is
 * tapped.
 */
package com.nortazo.test;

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
    public String testHash;
    public int choice;
    public DrawerLayout drawer;

    /**
     * questions must be an ArrayList of Parcelable items, or the cast throws. showAs "list" gives
     * the card list, and any other non-null value gives the number grid.
     */
    public static NavigationFragment newInstance(List<Question> questions, String test_hash, int choice, String showAs) {

        Bundle args = new Bundle();

        args.putParcelableArrayList("questions", (ArrayList<? extends Parcelable>) questions);
        args.putString("test_hash", test_hash);
        args.putInt("choice", choice);

        NavigationFragment navigationFragment;

        if (showAs.equals("list")) {
            navigationFragment = new NavQuesListFragment();
        } else {
            navigationFragment = new NavQuesNumberListFragment();
        }

        navigationFragment.setArguments(args);
        return navigationFragment;
    }

    @Override
    public void onAttach(Activity activity) {

        try {
            // The listener is cleared in onDetach, so row taps reach the host only while the
            // fragment is attached.
            listener = (OnFragmentInteractionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnFragmentInteractionListener");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        /**
         * position is the 0-based index of the tapped row in the question list.
         */
        void onFragmentInteraction(int position, String test_hash, int choice);
    }

    public void setDrawer(DrawerLayout drawer) {
        this.drawer = drawer;
    }
}
