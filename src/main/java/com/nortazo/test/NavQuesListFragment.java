/*
 * Shows the test's questions as a vertical list of cards in a navigation drawer, each card holding
 * the question's HTML text and a "Q" number, colored by answer state. The question list, test hash
 * and choice come from the arguments that NavigationFragment.newInstance fills, and are stored in
 * the shared fields of the base class. A tap on a card marks an unseen question as visited and
 * rebinds it. It then closes the drawer set through setDrawer and passes the row's position, the
 * test hash and the choice to the host's listener.
 */
package com.nortazo.test;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

    public NavQuesListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_nav_layout, container, false);

        // Arguments must already be set, as NavigationFragment.newInstance does, with the
        // "questions", "choice" and "test_hash" keys read below.
        Bundle bundle = getArguments();
        questions = bundle.getParcelableArrayList("questions");
        choice = bundle.getInt("choice");
        testHash = bundle.getString("test_hash");

        RecyclerView recyclerView = view.findViewById(R.id.examRecyclerList);

        // One card per line, top to bottom in question order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets the same list stored in the base-class field, so marking a question in
        // onClick changes the entries this fragment holds.
        QuesListRecyclerAdapter quesListRecyclerAdapter = new QuesListRecyclerAdapter(questions);
        quesListRecyclerAdapter.notifyDataSetChanged();

        recyclerView.setItemAnimator(new FadeInLeftAnimator());
        // The adapter is wrapped so rows slide in from the left when first shown, while the item
        // animator fades rows in on changes such as the notifyItemChanged call in onClick.
        recyclerView.setAdapter(new SlideInLeftAnimationAdapter(quesListRecyclerAdapter));

        return view;
    }


    public class QuesListRecyclerAdapter extends RecyclerView.Adapter<QuesListRecyclerAdapter.ViewHolder> {

        public List<Question> questions;

        private QuesListRecyclerAdapter(List<Question> q) {
            this.questions = q;
        }

        /**
         * Returning the position gives every row its own view type, so a holder built for row 3 is
         * only reused for row 3.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_examslist, parent, false);


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // The description HTML is parsed with an image getter tied to this row's TextView, and
            // trailing blank lines are trimmed before it is shown.
            holder.textExam.setText(Utils.removeTrailingWhiteLines(Html.fromHtml(questions.get(position).getQuesDescription(),
                    new URLImageParser(holder.textExam, getActivity()), null)));
            // Numbers are 1-based: position 0 shows "Q1".
            holder.questionNumber.setText("Q" + (position + 1));

            // The response string encodes the row state: empty means never opened (white), "0"
            // means opened without an answer (yellow), and any other value means answered (light
            // green).
            if (questions.get(position).getUserResponse().isEmpty()) {
                Utils.setBackgroundColor(getActivity(), holder.cardView, R.color.white);
            } else {
                if (questions.get(position).getUserResponse().equals("0"))
                    Utils.setBackgroundColor(getActivity(), holder.cardView, R.color.md_yellow_100);
                else
                    Utils.setBackgroundColor(getActivity(), holder.cardView, R.color.md_light_green_300);
            }
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView textExam, questionNumber;
            public CardView cardView;

            public ViewHolder(View view) {
                super(view);

                textExam = view.findViewById(R.id.textExam);
                questionNumber = view.findViewById(R.id.question_number);
                cardView = view.findViewById(R.id.cardView);

                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                // Opening an unseen question marks it "0" (visited, no answer) and binds its row
                // again, so it turns yellow; an existing answer is left as it is.
                if (questions.get(getAdapterPosition()).getUserResponse().isEmpty()) {
                    questions.get(getAdapterPosition()).setUserResponse("0");
                    notifyItemChanged(getAdapterPosition());
                }
                // The drawer is closed before the host is told, so drawer must have been set
                // through setDrawer before any tap. The choice sent is the one read from the
                // arguments, not the question's response.
                drawer.closeDrawers();
                listener.onFragmentInteraction(getAdapterPosition(), testHash, choice);

            }
        }
    }

}
