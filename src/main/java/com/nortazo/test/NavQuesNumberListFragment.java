/*
 * Shows the test's questions as a four-column grid of numbered circles in the navigation drawer,
 * each circle colored by the question's answer state. It reads the same arguments and fills the
 * same shared base-class fields as the card list. Taps follow the same path: an unseen question is
 * marked "0" and its cell is rebound. The drawer then closes and the host listener gets the
 * position, test hash and choice.
 */
package com.nortazo.test;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.R;
import com.nortazo.classes.Utils;
import com.nortazo.model.Question;

import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

public class NavQuesNumberListFragment extends NavigationFragment {

    public static final String TAG = NavQuesNumberListFragment.class.getSimpleName();

    public NavQuesNumberListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_nav_layout, container, false);


        Bundle bundle = getArguments();

        // Arguments must come from NavigationFragment.newInstance, which writes these three keys.
        questions = bundle.getParcelableArrayList("questions");
        choice = bundle.getInt("choice");
        testHash = bundle.getString("test_hash");

        RecyclerView recyclerView = view.findViewById(R.id.examRecyclerList);

        // Four cells per row: with ten questions, the rows hold 1 to 4, 5 to 8 and 9 to 10.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        QuesNumRecyclerAdapter quesNumRecyclerAdapter = new QuesNumRecyclerAdapter(questions);
        quesNumRecyclerAdapter.notifyDataSetChanged();

        recyclerView.setItemAnimator(new FadeInUpAnimator());
        // Unlike the card list, the adapter is set directly, so only the fade-up item animator
        // applies, for example when a cell is rebound after a tap.
        recyclerView.setAdapter(quesNumRecyclerAdapter);


        return view;
    }


    public class QuesNumRecyclerAdapter extends RecyclerView.Adapter<QuesNumRecyclerAdapter.ViewHolder> {

        public List<Question> questions;

        private QuesNumRecyclerAdapter(List<Question> q) {
            this.questions = q;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a cell's holder is never reused for a
            // different position.
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_examlistnum, parent, false);


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // A new oval drawable is built on every bind and set as the circle's background. The
            // color chosen below is then set on the paint of that same attached drawable.
            Shape shape = new OvalShape();
            shape.resize(15.0F, 15.0F);
            ShapeDrawable oval = new ShapeDrawable(shape);

            oval.getPaint().setColor(getResources().getColor(R.color.white));

            Utils.setBackgroundDrawable(holder.communityIconLayout, oval);


            // Empty response means never opened (white), "0" means opened but unanswered (yellow),
            // and anything else means answered (light green).
            if (questions.get(position).getUserResponse().isEmpty()) {
                oval.getPaint().setColor(getResources().getColor(R.color.white));
            } else {
                if (questions.get(position).getUserResponse().equals("0"))
                    oval.getPaint().setColor(getResources().getColor(R.color.md_yellow_100));
                else
                    oval.getPaint().setColor(getResources().getColor(R.color.md_light_green_300));
            }
            // Cell labels are 1-based: position 0 shows "1".
            holder.communityText.setText(String.valueOf(position + 1));
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView communityText;
            public RelativeLayout communityIconLayout;

            public ViewHolder(View view) {
                super(view);

                communityIconLayout = view.findViewById(R.id.rlCommunityIcon);
                communityText = itemView.findViewById(R.id.tvCommunityText);

                view.setOnClickListener(this);
            }

            /**
             * Same order as the card list: mark an unseen question "0" and rebind it yellow, then
             * close the drawer, which must already be set through setDrawer. Finally report the
             * position with the test hash and choice from the arguments.
             */
            @Override
            public void onClick(View v) {

                if (questions.get(getAdapterPosition()).getUserResponse().isEmpty()) {
                    questions.get(getAdapterPosition()).setUserResponse("0");
                    notifyItemChanged(getAdapterPosition());
                }

                drawer.closeDrawers();
                listener.onFragmentInteraction(getAdapterPosition(), testHash, choice);
            }
        }
    }

}
