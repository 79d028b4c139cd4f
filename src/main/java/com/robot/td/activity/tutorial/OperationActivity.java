/*
 * Shows the four-page operation tutorial in a ViewPager with a "current/total" indicator. initView
 * fills the page list with either the Chinese or the English drawables and hands it to a
 * ConstructPagerAdapter. A page listener updates the indicator as the user swipes, and onDestroy
 * calls the adapter's recycleAll.
 */
package com.robot.td.activity.tutorial;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.robot.td.R;
import com.robot.td.adapter.ConstructPagerAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.utils.Global;
import com.robot.td.utils.SpUtils;

import java.util.ArrayList;

public class OperationActivity extends BaseActivity {
    @Bind(R.id.tv_indicator)
    TextView mTvIndicator;
    @Bind(R.id.vp_operation)
    ViewPager mVpOperation;

    private ConstructPagerAdapter pagerAdapter;
    private ArrayList<Object> pages;

    @Override
    protected void initData() {
        super.initData();
        // Shares the activity_programming layout with ProgrammingActivity, so the pager is bound
        // from vp_operation.
        setContentView(R.layout.activity_programming);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        pages = new ArrayList<>();
        // Language only matters when Global.stage is 1. A stored "zh" picks the Chinese pages,
        // "en" or no stored value picks the English ones, and any other code leaves the list empty
        // so the indicator reads "1/0". Any other stage always uses English.
        if (Global.stage == 1) {
            String shortLanguage = SpUtils.getString("language", "en");
            if ("zh".equals(shortLanguage)) {
                addChinesePages();
            } else if ("en".equals(shortLanguage)) {
                updateLocale();
            }
        } else {
            updateLocale();
        }


        pagerAdapter = new ConstructPagerAdapter(this, pages);
        mVpOperation.setAdapter(pagerAdapter);
        // The pager opens at item 0, so the indicator starts at 1.
        mTvIndicator.setText("1/" + pages.size());
        mTvIndicator.setTextColor(Color.WHITE);
    }

    /**
     * Appends the four English operation drawables; the Chinese set below has the same count and
     * order.
     */
    private void updateLocale() {

        pages.add(R.drawable.en_programming_tutorial001);
        pages.add(R.drawable.en_programming_tutorial002);
        pages.add(R.drawable.en_programming_tutorial003);
        pages.add(R.drawable.en_programming_tutorial004);
    }

    private void addChinesePages() {
        pages.add(R.drawable.programming_tutorial001);
        pages.add(R.drawable.programming_tutorial002);
        pages.add(R.drawable.programming_tutorial003);
        pages.add(R.drawable.programming_tutorial004);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mVpOperation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvIndicator.setText(position + 1 + "/" + pages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerAdapter.recycleAll();
    }
}
