/*
 * Shows one test's details from the launching intent's extras and, when the start button is
 * tapped, fetches the test's questions with Retrofit. A successful fetch stores the questions in
 * SharedData, then opens StartTestActivity with the extras passed along; a false student test
 * status opens BuyTestActivity instead. The call field holds the only shared state. It is non-null
 * while a fetch is pending, which blocks a second tap and lets back press or destroy cancel it.
 * Both callbacks set it back to null.
 */
package com.nortazo.test;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortazo.BuyTestActivity;
import com.nortazo.R;
import com.nortazo.classes.NetworkUtils;
import com.nortazo.classes.SharedData;
import com.nortazo.classes.Utils;
import com.nortazo.constants.URL;
import com.nortazo.model.QuestionResponse;
import com.nortazo.model.RestApi;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class TestActivity extends Activity {
    /**
     * Loading spinner: it is shown when a fetch starts and hidden on every outcome unless the
     * screen is finishing or the failure came from a cancel.
     */
    public AVLoadingIndicatorView avi;
    public Button startTest = null;
    /**
     * The pending question fetch; isExecuted() is true once enqueued, and the callbacks null the
     * field so a completed fetch no longer counts as pending.
     */
    public Call<QuestionResponse> call;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test);
        initView();
        // Must follow initView, which assigns startTest; called earlier, setListener would throw a
        // NullPointerException.
        setListener();
    }

    @Override
    public void onBackPressed() {
        // A cancelled Retrofit call still reports through onFailure, where the isCanceled check
        // keeps it from showing an error toast.
        if (call != null && call.isExecuted())
            call.cancel();

        finish();
        // Applies the reverse slide to the transition that finish() just started.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed other than by back press (e.g. rotated) cancels its fetch the same way.
        if (call != null && call.isExecuted())
            call.cancel();
    }

    private void initView() {
        startTest = (Button) findViewById(R.id.btn_start_test);
        TextView testName = (TextView) findViewById(com.nortazo.iace.R.id.center_text2);
        TextView testQuestion = (TextView) findViewById(R.id.textquestion);
        TextView testTime = (TextView) findViewById(R.id.textminuts);
        Button marksPositive = (Button) findViewById(R.id.btn_positive_mark);
        Button marksNegative = (Button) findViewById(R.id.btn_negative_mark);
        TextView textMarking = (TextView) findViewById(R.id.textView6);
        TextView positiveMarkDescription = (TextView) findViewById(R.id.textView7);
        TextView negativeMarkDescription = (TextView) findViewById(R.id.textView8);
        TextView textNegativeMarkTitle = (TextView) findViewById(R.id.textView9);
        avi = findViewById(com.nortazo.iace.R.id.avi);
        // getStringExtra returns null for a missing key, and concat on null throws, so "question"
        // and "time" are required extras; for example, "20" displays as "20 Question".
        testQuestion.setText(getIntent().getStringExtra("question").concat(" Question"));
        testTime.setText(getIntent().getStringExtra("time").concat(" Minutes"));
        testName.setText(getIntent().getStringExtra("test_name"));
        RelativeLayout relativeMarking = (RelativeLayout) findViewById(R.id.rl_marking);
        // A missing mark extra reads as 0. Positive 0 hides the whole marking section. A non-zero
        // positive with negative 0 hides the negative texts. Both non-zero, e.g. 1.0 and 0.25,
        // shows "1.0 Marks" and "0.25 Marks" with both descriptions.
        if (getIntent().getDoubleExtra("positive_mark", 0) != 0.0) {
            relativeMarking.setVisibility(View.VISIBLE);
            marksPositive.setText(String.valueOf(getIntent().getDoubleExtra("positive_mark", 0)).concat(" Marks"));
            marksNegative.setText(String.valueOf(getIntent().getDoubleExtra("negative_mark", 0)).concat(" Marks"));
            positiveMarkDescription.setText(String.format(getString(R.string.test_description7, getIntent().getDoubleExtra("positive_mark", 0))));
            // The negative title starts hidden and is shown again only in the branch where the
            // negative mark is non-zero.
            textNegativeMarkTitle.setVisibility(View.GONE);
            if (getIntent().getDoubleExtra("negative_mark", 0.0) != 0) {
                marksPositive.setText(String.valueOf(getIntent().getDoubleExtra("positive_mark", 0)).concat(" Marks"));
                marksNegative.setText(String.valueOf(getIntent().getDoubleExtra("negative_mark", 0)).concat(" Marks"));
                negativeMarkDescription.setText(String.format(getString(R.string.test_description8, getIntent().getDoubleExtra("negative_mark", 0))));
                textNegativeMarkTitle.setVisibility(View.VISIBLE);
            } else {
                negativeMarkDescription.setVisibility(View.GONE);
                textMarking.setVisibility(View.GONE);
                textNegativeMarkTitle.setVisibility(View.GONE);

            }
        } else {
            relativeMarking.setVisibility(View.GONE);
            positiveMarkDescription.setVisibility(View.GONE);
            negativeMarkDescription.setVisibility(View.GONE);
            textMarking.setVisibility(View.GONE);
            textNegativeMarkTitle.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener startTestClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the start button is handled; any other view id falls through with no effect.
            switch (v.getId()) {
                case R.id.btn_start_test:
                    if (Utils.isNetworkAvailable(TestActivity.this)) {
                        // A tap while a fetch is pending only shows a toast, so at most one
                        // request is in flight.
                        if (call != null && call.isExecuted()) {
                            Toast.makeText(TestActivity.this, "Please wait, Your request is processing.", Toast.LENGTH_SHORT).show();
                        } else {
                            getTestQuestions();
                        }
                    } else {
                        // With no network, no request is sent and the button stays usable.
                        Utils.showAlertDialog(TestActivity.this, "Network", "No Network Connection", false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void setListener() {
        startTest.setOnClickListener(startTestClickListener);
    }

    private void getTestQuestions() {
        Timber.d("getTestQuestions: ");
        // Missing credentials come back as empty strings and are sent unchanged.
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        String user_id = sharedPreferences.getString("user_id", "");
        String user_hash = sharedPreferences.getString("user_hash", "");
        avi.setVisibility(View.VISIBLE);
        avi.show();
        // A new Retrofit instance and service are built for every fetch.
        Retrofit retrofit = NetworkUtils.initRetrofit(URL.BASEURL.getUrl());
        RestApi apiInterface = retrofit.create(RestApi.class);
        Timber.d("getTestQuestions: " + user_id + "  " + getIntent().getStringExtra("test_id"));
        call = apiInterface.getTestQuestions(user_id, user_hash, getIntent().getStringExtra("test_id"), "");
        call.enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                Timber.d("onResponse: ");
                // The callback parameter shadows the field, so the field is reached through
                // TestActivity.this; clearing it lets the next tap fetch again.
                TestActivity.this.call = null;
                if (response.isSuccessful()) {
                    try {
                        // A null body throws a NullPointerException here; the catch below only
                        // logs it, and the spinner is still hidden afterwards.
                        if (!response.body().getStudentTestStatus()) {
                            // Opens the purchase screen, passing a product page address and this
                            // screen's name; this screen stays open beneath it.
                            Intent i = new Intent(TestActivity.this, BuyTestActivity.class);
                            i.putExtra("url", "http://www.testshop.example/index.php/products/mob_buy_products");
                            i.putExtra("activity", "TestActivity");
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                        } else if (response.body().getFlag().equals("1")) {
                            SharedData.clearQuestionList();
                            SharedData.setQuestions(response.body().getQuestions());
                            Timber.d("onResponse: shared data size : %d", SharedData.getQuestions().size());
                            if (!isFinishing()) {
                                avi.hide();
                            }
                            // An empty question list keeps the user on this screen with a toast.
                            if (SharedData.getQuestions().size() == 0) {
                                Toast.makeText(TestActivity.this, "Sorry No Questions are Available for this Test", Toast.LENGTH_SHORT).show();
                            } else {
                                // The questions are not put into the intent; the next screen has
                                // them only through SharedData, and it gets the test metadata and
                                // marks copied from this screen's extras.
                                Intent intent = new Intent(TestActivity.this, StartTestActivity.class);
                                intent.putExtra("test_id", getIntent().getExtras().getString("test_id"));
                                intent.putExtra("question", getIntent().getExtras().getString("question"));
                                intent.putExtra("time", getIntent().getExtras().getString("time"));
                                intent.putExtra("test_name", getIntent().getExtras().getString("test_name"));
                                intent.putExtra("type", getIntent().getStringExtra("type"));
                                intent.putExtra("subcategory", getIntent().getStringExtra("subcategory"));
                                intent.putExtra("exam_id", getIntent().getStringExtra("exam_id"));
                                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                                intent.putExtra("positive_mark", getIntent().getDoubleExtra("positive_mark", 0));
                                intent.putExtra("negative_mark", getIntent().getDoubleExtra("negative_mark", 0));
                                intent.putExtra("activity", "TestActivity");
                                intent.putExtra("src", getIntent().getStringExtra("src"));
                                startActivity(intent);
                                // Finishing removes this screen from the back stack, so backing
                                // out of the test does not come back here.
                                finish();
                                overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out);
                            }

                        } else if (response.body().getFlag().equals("already attempt")) {
                            //already take this test
                            Toast.makeText(TestActivity.this, "already take this test", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getFlag().equals("0")) {
                            // Flag "0" empties the shared list. A flag matching none of the
                            // branches does nothing apart from hiding the spinner.
                            SharedData.clearQuestionList();
                            Toast.makeText(TestActivity.this, "Sorry No Questions are Available for this Test", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Timber.e("Exception %s", e.getMessage());
                        e.printStackTrace();
                    }

                    if (!isFinishing()) {
                        avi.hide();
                    }
                } else {
                    // A non-2xx response: it is logged and, if the screen is still open, a generic
                    // error toast is shown.
                    Timber.w("onResponse: unsuccessful  %d, %s", response.code(), response.message());
                    if (!isFinishing()) {
                        avi.hide();
                        Toast.makeText(TestActivity.this, R.string.error_msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                Timber.e("onFailure: %s", t.getMessage());
                t.printStackTrace();
                // The field is cleared on failure too, so a retry tap is not blocked.
                TestActivity.this.call = null;
                // A fetch cancelled with its screen shows nothing.
                if (!isFinishing() && !call.isCanceled()) {
                    avi.hide();
                    Toast.makeText(TestActivity.this, R.string.error_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
