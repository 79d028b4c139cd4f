/*
 * Shows one building tutorial as a set of swipeable pages and, from the last page, opens the
 * matching model screen once the device is on the expected Wi-Fi. initView picks the pages from
 * the intent's index: bundled drawables for index 0, or image files unpacked on the device for
 * other indexes. Either set is followed by one closing image, and the list goes to a
 * ConstructPagerAdapter on the ViewPager. The page last viewed for each index is saved in
 * onDestroy and restored in initView under the same preference key. A page listener keeps the
 * position indicator and the play button in step with the pager.
 */
package com.robot.td.activity.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robot.td.R;
import com.robot.td.activity.ModelDetailsActivity;
import com.robot.td.adapter.ConstructPagerAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.utils.DownLoadUtils;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ConstructDetailActivity extends BaseActivity {
    @Bind(R.id.vp_construst)
    ViewPager mVpConstrust;
    @Bind(R.id.tv_indicator)
    TextView mTvIndicator;
    @Bind(R.id.tv_play)
    TextView mTvPlay;
    @Bind(R.id.rl_wifi_connect_guide)
    ConstraintLayout mRlWifiConnectGuide;

    /**
     * Holds absolute file path strings and drawable resource ids in display order; the adapter
     * receives this same list.
     */
    private ArrayList<Object> pages;
    private ConstructPagerAdapter pagerAdapter;
    /**
     * Stays -1 when there is no intent. It also forms part of the saved progress key and is
     * checked before the model screen is started.
     */
    private int constructIndex = -1;

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_construct_detail);
        // The view fields used by initView, initListener and onViewClicked are null until this
        // bind has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        pages = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, which selects the bundled drawable set below.
            constructIndex = intent.getIntExtra("construct_detail", 0);
            if (constructIndex != 0) {
                // Any non-zero index lists the files unpacked for that model; a null result leaves
                // only the closing image in the pager.
                String unpackDir = ConstructActivity.getModelName(constructIndex);
                File[] files = DownLoadUtils.listUnpackedFiles(unpackDir);
                if (files != null) {
                    // shorter names first, then alphabetical, so "10" sorts after "9"
                    Arrays.sort(files, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByNameLength((File) o1, (File) o2);
                        }

                        public int compareByNameLength(File o1, File o2) {
                            String string1 = o1.getName();
                            String string2 = o2.getName();
                            // Example: "9.png" (5 chars) vs "10.png" (6 chars) gives -1, so 9
                            // comes first. Two 6-char names such as "10.png" and "11.png" fall
                            // back to case-insensitive order.
                            int diff = string1.length() - string2.length();
                            return diff == 0 ? string1.compareToIgnoreCase(string2) : diff;
                        }
                    });
                    // Paths are added in the sorted order, so pager position follows file name
                    // order.
                    for (int i = 0; i < files.length; i++) {
                        pages.add(files[i].getAbsolutePath());
                    }
                }
            } else {
                updateLocale();
            }

            // The closing image is appended after either set. The last page, where play appears,
            // is therefore always this drawable when an intent exists.
            pages.add(R.drawable.use);
        }

        pagerAdapter = new ConstructPagerAdapter(this, pages);
        mVpConstrust.setAdapter(pagerAdapter);
        // Progress is keyed per index, e.g. "construct_progress5". The range check skips a saved
        // position that no longer fits, such as after fewer files were unpacked, and the pager
        // then stays at item 0.
        int progress = SpUtils.getInt("construct_progress" + constructIndex);
        if (progress >= 0 && progress < pages.size()) {
            mVpConstrust.setCurrentItem(progress, true);
        }
        // Reading the pager back covers both the restored and the skipped case. Example with 49
        // pages and saved progress 48: the indicator shows "49/49" and play becomes visible.
        progress = mVpConstrust.getCurrentItem();
        mTvIndicator.setText(progress + 1 + "/" + pages.size());
        if (progress == pages.size() - 1) {
            mTvPlay.setVisibility(View.VISIBLE);
        } else {
            mTvPlay.setVisibility(View.INVISIBLE);
        }
        mTvIndicator.setTextColor(Color.WHITE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mVpConstrust.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same indicator and play rules as initView on every page change; the
                // 1-based text is position + 1.
                mTvIndicator.setText(position + 1 + "/" + pages.size());
                if (position == pages.size() - 1) {
                    mTvPlay.setVisibility(View.VISIBLE);
                } else {
                    mTvPlay.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_bluetooth_logo, R.id.tv_play, R.id.tv_go_to_setting, R.id.iv_delete, R.id.rl_wifi_connect_guide})
    public void onViewClicked(View view) {
        // Handles all six ids the binder routes here, by view id. Back closes the screen, and both
        // the logo and the settings entry open Wi-Fi settings.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
            case R.id.tv_play:
                // Play only proceeds on the expected Wi-Fi. Otherwise a toast appears and the
                // guide overlay is shown, and iv_delete hides it again.
                if (NetUtils.isConnectedToTargetWifi()) {
                    Intent target = new Intent(this, ModelDetailsActivity.class);
                    // Indexes below 3 select their own case and higher ones select index + 1. For
                    // example, index 2 gives dual_power and index 5 gives case 6, leopard. -1 and
                    // any value past 12 fall to default and add no extra.
                    switch (constructIndex < 3 ? constructIndex : constructIndex + 1) {
                        case 0:
                            target.putExtra("model_details", ResUtils.getString(R.string.spin_car_v2));
                            break;
                        case 1:
                            target.putExtra("model_details", ResUtils.getString(R.string.not_fall_car));
                            break;
                        case 2:
                            target.putExtra("model_details", ResUtils.getString(R.string.dual_power));
                            break;
                        case 3:
                            target.putExtra("model_details", ResUtils.getString(R.string.balance_car));
                            break;
                        case 4:
                            target.putExtra("model_details", ResUtils.getString(R.string.multi_foot));
                            break;
                        case 5:
                            target.putExtra("model_details", ResUtils.getString(R.string.dog));
                            break;
                        case 6:
                            target.putExtra("model_details", ResUtils.getString(R.string.leopard));
                            break;
                        case 7:
                            target.putExtra("model_details", ResUtils.getString(R.string.deer));
                            break;
                        case 8:
                            target.putExtra("model_details", ResUtils.getString(R.string.the_ass));
                            break;
                        case 9:
                            target.putExtra("model_details", ResUtils.getString(R.string.small_m));
                            break;
                        case 10:
                            target.putExtra("model_details", ResUtils.getString(R.string.four));
                            break;
                        case 11:
                            target.putExtra("model_details", ResUtils.getString(R.string.big_m));
                            break;
                        case 12:
                            target.putExtra("model_details", ResUtils.getString(R.string.fan_power));
                            break;
                        case 13:
                            target.putExtra("model_details", ResUtils.getString(R.string.drone));
                            break;
                        default:
                            break;
                    }
                    // -1 means no intent was received, so nothing is started. Any other index
                    // starts the screen, with or without an extra.
                    if (constructIndex != -1) {
                        startActivity(target);
                    }
                } else {
                    Utils.showToastResource(R.string.wifi_not_connected);
                    mRlWifiConnectGuide.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_go_to_setting:
                NetUtils.openWifiSettings();
                break;
            case R.id.iv_delete:
                mRlWifiConnectGuide.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves under the same key initView reads, so reopening the same index returns to this
        // page. The adapter's recycleAll is called afterwards.
        SpUtils.putInt("construct_progress" + constructIndex, mVpConstrust.getCurrentItem());
        pagerAdapter.recycleAll();
    }


    /**
     * Builds the bundled set for index 0: 48 drawables in numeric order, added before the closing
     * image.
     */
    private void updateLocale() {
        pages.add(R.drawable.fandouche1);
        pages.add(R.drawable.fandouche2);
        pages.add(R.drawable.fandouche3);
        pages.add(R.drawable.fandouche4);
        pages.add(R.drawable.fandouche5);
        pages.add(R.drawable.fandouche6);
        pages.add(R.drawable.fandouche7);
        pages.add(R.drawable.fandouche8);
        pages.add(R.drawable.fandouche9);
        pages.add(R.drawable.fandouche10);
        pages.add(R.drawable.fandouche11);
        pages.add(R.drawable.fandouche12);
        pages.add(R.drawable.fandouche13);
        pages.add(R.drawable.fandouche14);
        pages.add(R.drawable.fandouche15);
        pages.add(R.drawable.fandouche16);
        pages.add(R.drawable.fandouche17);
        pages.add(R.drawable.fandouche18);
        pages.add(R.drawable.fandouche19);
        pages.add(R.drawable.fandouche20);
        pages.add(R.drawable.fandouche21);
        pages.add(R.drawable.fandouche22);
        pages.add(R.drawable.fandouche23);
        pages.add(R.drawable.fandouche24);
        pages.add(R.drawable.fandouche25);
        pages.add(R.drawable.fandouche26);
        pages.add(R.drawable.fandouche27);
        pages.add(R.drawable.fandouche28);
        pages.add(R.drawable.fandouche29);
        pages.add(R.drawable.fandouche30);
        pages.add(R.drawable.fandouche31);
        pages.add(R.drawable.fandouche32);
        pages.add(R.drawable.fandouche33);
        pages.add(R.drawable.fandouche34);
        pages.add(R.drawable.fandouche35);
        pages.add(R.drawable.fandouche36);
        pages.add(R.drawable.fandouche37);
        pages.add(R.drawable.fandouche38);
        pages.add(R.drawable.fandouche39);
        pages.add(R.drawable.fandouche40);
        pages.add(R.drawable.fandouche41);
        pages.add(R.drawable.fandouche42);
        pages.add(R.drawable.fandouche43);
        pages.add(R.drawable.fandouche44);
        pages.add(R.drawable.fandouche45);
        pages.add(R.drawable.fandouche46);
        pages.add(R.drawable.fandouche47);
        pages.add(R.drawable.fandouche48);

    }

}
