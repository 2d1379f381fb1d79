package com.nortazo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nortazo.classes.AdsUtils;
import com.nortazo.classes.InstituteUtils;
import com.nortazo.dashboard.PostFragment;
import com.nortazo.dashboard.TestFragment;
import com.nortazo.flt.FltListActivity;

/**
 * The dashboard: test progress, the user's posts, a stored ad when it opens, and the ways to the
 * test list, the institute page and the institutes' contacts.
 */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Only on first creation: after a rotation the fragment manager restores both fragments
        // itself, and adding them again would stack duplicates. The stored ad is also shown once
        // per launch, not once per rotation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.test_container, new TestFragment())
                    .add(R.id.post_container, new PostFragment())
                    .commit();
            AdsUtils.getAdsMessage(this);
        }
        findViewById(R.id.btn_test_list).setOnClickListener(v ->
                startActivity(new Intent(this, FltListActivity.class)));
        findViewById(R.id.btn_institute).setOnClickListener(v ->
                startActivity(new Intent(this, InstituteProfileActivity.class)));
        findViewById(R.id.btn_ask_doubts).setOnClickListener(v -> InstituteUtils.getInstInfo(this));
    }
}
