package com.nortazo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortazo.model.Question;

import java.util.ArrayList;

/**
 * A test's questions, one page each, with a drawer that lists them as a number grid or as a
 * list (the toggle switches) and opens the question tapped there.
 */
public abstract class QuestionPagerActivity extends AppCompatActivity {

    public ArrayList<Question> questions;
    public ViewPager viewPager;
    public DrawerLayout drawer;
    /**
     * Holds only "grid" or "list". The drawer starts as a grid.
     */
    public String showAs = "grid";

    /** The page of the question at this position. */
    protected abstract Fragment questionFragment(int position);

    /** The drawer's navigation, shown as "grid" or "list" and closing this drawer. */
    protected abstract Fragment navigationFragment(String showAs);

    /**
     * Must run before showQuestion or showNavigation, because it sets the content view, the drawer
     * and the pager. getCount reads this field each time it is asked.
     */
    protected void showQuestions(ArrayList<Question> questions) {
        this.questions = questions;
        setContentView(R.layout.activity_question_pager);
        drawer = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return questionFragment(position);
            }

            @Override
            public int getCount() {
                return QuestionPagerActivity.this.questions.size();
            }
        });
        findViewById(R.id.btn_questions).setOnClickListener(v -> drawer.openDrawer(GravityCompat.END));
        findViewById(R.id.btn_toggle).setOnClickListener(v -> {
            // Any value other than "list" becomes "list".
            showAs = showAs.equals("list") ? "grid" : "list";
            showNavigation();
        });
        // Rebuilding on every open makes the drawer show answers given while it was shut.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(android.view.View drawerView) {
                showNavigation();
            }
        });
        showNavigation();
    }

    /** Shows the navigation again, so its colours follow the answers given so far. */
    public void showNavigation() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_container, navigationFragment(showAs))
                .commitAllowingStateLoss();
    }

    public void showQuestion(int position) {
        // ViewPager clamps a position outside the page range to the first or last page.
        viewPager.setCurrentItem(position);
    }
}
