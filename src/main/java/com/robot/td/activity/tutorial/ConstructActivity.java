/*
 * Shows a three-column grid of building-block models; tapping one opens its detail screen if its
 * image files are already on the device, otherwise it offers to download them first. The download
 * runs as a chain: item click, confirmation dialog, storage permission check or request, network
 * check in updateLocale, then startDownload, whose callbacks drive a progress overlay and open the
 * detail screen on success. selectedPosition carries the tapped position across these asynchronous
 * steps, and getModelName turns a grid position into a file name, so the list built in initView
 * must keep the same order as that switch. refreshDownloadFlags recomputes each entry's downloaded
 * flag on resume and after every download.
 */
package com.robot.td.activity.tutorial;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robot.td.R;
import com.robot.td.adapter.HomeAdapter;
import com.robot.td.base.BaseActivity;
import com.robot.td.base.BaseAdapter;
import com.robot.td.bean.ModelBean;
import com.robot.td.utils.DownLoadUtils;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.PermissionUtils;
import com.robot.td.utils.RVItemDecoration;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.LoadingProgressBar;

import java.util.ArrayList;

/**
 * 积木搭建模型列表
 */
public class ConstructActivity extends BaseActivity {
    /**
     * Created in initView; initListener and refreshDownloadFlags use it, so they rely on initView
     * having run first.
     */
    private HomeAdapter adapter;
    /**
     * Index i here corresponds to getModelName(i); index 0 is the built-in model that needs no
     * download.
     */
    private ArrayList<ModelBean> modelList;
    @Bind(R.id.rv_construct)
    RecyclerView mRvConstruct;
    @Bind(R.id.cl_loading)
    ConstraintLayout mClLoading;
    @Bind(R.id.pb_load)
    LoadingProgressBar mPbLoad;

    /**
     * -1 means nothing has been chosen yet; getModelName(-1) returns null, so startDownload then
     * does nothing.
     */
    private int selectedPosition = -1;//当前点击的是哪一个

    @Override
    protected void initData() {
        super.initData();
        // The layout must be set before ButterKnife.bind, which looks up the bound views in the
        // current content view.
        setContentView(R.layout.activity_construct);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        modelList = new ArrayList<>();


        // The first model gets no flag check; the click handler and refreshDownloadFlags both
        // treat position 0 as always available.
        modelList.add(new ModelBean(BitmapFactory.decodeResource(ResUtils.getResources(), R.drawable.mode_icon2),
                ResUtils.getString(R.string.spin_car_v2)));

        ModelBean model1 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon5), ResUtils.getString(R.string.not_fall_car));
        // Flag 3 is the value refreshDownloadFlags also sets when a model's files are missing, and
        // 0 when they are present.
        if (!DownLoadUtils.hasPngFiles("budaoche")) model1.setFlag(3);
        modelList.add(model1);//不倒车

        ModelBean model2 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon4), ResUtils.getString(R.string.dual_power));
        if (!DownLoadUtils.hasPngFiles("shuangdongli")) model2.setFlag(3);
        modelList.add(model2);//双动力

        ModelBean model3 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon8), ResUtils.getString(R.string.multi_foot));
        if (!DownLoadUtils.hasPngFiles("duojiao")) model3.setFlag(3);
        modelList.add(model3);//多脚

        ModelBean model4 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon15), ResUtils.getString(R.string.dog));
        if (!DownLoadUtils.hasPngFiles("gou")) model4.setFlag(3);
        modelList.add(model4);//狗

        ModelBean model5 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon14), ResUtils.getString(R.string.leopard));
        if (!DownLoadUtils.hasPngFiles("liebao")) model5.setFlag(3);
        modelList.add(model5);//猎豹

        ModelBean model6 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon6), ResUtils.getString(R.string.deer));
        if (!DownLoadUtils.hasPngFiles("lu")) model6.setFlag(3);
        modelList.add(model6);//鹿活动模型

        ModelBean model7 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon12), ResUtils.getString(R.string.the_ass));
        if (!DownLoadUtils.hasPngFiles("niulamo")) model7.setFlag(3);
        modelList.add(model7);//驴拉磨

        ModelBean model8 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon13), ResUtils.getString(R.string.small_m));
        if (!DownLoadUtils.hasPngFiles("xiaomjiao")) model8.setFlag(3);
        modelList.add(model8);//小魔脚

        ModelBean model9 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon9), ResUtils.getString(R.string.four));
        if (!DownLoadUtils.hasPngFiles("4jiao")) model9.setFlag(3);
        modelList.add(model9);//四脚

        ModelBean model10 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon11), ResUtils.getString(R.string.big_m));
        if (!DownLoadUtils.hasPngFiles("damjiao")) model10.setFlag(3);
        modelList.add(model10);//大魔脚

        ModelBean model11 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon1), ResUtils.getString(R.string.fan_power));//风动力
        if (!DownLoadUtils.hasPngFiles("fengdongli")) model11.setFlag(3);
        modelList.add(model11);

        ModelBean model12 = new ModelBean(BitmapFactory.decodeResource
                (ResUtils.getResources(), R.drawable.mode_icon3), ResUtils.getString(R.string.drone));//无人机
        if (!DownLoadUtils.hasPngFiles("wurenji")) model12.setFlag(3);
        modelList.add(model12);

        adapter = new HomeAdapter(ConstructActivity.this, modelList, 407, 331);
        mRvConstruct.setAdapter(adapter);
        // With three columns, the 13 entries fill four full rows plus one entry in a fifth row.
        mRvConstruct.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds an RVItemDecoration built with 50 to the grid.
        mRvConstruct.addItemDecoration(new RVItemDecoration(50));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 opens at once; any other position opens only if its files exist, e.g.
                // a tap on position 4 checks the files for "gou".
                if (position == 0 || DownLoadUtils.hasPngFiles(getModelName(position))) {
                    openDetail(position);
                } else {
                    //下载
                    selectedPosition = position;
                    new AlertDialog.Builder(ConstructActivity.this)
                            .setTitle(R.string.download_construct)
                            .setCancelable(false)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton(R.string.download_now, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both storage permissions must already be held to go straight
                                    // on to the network check.
                                    if (PermissionUtils.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        updateLocale();
                                    } else {
                                        // Request code 2 is the case onRequestPermissionsResult
                                        // matches to resume the download after a grant;
                                        // onAuthorized here does nothing itself.
                                        PermissionUtils.requestPermissionsWithDialog(ConstructActivity.this,
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                ResUtils.getString(R.string.construct_permissions), 2,
                                                new PermissionUtils.onDialogClickListener() {
                                                    @Override
                                                    public void onRefused() {
                                                        Utils.showToastResource(R.string.download_failed_permission_granted);
                                                    }

                                                    @Override
                                                    public void onAuthorized() {

                                                    }
                                                });
                                    }
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * The grid position is passed unchanged as the "construct_detail" extra, so the detail screen
     * depends on the same position order as this list.
     */
    public void openDetail(int position) {
        Intent intent = new Intent(ConstructActivity.this, ConstructDetailActivity.class);
        intent.putExtra("construct_detail", position);
        startActivity(intent);
    }

    /**
     * iv_back closes the screen, and iv_bluetooth_logo opens the system Wifi settings.
     */
    @OnClick({R.id.iv_back, R.id.iv_bluetooth_logo, R.id.cl_loading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bluetooth_logo:
                NetUtils.openWifiSettings();
                break;
            // Having a click listener makes the loading overlay clickable, so it takes taps while
            // visible; this case then does nothing with them.
            case R.id.cl_loading:
                break;
        }
    }

    /**
     * Maps a grid position to the name used for its downloaded files; positions 0 to 12 have
     * names, and any other value, such as the initial -1, returns null.
     */
    public static String getModelName(int position) {
        String modelName = null;
        switch (position) {
            case 0:
                modelName = "fandouche";
                break;
            //不倒车
            case 1:
                modelName = "budaoche";
                break;
            //双动力
            case 2:
                modelName = "shuangdongli";
                break;
            //多脚
            case 3:
                modelName = "duojiao";
                break;
            //狗
            case 4:
                modelName = "gou";
                break;
            //猎豹
            case 5:
                modelName = "liebao";
                break;
            //鹿
            case 6:
                modelName = "lu";
                break;
            //驴拉磨
            case 7:
                modelName = "niulamo";
                break;
            //小魔脚
            case 8:
                modelName = "xiaomjiao";
                break;
            //四脚
            case 9:
                modelName = "4jiao";
                break;
            //大魔脚
            case 10:
                modelName = "damjiao";
                break;
            //风动力
            case 11:
                modelName = "fengdongli";
                break;
            //无人机
            case 12:
                modelName = "wurenji";
                break;
        }
        return modelName;
    }

    /**
     * Only request code 2 is handled; if every requested permission was granted the flow continues
     * with the position saved earlier, otherwise a failure toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.isAllGranted(grantResults)) {
                    //检查网络后下载
                    updateLocale();
                } else {
                    Utils.showToastResource(R.string.download_failed_permission_granted);
                }
                break;
        }
    }

    /**
     * Decides from the current network state whether to download now, ask first, or point the user
     * to the Wifi settings.
     */
    private void updateLocale() {
        NetUtils.NetState netState = NetUtils.getNetState();
        if (netState == NetUtils.NetState.NET_WIFI) {
            // On Wifi, a connection for which isConnectedToTargetWifi returns true blocks the
            // download and offers the Wifi settings; any other Wifi connection downloads at once.
            if (NetUtils.isConnectedToTargetWifi()) {
                //提示打开wifi setting
                new AlertDialog.Builder(this).setTitle(R.string.wifi_not_available)
                        .setCancelable(false)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling here still shows the not-available message as a
                                // toast.
                                Utils.showToastResource(R.string.wifi_not_available);
                            }
                        })
                        .setPositiveButton(R.string.go_to_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NetUtils.openWifiSettings();
                            }
                        }).show();
            } else {
                //直接下载
                startDownload();
            }
        } else if (netState == NetUtils.NetState.NET_MOBILE) {
            // On mobile data the download starts only after the user confirms it.
            new AlertDialog.Builder(this).setTitle(R.string.no_wifi)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.still_download, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //开始下载
                            startDownload();
                        }
                    }).show();
        } else {
            // With neither Wifi nor mobile data, no download starts; the dialog only offers to
            // open the Wifi settings.
            new AlertDialog.Builder(this).setTitle(R.string.no_network)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.open_the_wifi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NetUtils.openWifiSettings();
                        }
                    }).show();
        }
    }

    /**
     * Downloads the files for the saved position; a null name (no valid selection) skips the
     * download with no message.
     */
    private void startDownload() {
        String modelName = getModelName(selectedPosition);
        if (modelName != null) {
            DownLoadUtils.downloadSpecification(modelName, new DownLoadUtils.CallBack() {
                @Override
                public void onStart() {
                    //显示progressBar
                    mPbLoad.setProgress("0%");
                    mClLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(Integer... values) {
                    // values[0] selects the phase: 1 is download percent in values[1], e.g. [1,
                    // 42] shows "42%"; 2 is unpacking with values[1] of values[2] done, e.g. [2,
                    // 3, 10] shows "3/10"; other phases are ignored.
                    if (values[0] == 1) {//下载进度
                        mPbLoad.setTitle(ResUtils.getString(R.string.downloading));
                        LogUtils.log("load_pro" + values[1]);
                        mPbLoad.setProgress(values[1] + "%");
                    } else if (values[0] == 2) {
                        mPbLoad.setTitle(ResUtils.getString(R.string.decompressed));
                        LogUtils.log("upzip_pro" + values[1] + "max" + values[2]);
                        mPbLoad.setProgress(values[1] + "/" + values[2]);
                    }
                }

                @Override
                public void onCancel() {
                    // A cancelled download only hides the overlay; the flags are left unchanged
                    // until the next refresh.
                    mClLoading.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onResult(Boolean result) {
                    //隐藏progressBar
                    mClLoading.setVisibility(View.INVISIBLE);
                    // Flags are refreshed on both success and failure, so the grid matches
                    // whatever files now exist before the detail screen opens or the error toast
                    // shows.
                    refreshDownloadFlags();
                    if (result) {
                        //下载成功--打开详情
                        openDetail(selectedPosition);
                    } else {
                        Utils.showToastResource(R.string.download_failed);
                    }
                    LogUtils.log("result:" + result);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the files each time the screen comes back to the foreground, since they may
        // have changed while it was in the background.
        refreshDownloadFlags();
    }

    /**
     * Starts at 1 because position 0 has no files to download; each other entry gets flag 0 if its
     * files exist and 3 if not, then the whole grid is redrawn.
     */
    private void refreshDownloadFlags() {
        for (int i = 1; i < modelList.size(); i++) {
            ModelBean modelBean = modelList.get(i);
            String modelName = getModelName(i);
            if (DownLoadUtils.hasPngFiles(modelName)) {
                modelBean.setFlag(0);
            } else {
                modelBean.setFlag(3);
            }
        }
        adapter.notifyDataSetChanged();
    }


}
