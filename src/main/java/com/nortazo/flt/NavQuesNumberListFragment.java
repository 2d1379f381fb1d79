/*
 * Shows the test's questions in the navigation drawer as a four-column grid of numbered circles.
 * Each circle's colour reflects the question's stored response. It reads the same arguments as the
 * list variant and hands the same question list to the adapter. Tapping a number marks an
 * unvisited question as "0", rebinds it, closes the drawer and reports the position to the host
 * activity. The host must call setDrawer before any number is tapped.
 */
package com.nortazo.flt;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.R;
import com.nortazo.classes.Utils;
import com.nortazo.model.Question;

import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import org.jetbrains.annotations.NotNull;

public class NavQuesNumberListFragment extends NavigationFragment {

    public static final String TAG = NavQuesNumberListFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_layout, container, false);

        Bundle bundle = getArguments();
        // The keys match the ones NavigationFragment.newInstance writes. Without arguments the
        // bundle is null and this line fails.
        this.questions = bundle.getParcelableArrayList("questions");
        this.choice = bundle.getString("choice");
        this.testHash = bundle.getString("test_hash");

        RecyclerView recyclerView = view.findViewById(R.id.examRecyclerList);

        // Four columns. For example, 10 questions fill rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        RecyclerView.Adapter adapter = new QuesNumRecyclerAdapter(questions);
        adapter.notifyDataSetChanged();

        recyclerView.setItemAnimator(new FadeInUpAnimator());
        // This adapter is not wrapped in an appearance animator, so the FadeInUpAnimator only
        // affects item changes such as notifyItemChanged.
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class QuesNumRecyclerAdapter extends RecyclerView.Adapter<QuesNumRecyclerAdapter.ViewHolder> {
        public List<Question> questions;

        @Override
        public int getItemCount() {
            return questions.size();
        }

        private QuesNumRecyclerAdapter(List<Question> questions) {
            super();
            this.questions = questions;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each bind builds a new 15×15 oval and sets it as the icon's background. The paint
            // colour is then chosen from the response: white for empty, yellow for "0", green for
            // anything else.
            OvalShape ovalShape = new OvalShape();
            ovalShape.resize(15, 15);
            ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.white));
            Utils.setBackgroundDrawable(holder.communityIcon, shapeDrawable);

            if (questions.get(position).getUserResponse().isEmpty()) {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.white));
            } else if (questions.get(position).getUserResponse().equals("0")) {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.md_yellow_100));
            } else {
                shapeDrawable.getPaint().setColor(getResources().getColor(R.color.md_light_green_300));
            }
            // The label is one-based, so position 0 shows "1".
            holder.communityText.setText(String.valueOf(position + 1));
        }

        @NotNull
        @Override
        public QuesNumRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.row_examlistnum, parent, false);
            return new QuesNumRecyclerAdapter.ViewHolder(v);
        }


        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so holders are only recycled for the same
            // position.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RelativeLayout communityIcon;
            public TextView communityText;

            public ViewHolder(View itemView) {
                super(itemView);
                communityIcon = itemView.findViewById(R.id.rlCommunityIcon);
                communityText = itemView.findViewById(R.id.tvCommunityText);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Only an empty response becomes "0", so an existing answer is never erased. The
                // rebind turns the circle yellow.
                if (questions.get(getAdapterPosition()).getUserResponse().isEmpty()) {
                    questions.get(getAdapterPosition()).setUserResponse("0");
                    notifyItemChanged(getAdapterPosition());
                }
                drawer.closeDrawers();
                // drawer is set by the host through setDrawer. The listener gets the zero-based
                // position plus the hash and choice from the arguments.
                listener.onFragmentInteraction(getAdapterPosition(), testHash, choice);
            }
        }
    }
}
