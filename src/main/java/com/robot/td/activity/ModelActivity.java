/*
 * Lists robot models in a three-column grid: a fixed set of preset models, then user-built modes
 * loaded from the database. Each preset in the chain stays locked until a shared-preference flag
 * for the preset before it is set. The grid is rebuilt on every resume, so new or edited modes and
 * newly unlocked presets show up after returning from other screens. The edit button switches the
 * adapter's click listener between opening model details and opening the mode editor, and marks
 * only user modes for deletion. Every edit or delete handler treats positions below
 * presetModels.size() as presets and refuses them.
 */
package com.robot.td.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.robot.td.R;
import com.robot.td.activity.edit.EditModelActivity;
import com.robot.td.activity.edit.SelectModeIconActivity;
import com.robot.td.adapter.HomeAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.bean.ModelBean;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.utils.BitmapUtils;
import com.robot.td.utils.Global;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.RVItemDecoration;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.ModelView;

import java.util.ArrayList;
import java.util.List;

public class ModelActivity extends BaseActivity {

  private RecyclerView recyclerView;
  /**
   * Displayed list, with presets at indices 0 to presetModels.size()-1 and database modes after
   * them. It is only assigned in initAdapter and is afterwards cleared and refilled in place, so
   * the adapter's list stays the same object.
   */
  private ArrayList<ModelBean> models;
  private ArrayList<ModelBean> presetModels;
  private HomeAdapter adapter;
  /**
   * True while edit mode is on. The edit button, the back key and refreshModels all read it.
   */
  private boolean editing;

  private BaseAdapter.OnItemClickListener clickListener = new BaseAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View v, int position) {
      ModelBean bean = models.get(position);
      // Flag 1 marks a locked preset and flag 2 one held back by the coming-soon switch. Any other
      // value opens the detail screen and passes the label and the config name, the same name the
      // unlock keys are built from.
      switch (bean.getFlag()) {
        case 1:
          Utils.showToastResource(R.string.model_not_unlock);
          break;
        case 2:
          Utils.showToastResource(R.string.coming_soon);
          break;
        default:
          Intent intent = new Intent(ModelActivity.this, ModelDetailsActivity.class);
          intent.putExtra("model_details", bean.getText());
          intent.putExtra("model_flag", bean.getFlagConfigName());
          startActivity(intent);
          break;
      }
    }
  };
  private BaseAdapter.OnItemClickListener editClickListener = new BaseAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View v, int position) {
      if (position < presetModels.size()) {
        Utils.showToastResource(R.string.do_not_edit_mode);
      } else {
        // The database lookups use the display name as the key. The mode and its shortcuts are
        // handed over through Global, and the intent itself carries only the edit_modeling flag.
        String text = models.get(position).getText();
        ModeBean modeBean = DBUtils3_0.findMode(text);
        List<ShortcutBean> shortcutBeans = DBUtils3_0.findShortcuts(text);
        Global.setModeBean(modeBean);
        Global.setShortcutList(shortcutBeans);
        Intent intent = new Intent(ModelActivity.this, EditModelActivity.class);
        intent.putExtra("edit_modeling", true);
        startActivity(intent);
      }
    }
  };
  private HomeAdapter.Listener deleteListener = new HomeAdapter.Listener() {
    @Override
    public void onItemClick(ModelView v, final int position) {
      if (position < presetModels.size()) {
        Utils.showToastResource(R.string.do_not_edit_mode);
      } else {
        // The name and position are captured now and used later, when the dialog is confirmed. The
        // mode and its shortcuts are then deleted from the database by name, and the list entry is
        // removed by position. The cancel button adds no action of its own.
        final String name = models.get(position).getText();
        new AlertDialog.Builder(ModelActivity.this)
          .setTitle(ResUtils.getString(R.string.delete_mode) + name)
          .setNegativeButton(ResUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {}
          })
          .setPositiveButton(ResUtils.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              DBUtils3_0.deleteMode(name);
              DBUtils3_0.deleteShortcuts(name);
              models.remove(position);
              adapter.notifyDataSetChanged();
              Utils.showToastResource(R.string.delete_success);
            }
          })
          .show();
      }
    }
  };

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
    setContentView(R.layout.activity_model);
    recyclerView = (RecyclerView) findViewById(R.id.recycleView);
    initAdapter();
  }

  /**
   * Clears and refills the same list on later calls. Fourteen presets are added in a fixed order,
   * so user modes always start at index 14 of the displayed list.
   */
  private void loadPresetModels() {
    if (presetModels == null) {
      presetModels = new ArrayList<>();
    } else {
      presetModels.clear();
    }

    ModelBean bean0 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon2),
      ResUtils.getString(R.string.spin_car_v2));
    bean0.setFlagConfigName("spinCar");
    presetModels.add(bean0);

    //每个模型需要前一个模型解锁
    ModelBean new_fall_car = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon5), ResUtils.getString(R.string.not_fall_car));
    new_fall_car.setFlagConfigName("notFallCar");
    // The unlock key is "model_flag" followed by the previous preset's config name. Example:
    // dualPower gets flag 1 unless "model_flagnotFallCar" is true. The spin car has no such check
    // and is always open.
    if (!SpUtils.getBoolean("model_flagspinCar")) {
      new_fall_car.setFlag(1);
    }
    presetModels.add(new_fall_car);

    ModelBean bean4 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon4), ResUtils.getString(R.string.dual_power));
    bean4.setFlagConfigName("dualPower");
    if (!SpUtils.getBoolean("model_flagnotFallCar")) {
      bean4.setFlag(1);
    }
    presetModels.add(bean4);

    ModelBean bean2 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon8), ResUtils.getString(R.string.multi_foot));
    bean2.setFlagConfigName("multiFoot");
    if (!SpUtils.getBoolean("model_flagdualPower")) {
      bean2.setFlag(1);
    }
    presetModels.add(bean2);

    ModelBean bean5 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon15), ResUtils.getString(R.string.dog));
    bean5.setFlagConfigName("dog");
    if (!SpUtils.getBoolean("model_flagmultiFoot")) {
      bean5.setFlag(1);
    }
    presetModels.add(bean5);

    ModelBean cheetah = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon14), ResUtils.getString(R.string.leopard));
    cheetah.setFlagConfigName("cheetah");
    if (!SpUtils.getBoolean("model_flagdog")) {
      cheetah.setFlag(1);
    }
    presetModels.add(cheetah);

    ModelBean bean6 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon6), ResUtils.getString(R.string.deer));
    bean6.setFlagConfigName("deer");
    if (!SpUtils.getBoolean("model_flagcheetah")) {
      bean6.setFlag(1);
    }
    presetModels.add(bean6);

    ModelBean bean7 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon12), ResUtils.getString(R.string.the_ass));
    bean7.setFlagConfigName("pullGriding");
    if (!SpUtils.getBoolean("model_flagdeer")) {
      bean7.setFlag(1);
    }
    presetModels.add(bean7);

    // This preset has no config name, so no later preset chains on it. It unlocks once the
    // pullGriding flag is set.
    ModelBean bean8 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon13), ResUtils.getString(R.string.small_m));
    if (!SpUtils.getBoolean("model_flagpullGriding")) {
      bean8.setFlag(1);
    }
    presetModels.add(bean8);

    //coming soon
    boolean showComingSoon = SpUtils.getBoolean("debug_model");

    // With the debug_model preference off, this preset and the others guarded by showComingSoon
    // get flag 2 and only show the coming-soon toast. With it on, they open like unlocked presets.
    ModelBean bean9 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon9), ResUtils.getString(R.string.four));
    if (!showComingSoon) {
      bean9.setFlag(2);
    }
    presetModels.add(bean9);

    ModelBean biGManModel = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon11), ResUtils.getString(R.string.big_m));
    if (!showComingSoon) {
      biGManModel.setFlag(2);
    }
    presetModels.add(biGManModel);

    ModelBean bean10 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon1), ResUtils.getString(R.string.fan_power));
    if (!showComingSoon) {
      bean10.setFlag(2);
    }
    presetModels.add(bean10);

    // The drone gets neither a flag nor a config name, so it is clickable whatever debug_model
    // holds.
    ModelBean bean3 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon3), ResUtils.getString(R.string.drone));
    presetModels.add(bean3);

    ModelBean bean11 = new ModelBean(ResUtils.getBitmap(R.drawable.mode_icon16), ResUtils.getString(R.string.glider));
    if (!showComingSoon) {
      bean11.setFlag(2);
    }
    presetModels.add(bean11);
  }

  private void initAdapter() {
    models = new ArrayList<>();
    // The list starts empty here. refreshModels fills it on resume and then notifies the adapter.
    adapter = new HomeAdapter(this, models, 407, 331);
    adapter.setListener(deleteListener);
    adapter.setOnItemClickListener(clickListener);
    recyclerView.setAdapter(adapter);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new RVItemDecoration(50));
  }

  @Override
  protected void initListener() {
    super.initListener();

  }

  public void logoClick(View view) {
    switch (view.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_add_model:
        startActivity(new Intent(ModelActivity.this, SelectModeIconActivity.class));
        break;
      case R.id.iv_edit_model:
        // The button toggles. A second press leaves edit mode through updateLocale. Entering edit
        // mode sets the delete badge and swing only on entries from presetModels.size() onward,
        // then swaps in the edit click listener.
        if (editing) {
          updateLocale();
        } else {
          //只有自建模型可以编辑和删除
          for (int i = presetModels.size(); i < models.size(); i++) {
            ModelBean bean = models.get(i);
            bean.setShowDelete(true);
            bean.setSwing(true);
          }
          adapter.setOnItemClickListener(editClickListener);
          adapter.notifyDataSetChanged();
          editing = true;
        }
        break;
      case R.id.iv_bluetooth_logo:
        NetUtils.openBluetooth();
        break;
    }
  }

  /**
   * Leaves edit mode: it clears the delete badge and swing on user modes and restores the normal
   * click listener. Presets need no reset because no code here ever marks them.
   */
  public void updateLocale(){
    for (int i = presetModels.size(); i < models.size(); i++) {
      ModelBean bean = models.get(i);
      bean.setShowDelete(false);
      bean.setSwing(false);
    }
    adapter.setOnItemClickListener(clickListener);
    adapter.notifyDataSetChanged();
    editing = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshModels();
  }

  /**
   * Rebuilds the whole list, so unlock flags and database changes made on other screens are picked
   * up. Each database mode takes its delete badge from the current editing state, so a resume
   * during edit mode keeps the badges visible.
   */
  private void refreshModels() {
    models.clear();
    loadPresetModels();
    models.addAll(presetModels);
    List<ModeBean> modeBeans = DBUtils3_0.loadAllModes();
    for (int i = 0; i < modeBeans.size(); i++) {
      ModeBean modeBean = modeBeans.get(i);
      String text = modeBean.getName();
      Bitmap bitmap = BitmapUtils.loadModelIcon(modeBean.getIcon());
      ModelBean bean = new ModelBean(bitmap, text);
      bean.setShowDelete(editing);
      models.add(bean);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean rtn;
    // In edit mode, back only leaves edit mode and the key is consumed. Otherwise the default
    // handling applies.
    if (keyCode == KeyEvent.KEYCODE_BACK && editing) {
      updateLocale();
      rtn = true;
    } else {
      rtn = super.onKeyDown(keyCode, event);
    }
    return rtn;
  }
}
