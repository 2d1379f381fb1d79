/*
 * Runs a test in the shared question pager. onCreate takes the questions held in SharedData, gives
 * each unanswered one an empty response and passes them to showQuestions. The base class then
 * builds each page through questionFragment and the drawer through navigationFragment. A chosen
 * option is stored on its question as the option number in text, and a drawer tap moves the pager
 * to that page.
 */
package com.nortazo.test;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nortazo.QuestionPagerActivity;
import com.nortazo.classes.SharedData;
import com.nortazo.model.Question;

import java.util.ArrayList;

/**
 * Takes the test: the questions that TestActivity fetched, one page each; a chosen option is kept
 * as the question's response.
 */
public class StartTestActivity extends QuestionPagerActivity
        implements QuestionFragment.OnItemSelectedListener, NavigationFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the list is copied; its Question objects are the ones SharedData holds, so
        // responses set here are seen there too.
        ArrayList<Question> questions = new ArrayList<>(SharedData.getQuestions());
        for (Question question : questions) {
            // An unanswered question gets "" instead of null, and any response already present is
            // kept as it is.
            if (question.getUserResponse() == null) {
                question.setUserResponse("");
            }
        }
        showQuestions(questions);
    }

    @Override
    protected Fragment questionFragment(int position) {
        return QuestionFragment.newInstance(questions.get(position), 0, position);
    }

    @Override
    protected Fragment navigationFragment(String showAs) {
        NavigationFragment fragment = NavigationFragment.newInstance(questions,
                getIntent().getStringExtra("test_id"), viewPager.getCurrentItem(), showAs);
        fragment.setDrawer(drawer);
        return fragment;
    }

    @Override
    public void onItemSelected(int position, int choice) {
        // The int choice becomes its decimal text, so choice 2 is stored as "2".
        questions.get(position).setUserResponse(String.valueOf(choice));
    }

    @Override
    public void onFragmentInteraction(int position, String testHash, int choice) {
        showQuestion(position);
    }
}
