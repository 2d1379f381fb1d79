/*
 * Binds a list of Post records into feed cards for a RecyclerView. onCreateViewHolder inflates a
 * row, its ViewHolder looks up the row views once, and onBindViewHolder fills those views for one
 * post and installs the click listeners. Text fields that are null or the literal string "null"
 * are treated as blank throughout. Binding decides which blocks show: sponsored posts hide the
 * author and comment rows, and the media area shows the post image, a YouTube thumbnail or
 * nothing. The listeners open a profile, the full post, a full-screen image or a YouTube player,
 * casting the context to Activity to do so.
 */
package com.nortazo.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortazo.R;
import com.nortazo.UserProfile;
import com.nortazo.classes.AndroidEmoji;
import com.nortazo.classes.Utils;
import com.nortazo.edudiscussion.FullScreenImage;
import com.nortazo.edudiscussion.PostViewActivity;
import com.nortazo.model.Post;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;

import timber.log.Timber;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and every bind read it live, so a caller that
     * changes the list must notify the adapter.
     */
    public List<Post> posts;
    public ImageLoader imageLoader;
    /**
     * Used to start activities and cast to Activity in the click listeners, so it must be an
     * Activity for those taps to work.
     */
    public Context context;
    /**
     * Parses post dates written as year-month-day hour:minute:second in 24-hour form;
     * Locale.ENGLISH keeps parsing independent of the device locale.
     */
    public SimpleDateFormat dateFormat;
    public DisplayImageOptions displayOptions;

    public PostAdapter(Context c, List<Post> p) {
        posts = p;
        imageLoader = ImageLoader.getInstance();
        context = c;
        // Applied only to the post image. It caches in memory and on disk and decodes as RGB_565,
        // two bytes per pixel instead of four. It scales exactly to the view, shows a loading
        // drawable and an empty drawable for a missing or failed URI, and fades in over 300 ms.
        // Profile images and video thumbnails use the loader's default options instead.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.loading_image1)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_empty)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String uFName = posts.get(position).getFname();  //Get FName from post
        String uLName = posts.get(position).getLname();  //Get LName from post
        Long commentCount = posts.get(position).getCommentCount();
        String orgName = posts.get(position).getUserOrgName();
        String jobTitle = posts.get(position).getJobTitle();
        String cName = posts.get(position).getCityName();
        String postTitle = posts.get(position).getPostTitle();
        Long viewCount = posts.get(position).getViewCount();
        Long likeCount = posts.get(position).getUpvoteCount();

        String fName;
        String lName;

        if (uFName == null || uFName.equals("null")) {
            fName = "";
        } else {
            fName = uFName;
        }

        if (uLName == null || uLName.equals("null")) {
            lName = "";
        } else {
            lName = uLName;
        }

        if (orgName == null || orgName.equals("null")) {
            orgName = "";
        }

        String title;
        // A job title also counts as absent when empty, so title ends up as a real value or "".
        if (jobTitle == null || jobTitle.equals("null") || jobTitle.length() <= 0) {
            title = "";
        } else {
            title = jobTitle;
        }

        // Builds the detail line from job title, organisation and city, joining those present with
        // ", ". Title "Lead", organisation "Labs" and city "Delhi" give "Lead, Labs, Delhi". With
        // no organisation the result is "Lead, Delhi", and with all three blank it is empty.
        if (orgName != null && !orgName.equals("null") && orgName.length() > 0) {
            if (!title.isEmpty()) {
                orgName = title + ", " + orgName;
            }
        } else {
            orgName = title;
        }

        if (cName != null && !cName.equals("null") && cName.length() > 0) {
            if (!orgName.isEmpty()) {
                cName = orgName + ", " + cName;
            }
        } else {
            cName = orgName;
        }

        // Only the visibility depends on the title here; its text is set further down for every
        // post.
        if (postTitle == null || postTitle.equals("") || postTitle.equals("null")) {
            holder.postTitle.setVisibility(View.GONE);
        } else {
            holder.postTitle.setVisibility(View.VISIBLE);
        }

        // Shows the post time relative to a fresh Date taken on each bind. If the string does not
        // match dateFormat, the raw string goes to Utils.checkAndConvertDateString with the "post"
        // type instead.
        try {
            holder.date.setText(Utils.convertDateIntoRelativeTimeString(
                    dateFormat.parse(posts.get(position).getPostDate()), new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.date.setText(Utils.checkAndConvertDateString(posts.get(position).getPostDate(), "post"));
        }

        // The space is always inserted, so a post with only a last name shows a leading space.
        holder.userName.setText(fName + " " + lName);

        holder.detail.setText(cName);
        // Java-style escape sequences in the title are turned into characters before
        // AndroidEmoji.ensure is applied.
        holder.postTitle.setText(AndroidEmoji.ensure(StringEscapeUtils.unescapeJava(postTitle), context));

        holder.viewCount.setText(Utils.format(viewCount));
        holder.likeCount.setText(Utils.format(likeCount));
        holder.commentCount.setText(Utils.format(commentCount));

        // The description goes through three steps in order: HTML is parsed and flattened to plain
        // text, Java-style escapes are turned into characters, then AndroidEmoji.ensure is
        // applied.
        holder.postDesc.setText(AndroidEmoji.ensure(StringEscapeUtils.unescapeJava(Utils
                .fromHtml(posts.get(position).getPostDescription())
                .toString()), context));

        // The default avatar is set first because holders are recycled. Without it, a row would
        // keep the previous post's picture until the new one loads. The remote image uses the
        // loader's default options, not displayOptions.
        holder.profileImage.setImageResource(R.drawable.user);
        if (posts.get(position).getUserImage() != null && !posts.get(position).getUserImage().isEmpty()
                && !posts.get(position).getUserImage().equalsIgnoreCase("null")) {
            imageLoader.displayImage(posts.get(position).getUserImage(), holder.profileImage);
        } else {
            holder.profileImage.setImageResource(R.drawable.user);
        }

        // community id 474 marks a sponsored post
        if (posts.get(position).getCommunityId().equals("474")) {
            // Sponsored cards put only the first name and job title, joined by a space, in the URL
            // line and hide the author details and comment row. Other posts restore both rows,
            // since a recycled holder may last have shown a sponsored post.
            holder.postUrl.setText(fName + " " + title);

            holder.postUrl.setVisibility(View.VISIBLE);

            holder.userDetailsLayout.setVisibility(View.GONE);

            holder.commentLayout.setVisibility(View.GONE);
        } else {
            holder.postUrl.setVisibility(View.GONE);

            holder.userDetailsLayout.setVisibility(View.VISIBLE);
            holder.commentLayout.setVisibility(View.VISIBLE);
        }
        Timber.d(posts.get(position).getPostImage() + "");

        // First pass over the media area: a post image shows the media block without the play
        // icon, otherwise the block is hidden. The video block below may change this.
        if (posts.get(position).getPostImage() != null && !posts.get(position).getPostImage().equalsIgnoreCase("") &&
                !posts.get(position).getPostImage().equalsIgnoreCase("null")) {
            holder.mainItemLayout.setVisibility(View.VISIBLE);
            holder.playImage.setVisibility(View.GONE);

            if (!posts.get(position).getPostImage().isEmpty()) {
                imageLoader.displayImage(posts.get(position).getPostImage(), holder.itemImage, displayOptions);
            }
        } else {
            holder.mainItemLayout.setVisibility(View.GONE);
            holder.playImage.setVisibility(View.GONE);
        }

        // A video URL turns the media block back on even when the image pass hid it.
        if (posts.get(position).getVideoUrl() != null && !posts.get(position).getVideoUrl().equalsIgnoreCase("") &&
                !posts.get(position).getVideoUrl().equalsIgnoreCase("null")) {
            Timber.d("post url available :" + posts.get(position).getVideoUrl());
            holder.mainItemLayout.setVisibility(View.VISIBLE);

            // A video thumbnail is used only when no post image exists. A "null" string image
            // counts as missing, as in the image block above.
            if (posts.get(position).getPostImage() == null || posts.get(position).getPostImage().isEmpty()
                    || posts.get(position).getPostImage().equalsIgnoreCase("null")) {
                // The thumbnail comes from the video only when there is no post image, so with
                // both present the image wins and the play icon stays hidden. An id that cannot be
                // extracted hides the media block, leaving a text-only card.
                String videoId = Utils.extractYoutubeId(context, posts.get(position).getVideoUrl());
                if (videoId != null && !videoId.isEmpty()) {
                    String videoIdUrl = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
                    imageLoader.displayImage(videoIdUrl, holder.itemImage);
                    holder.playImage.setVisibility(View.VISIBLE);
                } else {
                    Timber.w("onBindViewHolder: wrong video url :");
                    holder.mainItemLayout.setVisibility(View.GONE);
                }
            }
        }

        // Set hash tag based on community hash tag
        if (posts.get(position).getCommunityHashTag() != null && !posts.get(position).getCommunityHashTag().isEmpty()
                && !posts.get(position).getCommunityHashTag().equalsIgnoreCase("null")) {
            // The tag gets a leading "#", so "exams" becomes "#exams".
            holder.hashTagText.setVisibility(View.VISIBLE);
            holder.hashTagText.setText("#".concat(posts.get(position).getCommunityHashTag()));
        } else {
            holder.hashTagText.setVisibility(View.GONE);
        }

        // Delete button is not shown in this list
        holder.deleteButton.setVisibility(View.GONE);

        // Each listener captures the bind-time position and reads posts.get(position) when tapped,
        // so it sees whatever item sits at that index at tap time.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the author's user id, tag and community id; the slide transition
                // afterwards needs the context to be an Activity.
                Intent intent = new Intent(context, UserProfile.class);
                intent.putExtra("user_id", posts.get(position).getUserId());
                intent.putExtra("tag", posts.get(position).getTag());
                intent.putExtra("community_id", posts.get(position).getCommunityId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(
                        R.anim.slide_for_in,
                        R.anim.slide_for_out);
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide view post for sponsored post (community id == 474)
                if (posts.get(position).getCommunityId().equals("474")) {
                    Timber.d("onClick: Hide view post for sponsored post");
                } else {
                    // Non-sponsored posts first need Utils.isAccessAllowed. When it fails, an
                    // alert with the enable-access title and message is shown and nothing opens.
                    if(!Utils.isAccessAllowed(context)){
                        Utils.showAlertDialogForAccess((Activity)context, context.getResources().getString(R.string.enable_access_title),
                                context.getResources().getString(R.string.enable_access_msg));
                    } else {
                        // The post id is sent as a string, along with the whole Post object, a
                        // fixed "PostListActivity" source and an empty target.
                        Intent i = new Intent(context, PostViewActivity.class);
                        i.putExtra("post_id", String.valueOf(posts.get(position).getPostId()));
                        i.putExtra("post_type", posts.get(position).getPostType());
                        i.putExtra("tag", posts.get(position).getTag());
                        i.putExtra("community_id", posts.get(position).getCommunityId());
                        i.putExtra("community_hash_tag", posts.get(position).getCommunityHashTag());
                        i.putExtra("src", "PostListActivity");
                        i.putExtra("target", "");
                        i.putExtra("post", posts.get(position));
                        context.startActivity(i);
                        ((Activity) context).overridePendingTransition(
                                R.anim.slide_for_in,
                                R.anim.slide_for_out);
                    }
                }
            }
        });


        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses by content: a post image opens full screen, otherwise a video URL opens
                // the YouTube player. With neither, full screen opens anyway with the image value
                // as it is.
                if (posts.get(position).getPostImage() != null && !posts.get(position).getPostImage().isEmpty()
                        && !posts.get(position).getPostImage().equalsIgnoreCase("null")) {
                    Intent i = new Intent(context, FullScreenImage.class);
                    i.putExtra("img", posts.get(position).getPostImage());
                    context.startActivity(i);
                } else if (posts.get(position).getVideoUrl() != null && !posts.get(position).getVideoUrl().isEmpty()
                        && !posts.get(position).getVideoUrl().equals("null")) {
                    String youtubeId = Utils.extractYoutubeId(context, posts.get(position).getVideoUrl());
                    if (youtubeId != null && !youtubeId.isEmpty()) {
                        // The standalone-player intent starts at 0 ms, without autoplay and
                        // outside lightbox mode, and is launched for result with request code 1.
                        // If nothing can handle it, the library's service-missing dialog is shown
                        // with request code 2. An id that cannot be extracted shows a short toast
                        // instead.
                        Intent intent = YouTubeStandalonePlayer.createVideoIntent(((Activity) context),
                                "YOUR_YOUTUBE_API_KEY", youtubeId, 0, false, false);
                        if (intent != null) {
                            if (Utils.canResolveIntent((Activity) context, intent)) {
                                ((Activity) context).startActivityForResult(intent, 1);
                            } else {
                                // Could not resolve the intent - must need to install or update the YouTube API service.
                                YouTubeInitializationResult.SERVICE_MISSING
                                        .getErrorDialog(((Activity) context), 2).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, "This video is not supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent i1 = new Intent(context, FullScreenImage.class);
                    i1.putExtra("img", posts.get(position).getPostImage());
                    context.startActivity(i1);
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; the parent is
        // still passed so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_edu_post_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public TextView detail;
        public TextView postTitle;
        public TextView viewCount;
        public TextView likeCount;
        public TextView commentCount;
        public TextView date;
        public TextView postDesc;
        public TextView commentUser;
        public TextView postUrl;
        public ImageView profileImage;
        public ImageView itemImage;
        public ImageView playImage;
        public RelativeLayout mainItemLayout;
        public LinearLayout userDetailsLayout;
        public LinearLayout likeLayout;
        public LinearLayout commentLayout;
        public LinearLayout postFooterLayout;
        public CardView cardView;
        public Button deleteButton;
        public TextView hashTagText;

        /**
         * Looks up each row view once per inflated row, so binding does no findViewById calls. The
         * button label is set once here, while onBindViewHolder hides the button on every bind.
         */
        public ViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.cv_list_item);
            userName = (TextView) v.findViewById(R.id.txtUserName);
            detail = (TextView) v.findViewById(R.id.txtDetail);
            date = (TextView) v.findViewById(R.id.txtDate);

            postTitle = (TextView) v.findViewById(R.id.txtPostTitle);
            postUrl = (TextView) v.findViewById(R.id.txtPostUrl);

            postDesc = (TextView) v.findViewById(R.id.txtPostDesc);

            viewCount = (TextView) v.findViewById(R.id.txtCount);
            likeCount = (TextView) v.findViewById(R.id.txtLike);
            commentCount = (TextView) v.findViewById(R.id.txtComment);
            commentUser = (TextView) v.findViewById(R.id.txtCommentUser);

            profileImage = (ImageView) v.findViewById(R.id.imgProfile);
            itemImage = (ImageView) v.findViewById(R.id.imgItem);

            playImage = (ImageView) v.findViewById(R.id.imgPlay);
            mainItemLayout = (RelativeLayout) v.findViewById(R.id.rlMainItem);

            likeLayout = (LinearLayout) v.findViewById(R.id.llLike);
            commentLayout = (LinearLayout) v.findViewById(R.id.llComment);
            userDetailsLayout = (LinearLayout) v.findViewById(R.id.lluserDetails);

            postFooterLayout = (LinearLayout) v.findViewById(R.id.llPostFooter);

            hashTagText = (TextView) v.findViewById(R.id.tvHashTag);

            deleteButton = (Button) v.findViewById(R.id.btnDelete);
            deleteButton.setText("Publish");
        }
    }
}
