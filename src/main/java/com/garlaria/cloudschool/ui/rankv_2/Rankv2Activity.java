/*
 * Shows three ranking entry images. Each tap opens RankV2DetailActivity with a different integer
 * mode: 2 for integration, 3 for person and 1 for time. The screen only binds its views and
 * forwards clicks.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;

public class Rankv2Activity extends BaseActivity {

    @BindView(R.id.img_integration)
    ImageView imgIntegration;
    @BindView(R.id.img_person)
    ImageView imgPerson;
    @BindView(R.id.img_time)
    ImageView imgTime;

    /**
     * Takes no extras; the mode is chosen only by which image is tapped.
     */
    public static void startRankv2Activity(Context context) {
        Intent intent = new Intent(context, Rankv2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankv2);
        ButterKnife.bind(this);
    }


    /**
     * Values are fixed per image: img_integration passes 2, img_person passes 3 and img_time
     * passes 1. Ids not listed here are never bound to this method.
     */
    @OnClick({R.id.img_integration, R.id.img_person, R.id.img_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_integration:
                RankV2DetailActivity.startRankV2DetailActivity(this, 2);
                break;
            case R.id.img_person:
                RankV2DetailActivity.startRankV2DetailActivity(this, 3);
                break;
            case R.id.img_time:
                RankV2DetailActivity.startRankV2DetailActivity(this, 1);
                break;
        }
    }
}
