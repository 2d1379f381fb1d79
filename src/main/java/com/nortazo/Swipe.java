/*
 * Shows a four-page intro carousel with a terms popup and an accept button that leads to login,
 * unless the stored preferences send the user straight on. onCreate reads the "user" preferences
 * and may route to LoginActivity or HomeActivity, then builds the pager, dot indicator and click
 * handlers. The animateViewPager runnable is posted on the shared handler from onResume and
 * cancelled in onPause. It advances one page every 1500 ms and reposts itself, using the pager's
 * view id as its cursor. A touch on the pager sets pagerMoved, which stops that chain.
 * getInstituteContactInfo fetches contact fields over Retrofit and saves them to the same
 * preferences.
 */
package com.nortazo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortazo.classes.NetworkUtils;
import com.nortazo.constants.URL;
import com.nortazo.model.RestApi;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class Swipe extends Activity {
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    public ViewPager viewPager;
    public TextView tcTextView;
    public Button acceptBtn;
    /**
     * Set on the first touch of the pager and never cleared. After that the runnable stops
     * rescheduling itself, even when onResume posts it again.
     */
    public boolean pagerMoved = false;
    /**
     * Created on the thread that builds the activity; it both runs and cancels animateViewPager.
     */
    public Handler handler = new Handler();
    /**
     * Drawable ids of the pages, in display order. Its size is the page count and the upper bound
     * for the auto-advance cursor. initializeViewPager fills it before the adapter reads it.
     */
    public List<Integer> viewPagerIconList;
    /**
     * Pause between automatic page changes, in milliseconds.
     */
    public static final long ANIM_VIEWPAGER_DELAY = 1500L;

    // The pager's view id doubles as the index of the next page to show.
    public Runnable animateViewPager = new Runnable() {
        // Shows the page whose index is the current id, stores that index plus one as the next id,
        // and reposts. With four icons the ids go 1, 2, 3, 4. At 4 the size check fails, so the
        // else branch wraps back to page 0 with next id 1.
        public void run() {
            if (!pagerMoved) {
                // Before the first run, the id is whatever the layout gave the pager. Unless that
                // id is below the page count, the else branch starts the cycle at page 0.
                if (viewPager.getId() < viewPagerIconList.size()) {
                    switch (viewPager.getId()) {
                        case 0:
                            viewPager.setCurrentItem(0, true);
                            viewPager.setId(1);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;

                        case 1:
                            viewPager.setCurrentItem(1, true);
                            viewPager.setId(2);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;

                        case 2:
                            viewPager.setCurrentItem(2, true);
                            viewPager.setId(3);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;

                        case 3:
                            viewPager.setCurrentItem(3, true);
                            viewPager.setId(4);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;

                        case 4:
                            viewPager.setCurrentItem(4, true);
                            viewPager.setId(5);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;

                        case 5:
                            viewPager.setCurrentItem(5, true);
                            viewPager.setId(6);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;

                        case 6:
                            viewPager.setCurrentItem(6, true);
                            viewPager.setId(7);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;

                        // Any id below the page count that has no case of its own restarts the
                        // cycle at page 0.
                        default:
                            viewPager.setCurrentItem(0, true);
                            viewPager.setId(1);
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                            break;
                    }
                } else {
                    // Wraps around: an id at or beyond the page count, for example 4 with four
                    // pages, shows page 0 and sets 1 as the next id.
                    viewPager.setCurrentItem(0, true);
                    viewPager.setId(1);
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same "user" file is written by getInstituteContactInfo.
        SharedPreferences settings = getSharedPreferences("user", MODE_PRIVATE);
        // An empty user_id means there is no stored profile.
        String userId = settings.getString("user_id", "");
        settings.getString("user_email", "");
        String login_pin = settings.getString("login_pin", "");
        // Must run before the adapter is created, since getCount and instantiateItem read
        // viewPagerIconList.
        initializeViewPager();
        if (userId.equals("")) {
            //user not available
            Timber.d("userId not available : %s", userId);
            // With no user id but a stored login PIN, the intro is skipped in favour of the login
            // screen. With neither value, the intro stays.
            if (!login_pin.isEmpty()) {
                Intent intent = new Intent(Swipe.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

        } else {
            //user is already having profile, so finish this and goto user page
            Intent intent = new Intent(Swipe.this, HomeActivity.class);
            // Tells HomeActivity which screen launched it.
            intent.putExtra("activity",Swipe.class.getSimpleName());
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
        }
        // Called before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.swipe);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        tcTextView = (TextView) findViewById(R.id.tcTextView);
        acceptBtn = (Button) findViewById(R.id.acceptBtn);

        TnCAdapter mAdapter = new TnCAdapter(Swipe.this);

        viewPager.setAdapter(mAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the pager stops auto-advance. Returning false leaves the event to
                // the pager, so manual swiping still works.
                pagerMoved = true;
                return false;
            }
        });
        tcTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTCPopup();
            }
        });
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting the terms goes to the login screen and finishes the intro, so Back
                // does not return to it.
                Intent intent = new Intent(Swipe.this, LoginActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
            }
        });
    }

    /**
     * Requests the contact info for the given code asynchronously from the JSON base URL. On a
     * successful response it stores the email and contact_no fields as inst_email and
     * inst_contact_no in the "user" preferences. Unsuccessful responses and failures are only
     * logged.
     */
    private void getInstituteContactInfo(String instituteCode) {
        Timber.d("getInstituteContactInfo: %s", instituteCode);
        Retrofit retrofit = NetworkUtils.initRetrofit(URL.BASEURL_JSON.getUrl());
        RestApi api = retrofit.create(RestApi.class);
        api.getInstituteContactInfo(instituteCode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Timber.d("onResponse: ");
                if (response.isSuccessful()) {
                    String inst_email = response.body().get("email").getAsString();
                    String inat_contact_no = response.body().get("contact_no").getAsString();
                    SharedPreferences settings = getSharedPreferences("user", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("inst_email", inst_email);
                    editor.putString("inst_contact_no", inat_contact_no);
                    // apply makes the values visible in memory at once and writes them to disk in
                    // the background.
                    editor.apply();
                } else {
                    Timber.w("onResponse: unsuccessful : %d, %s", response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable error) {
                Timber.d("onFailure: %s", error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Fixes the four page images and their order; getCount returns this list's size.
     */
    private void initializeViewPager() {
        Timber.d("initializeViewPager: ");
        viewPagerIconList = Arrays.asList(
                (R.drawable.online_test_vp)
                , (R.drawable.knowledge_zone_vp)
                , (R.drawable.quiz_vp)
                , (R.drawable.educational_discussion_vp));
    }

    /**
     * Inflates one page per drawable in viewPagerIconList and uses the inflated View itself as the
     * page key. For that reason isViewFromObject compares by identity and destroyItem removes the
     * object directly.
     */
    public class TnCAdapter extends PagerAdapter {

        public Context context;

        public TnCAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return viewPagerIconList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.viewpager_view, container, false);
            ImageView imageView = view.findViewById(R.id.imageView1);
            // Each page view takes its position as its id.
            view.setId(position);
            imageView.setBackgroundResource(viewPagerIconList.get(position));

            container.addView(view, 0);
            return view;
        }
    }
    /**
     * Cancels any pending run so the carousel does not advance while the screen is hidden;
     * onResume posts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null)
            handler.removeCallbacks(animateViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume queues one fresh run after the delay. The cancel in onPause keeps two chains
        // from running at the same time.
        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
    }

    /**
     * Opens the terms dialog from the tnc_popup layout with a custom window animation. Tapping
     * outside the dialog or on the close button dismisses it.
     */
    public void showTCPopup() {
        final Dialog dialog = new Dialog(Swipe.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.tnc_popup);

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // The animation style is set on the window attributes before the dialog is shown.
        wmlp.windowAnimations = R.style.dialog_animation1;
        dialog.show();

        ImageButton imageButton = dialog.findViewById(R.id.close);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
