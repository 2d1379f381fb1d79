/*
 * Shows the test's questions as a vertical list of cards in the navigation drawer. Each card shows
 * the question's HTML description and a "Q" number, and its colour reflects the question's stored
 * response. The fragment reads the question list, choice and test hash from the arguments that
 * NavigationFragment.newInstance writes, and hands the same list to the adapter. Tapping a card
 * marks an unvisited question as "0", rebinds that row, closes the drawer and reports the position
 * to the host activity. The host must call setDrawer before any card is tapped.
 */
package com.nortazo.flt;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.R;
import com.nortazo.classes.URLImageParser;
import com.nortazo.classes.Utils;
import com.nortazo.model.Question;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class NavQuesListFragment extends NavigationFragment {

    public static final String TAG = NavQuesListFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_layout, container, false);

        Bundle bundle = getArguments();
        // These keys match the ones NavigationFragment.newInstance writes. A fragment created
        // without arguments gets a null bundle here and fails on this line.
        this.questions = bundle.getParcelableArrayList("questions");
        this.choice = bundle.getString("choice");
        this.testHash = bundle.getString("test_hash");

        RecyclerView recyclerView = view.findViewById(R.id.examRecyclerList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter keeps a reference to this same list, so a response set in onClick is also
        // seen through the fragment's questions field.
        RecyclerView.Adapter adapter = new QuesListRecyclerAdapter(questions);
        adapter.notifyDataSetChanged();

        recyclerView.setItemAnimator(new FadeInLeftAnimator());
        // The wrapping adapter animates rows as they first appear. The item animator only handles
        // later changes, such as the notifyItemChanged call in onClick.
        recyclerView.setAdapter(new SlideInLeftAnimationAdapter(adapter));

        return view;
    }

    public class QuesListRecyclerAdapter extends RecyclerView.Adapter<QuesListRecyclerAdapter.ViewHolder> {
        public List<Question> questions;

        @Override
        public int getItemCount() {
            return questions.size();
        }

        private QuesListRecyclerAdapter(List<Question> questions) {
            super();
            this.questions = questions;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Html.fromHtml passes each img tag to the URLImageParser, which is given this row's
            // TextView and the activity. Trailing blank lines are then stripped so the card does
            // not end in empty space.
            Spanned htmlDescription = Html.fromHtml(questions.get(position).getQuesDescription(), new URLImageParser(holder.textExam, getActivity()), null);
            htmlDescription = Utils.removeTrailingWhiteLines(htmlDescription);

            holder.textExam.setText(htmlDescription);
            // Positions are zero-based, so the first row reads "Q1".
            holder.questionNumber.setText("Q" + (position + 1));

            // An empty response gives white, "0" (opened without an answer) gives yellow, and any
            // other value gives green. For example, a response of "2" makes the card green.
            if (questions.get(position).getUserResponse().isEmpty()) {
                Utils.setBackgroundColor(getActivity(), holder.cardView, R.color.white);
            } else if (questions.get(position).getUserResponse().equals("0")) {
                Utils.setBackgroundColor(getActivity(), holder.cardView, R.color.md_yellow_100);
            } else {
                Utils.setBackgroundColor(getActivity(), holder.cardView, R.color.md_light_green_300);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.row_examslist, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Each position gets its own view type, so a recycled holder is only reused for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView textExam, questionNumber;
            public CardView cardView;

            public ViewHolder(View itemView) {
                super(itemView);
                textExam = itemView.findViewById(R.id.textExam);
                questionNumber = itemView.findViewById(R.id.question_number);
                cardView = itemView.findViewById(R.id.cardView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Only an empty response becomes "0", so a tap never overwrites "0" or an option
                // key. notifyItemChanged rebinds the row, which turns a white card yellow.
                if (questions.get(getAdapterPosition()).getUserResponse().isEmpty()) {
                    questions.get(getAdapterPosition()).setUserResponse("0");
                    notifyItemChanged(getAdapterPosition());
                }
                drawer.closeDrawers();
                // The listener receives the zero-based position, together with the test hash and
                // choice this fragment was created with.
                listener.onFragmentInteraction(getAdapterPosition(), testHash, choice);
            }
        }
    }
}
