/*
 * Shows a finished test read-only in the shared question pager. onCreate loads the test's
 * questions from the local database by the test_id extra and passes them to showQuestions, then
 * fills the totals line from intent extras. The base class builds each page through
 * questionFragment and the drawer through navigationFragment, both reading the inherited questions
 * list. Option taps change nothing. A paused page still records its time, and a drawer tap jumps
 * to that page.
 */
package com.nortazo.flt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nortazo.QuestionPagerActivity;
import com.nortazo.R;
import com.nortazo.db.DatabaseManager;
import com.nortazo.model.Question;

import java.util.ArrayList;

/**
 * The result of an attempted test: its totals, and its questions as FltListActivity stored them,
 * each with the user's answer.
 */
public class FltResultActivity extends QuestionPagerActivity implements QuestionFragment.OnOptionSelectedListener,
        QuestionFragment.onQuestionPausedListener, NavigationFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is open only for this one read and is closed before the pager is built. The
        // new ArrayList is a separate list holding the same Question objects.
        DatabaseManager.getInstance().openDatabase();
        ArrayList<Question> questions = new ArrayList<>(
                DatabaseManager.getInstance().getQuestionsByTest(getIntent().getStringExtra("test_id")));
        DatabaseManager.getInstance().closeDatabase();
        showQuestions(questions);

        TextView totals = findViewById(R.id.tv_totals);
        // The four totals are string extras and are null if the intent lacks them; marks falls
        // back to 0.
        totals.setText(getString(R.string.flt_result_totals, getIntent().getStringExtra("tot_ques"),
                getIntent().getStringExtra("tot_time"), getIntent().getStringExtra("tot_correct"),
                getIntent().getStringExtra("tot_wrong"), getIntent().getDoubleExtra("marks", 0)));
        totals.setVisibility(View.VISIBLE);
    }

    @Override
    protected Fragment questionFragment(int position) {
        // The stored answer preselects the option. The last flag is true only for the final page,
        // for example position 9 when there are 10 questions.
        return QuestionFragment.newInstance(questions.get(position), questions.get(position).getUserResponse(),
                position, position == questions.size() - 1);
    }

    @Override
    protected Fragment navigationFragment(String showAs) {
        NavigationFragment fragment = NavigationFragment.newInstance(questions,
                getIntent().getStringExtra("test_id"), "", showAs);
        fragment.setDrawer(drawer);
        return fragment;
    }

    @Override
    public void onOptionSelected(int position, String userResponse) {
        // A result does not change: the stored answer stays.
    }

    @Override
    public void onQuestionPaused(int position, long quesTime) {
        // The page's time is written back to the in-memory question only; nothing here saves it to
        // the database.
        questions.get(position).setQuesTime(String.valueOf(quesTime));
    }

    @Override
    public void onFragmentInteraction(int position, String testHash, String choice) {
        showQuestion(position);
    }
}
