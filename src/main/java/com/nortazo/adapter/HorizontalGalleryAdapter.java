/*
 * Binds discussion posts to image cards in a RecyclerView, loading each picture from the S3
 * discussion URL plus the post's image name, and a tap opens FullScreenImage with that URL in the
 * "img" extra. When isAdmin is true, a long press opens a confirmation dialog whose Done button
 * calls deletePost and at once drops the post from galleryList, the caller's own list. deletePost
 * then sends the server request in the background and, on a flag of 1, removes the post from the
 * local database.
 */
package com.nortazo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.R;
import com.nortazo.classes.NetworkUtils;
import com.nortazo.constants.URL;
import com.nortazo.db.DatabaseManager;
import com.nortazo.edudiscussion.FullScreenImage;
import com.nortazo.model.Flag;
import com.nortazo.model.Post;
import com.nortazo.model.RestApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HorizontalGalleryAdapter extends RecyclerView.Adapter<HorizontalGalleryAdapter.ViewHolder> {
    public Context mContext;
    /**
     * This is the list the caller passed in, so removals made here are visible to the caller too.
     */
    public List<Post> galleryList;
    public boolean isAdmin = false;

    public HorizontalGalleryAdapter(List<Post> galleryList, boolean isAdmin, Context context) {
        this.galleryList = galleryList;
        this.isAdmin = isAdmin;
        this.mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imgItem);
            cardView = view.findViewById(R.id.cv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_app_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Post post = galleryList.get(position);

        if (post != null) {
            // Empty values and the literal text "null" count as no image. In that case the holder
            // is cleared, so it does not show a previous post's image.
            if (post.getPostImage() != null && !post.getPostImage().isEmpty() &&
                    !post.getPostImage().equalsIgnoreCase("null")) {
                // ImageLoader fetches asynchronously; the URL is the fixed base joined with the
                // stored image name, e.g. base + "p1.jpg".
                ImageLoader.getInstance().displayImage(URL.S3_DISCUSSION_URL.getUrl() +
                        post.getPostImage(), holder.imageView);
            } else {
                // Cancelling first matters with recycled holders: a load started for an earlier
                // post could otherwise finish later and fill this empty row.
                ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }

            // Listeners are set anew on each bind, so a recycled card refers to the post bound now
            // rather than to its previous one.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Timber.d("onClick");

                    Intent intent = new Intent(mContext, FullScreenImage.class);
                    intent.putExtra("img", URL.S3_DISCUSSION_URL.getUrl() + post.getPostImage());
                    mContext.startActivity(intent);
                }
            });

            holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isAdmin) {
                        showDeleteDialog("Are you sure, you want to delete?", post);
                    }
                    // Returning true consumes the long press even for non-admins, so the tap
                    // listener does not also fire when the finger lifts.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Builds a title-less dialog from the exit_xml layout, with the message set to text and a
     * fixed title; tapping outside does not close it.
     */
    private void showDeleteDialog(String text, final Post post) {
        Timber.d("showDeleteDialog");

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.exit_xml);

        Button btnCancel, btnDone;
        btnCancel = dialog.findViewById(R.id.btnexitcancel);
        btnDone = dialog.findViewById(R.id.btnexitDone);

        ((TextView) dialog.findViewById(R.id.txtexit)).setText(text);
        ((TextView) dialog.findViewById(R.id.tvExitTitle)).setText("Sample Academy");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is queued, not awaited: the row is removed from galleryList and the
                // view refreshed right away, whatever the server later answers. Because rows shift
                // position, notifyDataSetChanged rebinds every visible row.
                deletePost(post.getPostId(), mContext);
                galleryList.remove(post);
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Static, so it needs no adapter instance; the callback keeps the caller's context for the
     * toast, so that context must still be usable when the response arrives.
     */
    public static void deletePost(final int postId, final Context context) {
        Timber.d("deletePost");

        RestApi mApi = NetworkUtils.initRetrofit(
                URL.BASEURL_EDU_DISCUSSION.getUrl()).create(RestApi.class);

        // Credentials come from the private "user" preferences; a missing key yields an empty
        // string, which is sent as is.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String sUid = sp.getString("user_id", "");
        String sHash = sp.getString("user_hash", "");

        Timber.d("deletePost: " + sUid + " " + postId);

        Call<Flag> call = mApi.deletePost(sUid, sHash, String.valueOf(postId));
        call.enqueue(new Callback<Flag>() {
            @Override
            public void onResponse(Call<Flag> call, Response<Flag> response) {
                Timber.d("onResponse: ");
                if (response.isSuccessful()) {
                    Timber.d("onResponse: successful");
                    // A flag of 1 is the server's success signal; any other value is only logged
                    // and the local database row stays in place.
                    if (response.body().getFlag() == 1) {
                        Toast.makeText(context, "This post has been deleted", Toast.LENGTH_SHORT).show();
                        // The database is opened just for this single delete and closed right
                        // after it.
                        DatabaseManager.getInstance().openDatabase();
                        DatabaseManager.getInstance().deletePostById(postId);
                        DatabaseManager.getInstance().closeDatabase();
                    } else {
                        Timber.d("onResponse: Something went wrong : ");
                    }
                } else {
                    Timber.w("onResponse: unsuccessful %d, %s", response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<Flag> call, Throwable t) {
                // Network errors are only logged; the row already removed from the list is not
                // restored.
                Timber.e("onFailure: %s", t.getMessage());
            }
        });
    }
}
