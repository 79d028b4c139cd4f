/*
 * Shows the practice levels as a five-column grid of seventeen tiles. Level "1" is always open,
 * and levels 2 to 17 are marked locked unless a saved preference unlocks them. initView builds the
 * bean list and the adapter, and initListener attaches the click handler to that adapter. onResume
 * rebuilds the list so that unlocks saved while another screen was in front show up on return.
 * Tapping an unlocked tile opens WebBlockActivity with the tile's zero-based position.
 */
package com.robot.td.activity.scratch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.robot.td.R;
import com.robot.td.adapter.PracticeAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.bean.PracticeBean;
import com.robot.td.block.WebBlockActivity;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.RVItemDecoration;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.FontTextView;

import java.util.ArrayList;

public class PracticeActivity extends BaseActivity {

    private FontTextView titleView;
    private RecyclerView recyclerView;
    private PracticeAdapter adapter;
    private ArrayList<PracticeBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.activity_tutoroal);
        titleView = (FontTextView) findViewById(R.id.tv_title_top);
        titleView.setText(R.string.practice);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    }

    @Override
    protected void initView() {
        super.initView();
        beans = new ArrayList<>();
        loadBeans();
        updateLocale();
    }

    private void updateLocale() {
        adapter = new PracticeAdapter(this, beans, 407, 331);
        recyclerView.setAdapter(adapter);
        // Five columns: the 17 tiles fill rows of 5, 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.addItemDecoration(new RVItemDecoration(100, 100, 100, 100));
    }

    /**
     * 加载数据
     */
    private void loadBeans() {
        // Level 1 never gets a flag, so it can always be opened.
        beans.add(new PracticeBean("1"));
        for (int i = 2; i < 18; i++) {
            PracticeBean bean = new PracticeBean("" + i);
            // Flag 1 marks a level as locked. It is set whenever the preference
            // "practice_checkpoint_" plus the level number is not true, so level 5, for example,
            // is left unflagged only once "practice_checkpoint_5" has been stored as true.
            if(!SpUtils.getBoolean("practice_checkpoint_"+i)){
                bean.setFlag(1);
            }
            beans.add(bean);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter is created in initView, so this needs initView to have run first.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int flag = beans.get(position).getFlag();
                if(flag==1){
                    Utils.showToastResource(R.string.model_not_unlock);
                }else {
                    Intent intent=new Intent(PracticeActivity.this,WebBlockActivity.class);
                    // The extra is the list position, which is one less than the level number:
                    // tapping level 3 sends 2.
                    intent.putExtra("hint_program",position);
                    startActivity(intent);
                }


            }
        });
    }

    public void logoClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the reload keeps the list at seventeen entries instead of appending a
        // second set. This relies on the adapter already existing from initView.
        beans.clear();
        loadBeans();
        adapter.notifyDataSetChanged();
    }
}
