/*
 * Lists saved block programs from the database in a three-column grid and lets the user open,
 * create or delete them. onResume rebuilds the list from DBUtils3_0 each time the screen comes
 * back, copying the edit-mode flag onto every entry. The edit button or the back key toggles edit
 * mode, which shows delete badges. A delete tap asks for confirmation, then removes the program
 * from both the database and the list. Tapping an entry opens WebBlockActivity with the program
 * name, while the add button opens it with no name.
 */
package com.robot.td.activity.scratch;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.adapter.WebProgramAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.bean.WebProgramBean;
import com.robot.td.bean.dbbean.BlockProgramBean;
import com.robot.td.block.WebBlockActivity;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.RVItemDecoration;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.ModelView;

import java.util.ArrayList;
import java.util.List;

public class WebProgramActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private ArrayList<WebProgramBean> programs = new ArrayList<>();
    private WebProgramAdapter adapter;
    /**
     * Set by toggleEditMode and read by updateLocale, so rows rebuilt on resume keep the current
     * badge state.
     */
    private boolean editMode;  //是否为编辑模式

    @Override
    protected void initData() {
        setContentView(R.layout.activity_model);
        TextView textTop = (TextView) findViewById(R.id.tv_title_top);
        textTop.setText(R.string.program);

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        adapter = new WebProgramAdapter(this, programs);
        // deleteListener is a field initializer, so it already exists when initData passes it
        // here.
        adapter.setListener(deleteListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RVItemDecoration(50));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter comes from initData. Clicks open the program whether or not edit mode is on.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String programName=programs.get(position).getText();
                Intent intent=new Intent(WebProgramActivity.this,WebBlockActivity.class);
                intent.putExtra("program_name",programName);
                startActivity(intent);
            }
        });
    }

    /**
     * 监听逻辑
     */
    public void logoClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit_model:
                toggleEditMode();
                break;
            case R.id.iv_add_model:
                // Started without a "program_name" extra, unlike an item click.
                Intent intent = new Intent(this, WebBlockActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up database changes made while another screen was in
        // front.
        updateLocale();
    }

    private void updateLocale() {
        // The list is cleared first so each reload starts empty. A null result from the database
        // leaves the grid empty.
        programs.clear();
        List<BlockProgramBean>list=DBUtils3_0.loadAllBlockPrograms();
        if(list!=null){
            for (int i = 0; i < list.size(); i++) {
                BlockProgramBean bean=list.get(i);
                String text=bean.getName();
                String image=bean.getIcon();
                WebProgramBean webProgramBean=new WebProgramBean(image,text);
                // New rows take the current mode. For example, returning to this screen while edit
                // mode is on keeps the delete badges visible.
                if(editMode){
                    webProgramBean.setShowDelete(true);
                }else{
                    webProgramBean.setShowDelete(false);
                }
                programs.add(webProgramBean);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // Entering edit mode sets showDelete and swing on every row, while leaving it clears only
        // showDelete. The adapter is refreshed once after the loop.
        editMode = !editMode;
        for (int i = 0; i < programs.size(); i++) {
            if (editMode) {
                programs.get(i).setShowDelete(true);
                programs.get(i).setSwing(true);
            } else {
                programs.get(i).setShowDelete(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除模式的监听
     */
    private WebProgramAdapter.Listener deleteListener = new WebProgramAdapter.Listener() {
        @Override
        public void onItemClick(final ModelView view, final int position) {

            // The name is read at tap time. It is used both in the dialog title and as the
            // database key for the deletion.
            final String title = programs.get(position).getText();

            new AlertDialog.Builder(WebProgramActivity.this)
                    .setTitle(ResUtils.getString(R.string.delete_mode)+title)
                    .setNegativeButton(ResUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(ResUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes by name, then removes the row at the position captured when the
                    // badge was tapped, and refreshes the grid.
                    DBUtils3_0.deleteBlockProgram(title);
                    programs.remove(position);
                    adapter.notifyDataSetChanged();
                    Utils.showToastResource(R.string.delete_success);
                }
            }).show();
        }
    };

    /**
     * 编辑模式下按返回键退出编辑模式
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // flag defaults to true, so leaving edit mode reports the back key as handled and the
        // activity stays open. In every other case the superclass decides.
        boolean flag = true;
        if(keyCode==KeyEvent.KEYCODE_BACK ){
            if(editMode){
                toggleEditMode();
            }else {
                flag=super.onKeyDown(keyCode, event);
            }
        }else {
            flag=super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
