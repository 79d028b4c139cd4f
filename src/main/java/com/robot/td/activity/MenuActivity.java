/*
 * Shows the app's main menu as a three-column grid of six entries, each an icon with a label, and
 * opens a screen for the chosen entry. initData sets the layout and builds the list, adapter and
 * grid. initListener then attaches the click handler to that adapter, so initData must have run
 * first. A click is routed by comparing the entry's label with the localized resource strings, so
 * the label text also serves as the entry's key. Leaving the screen with the back key takes two
 * presses within 1.5 seconds.
 */
package com.robot.td.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.robot.td.R;
import com.robot.td.activity.scratch.ScratchActivity;
import com.robot.td.activity.tutorial.TutorialActivity;
import com.robot.td.adapter.MenuAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.bean.ModelBean;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.RVItemDecoration;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;

import java.util.ArrayList;

public class MenuActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ArrayList<ModelBean> models;
    private MenuAdapter adapter;
    /**
     * Holds a deadline, not a press time: a second back press before this moment lets the screen
     * exit. It starts at 0, so the first press always arms it.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_menu);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        updateLocale();
    }


    /**
     * Builds the entry list and attaches a new adapter and grid layout. Six entries in three
     * columns make two rows. The order of the adds sets the grid order and the positions the click
     * handler reads.
     */
    private void updateLocale() {
      models = new ArrayList<>();

      models.add(new ModelBean(ResUtils.getBitmap(R.drawable.model_icon), ResUtils.getString(R.string.model)));
      models.add(new ModelBean(ResUtils.getBitmap(R.drawable.scratch), ResUtils.getString(R.string.scratch)));
      models.add(new ModelBean(ResUtils.getBitmap(R.drawable.painting_line), ResUtils.getString(R.string.painting_line)));
      models.add(new ModelBean(ResUtils.getBitmap(R.drawable.tutorial), ResUtils.getString(R.string.tutorial)));
      models.add(new ModelBean(ResUtils.getBitmap(R.drawable.community), ResUtils.getString(R.string.community)));
      models.add(new ModelBean(ResUtils.getBitmap(R.drawable.setting_big_icon), ResUtils.getString(R.string.setting)));

        adapter = new MenuAdapter(this, models);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RVItemDecoration(50));
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // Routing compares labels, not positions, so the entries can be reordered without
                // changing this handler. Two entries with the same label would both open the first
                // matching screen. The community entry matches no branch and reaches the toast in
                // the final else.
                String textHint = models.get(position).getText();
                if (ResUtils.getString(R.string.model).equals(textHint)) {
                    Intent intent = new Intent(MenuActivity.this, ModelActivity.class);
                    startActivity(intent);
                } else if (ResUtils.getString(R.string.tutorial).equals(textHint)) {
                    Intent intent = new Intent(MenuActivity.this, TutorialActivity.class);
                    startActivity(intent);
                } else if (ResUtils.getString(R.string.setting).equals(textHint)) {
                    openSettings();
                } else if (ResUtils.getString(R.string.scratch).equals(textHint)) {
                    Intent intent = new Intent(MenuActivity.this, ScratchActivity.class);
                    startActivity(intent);
                } else if (ResUtils.getString(R.string.painting_line).equals(textHint)) {
                    Intent intent = new Intent(MenuActivity.this, PaintLineActivity.class);
                    startActivity(intent);
                } else {
                    Utils.showToast(ResUtils.getString(R.string.waiting_for_the_perfect));
                }
            }
        });
    }

    /**
     * Acts on the setting and bluetooth logo views by id; any other view id does nothing.
     */
    public void logoClick(View view) {
        switch (view.getId()){
            case R.id.iv_setting_logo:
                openSettings();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openBluetooth();
                break;
        }
    }

    private void openSettings() {
        startActivity(new Intent(MenuActivity.this, SettingActivity.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //1.5秒内再按一次返回键才退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Trace: a press at 10000 ms finds 0 < 10000, sets the deadline to 11500, shows the
            // hint and consumes the key. A press at 10800 fails 11500 < 10800 and passes the key
            // to the default handling. A press at 11500 or later re-arms the deadline instead.
            long now = System.currentTimeMillis();
            if (lastBackPressTime < now) {
                lastBackPressTime = now + 1500;
            } else {
                return super.onKeyDown(keyCode, event);
            }
            Utils.showToastResource(R.string.press_the_exit_again);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
