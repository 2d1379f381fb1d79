/*
 * Shows the signed-in user's dashboard. onCreateView finds the views, wires the two counters and
 * starts one Retrofit request for the user's activity, using the id and hash stored in the "user"
 * preferences. A successful response fills the post and comment counters and lists the user's own
 * posts. Tapping the counters then swaps the list between the user's posts and activity posts. The
 * request is cancelled when the view is destroyed, and the failure path ignores that cancellation.
 * MyRecyclerAdapter is a separate string-array adapter nested in the fragment.
 */
package com.nortazo.dashboard;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.R;
import com.nortazo.classes.NetworkUtils;
import com.nortazo.constants.URL;
import com.nortazo.model.RestApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class PostFragment extends Fragment {

    public MyRecyclerAdapter mAdapter;
    public RecyclerView recyclerView;
    public PostAdapter postAdapter;
    /**
     * Null until the first successful response; the click listener and both lists depend on it.
     */
    public DashboardRepo dashboardRepo;
    public TextView postCount, commentCount, listTitle;
    /** The request in flight; cancelled when the view goes. */
    private Call<DashboardRepo> call;
    /**
     * dashboardRepo stays null until the request succeeds; until then a tap on a counter does
     * nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dashboardRepo == null) return;
            // Each tap builds a new PostAdapter over the chosen list and replaces the current one.
            // The post counter shows the user's posts and the comment counter shows activity
            // posts.
            switch (view.getId()) {
                case R.id.post_count:
                    listTitle.setText("My Posts");
                    postAdapter = new PostAdapter(getActivity(), dashboardRepo.getUserPost());
                    recyclerView.setAdapter(postAdapter);
                    break;

                case R.id.comment_count:
                    listTitle.setText("My Activity Posts");
                    postAdapter = new PostAdapter(getActivity(), dashboardRepo.getActivityPost());
                    recyclerView.setAdapter(postAdapter);
                    break;
            }
        }
    };

    private void loadMyActivity() {
        Timber.d("loadMyActivity: ");
        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Missing keys yield empty strings, which are sent as they are.
        String userId = preferences.getString("user_id", "");
        String userHash = preferences.getString("user_hash", "");

        Retrofit retrofit = NetworkUtils.initRetrofit(URL.BASEURL.getUrl());
        RestApi restApi = retrofit.create(RestApi.class);
        call = restApi.getUserActivity(userId, userHash);
        call.enqueue(new Callback<DashboardRepo>() {
            @Override
            public void onResponse(Call<DashboardRepo> call, Response<DashboardRepo> response) {
                Timber.d("onResponse: ");
                // A request still running when the view goes is cancelled in onDestroyView, so this
                // runs only while the fragment is attached. The body is assumed non-null on success.
                if (response.isSuccessful()) {
                    Timber.d("onResponse: ");
                    dashboardRepo = response.body();
                    // Counts get a fixed singular suffix, so 3 gives "3 Post".
                    postCount.setText(dashboardRepo.getPostCount() + " Post");
                    commentCount.setText(dashboardRepo.getCommentCount() + " Comment");
                    Timber.d("onResponse: " + dashboardRepo.getActivityPost().size() + "  ::  " + dashboardRepo.getUserPost().size());
                    // The layout manager is attached only here, so before the first success the
                    // RecyclerView has neither a layout manager nor an adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    postAdapter = new PostAdapter(getActivity(), dashboardRepo.getUserPost());
                    recyclerView.setAdapter(postAdapter);


                } else {
                    Timber.w("onResponse: unsuccessful");
                    Toast.makeText(getActivity(), R.string.error_msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DashboardRepo> call, Throwable t) {
                // A request cancelled in onDestroyView ends here too, after the screen has gone.
                if (call.isCanceled()) return;
                // Network and conversion errors that are not cancellations show the generic error
                // toast and are logged.
                Toast.makeText(getActivity(), R.string.error_msg, Toast.LENGTH_SHORT).show();
                Timber.e("onFailure: %s", t.getMessage());
            }
        });
    }

    private void setListener() {
        postCount.setOnClickListener(clickListener);
        commentCount.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.post_fragment, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_post);
        postCount = (TextView) rootView.findViewById(R.id.post_count);
        commentCount = (TextView) rootView.findViewById(R.id.comment_count);
        listTitle = (TextView) rootView.findViewById(R.id.txt_list_title);
        listTitle.setText("My Posts");
        // Listeners are set before the request starts; taps arriving before a response are ignored
        // by the null check in clickListener.
        setListener();
        loadMyActivity();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // call is assigned in loadMyActivity, which onCreateView always runs, so it is set by the
        // time the view is destroyed.
        call.cancel();
    }

    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder> {
        /**
         * Held by reference; getItemCount is its length and each row shows the element at its
         * position.
         */
        public String[] items;

        public MyRecyclerAdapter(String[] data) {
            this.items = data;
        }

        // create new views (invoked by the layout manager)
        @Override
        public MyRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_list_row, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        // replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.textView.setText(items[position]);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public ViewHolder(View v) {
                super(v);
                textView = (TextView) v.findViewById(R.id.text);
            }
        }
    }
}
