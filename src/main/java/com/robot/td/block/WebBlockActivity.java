/*
 * Hosts a Blockly block editor in a WebView loaded from bundled HTML and links it to native code
 * in both directions. The page calls back through JsInterface to show, run or save code. Native
 * code drives the page by loading "javascript:" URLs built by buildJsCall. Scripts that are run go
 * to a Lua handler, whose callbacks in jsCallback move motors and read sensors through a bound
 * service binder, play sounds, sleep, or measure microphone volume. Threads that sleep or wait for
 * a permission answer block on the shared lock, which the permission callbacks and stopEverything
 * notify. Saving asks the page for its workspace, picks an icon if none is set, and asks for a
 * name if the program has none. It then stores the program through DBUtils3_0 and finishes the
 * activity.
 */
package com.robot.td.block;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.bean.dbbean.BlockProgramBean;
import com.robot.td.db.DBUtils3_0;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.PermissionUtils;
import com.robot.td.utils.ProgroamUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;
import com.robot.td.view.NumberPicker;
import com.robot.td.view.SimpleAnimatedLine;

import java.io.File;
import java.io.IOException;

/**
 * 积木块页面逻辑
 */
public class WebBlockActivity extends BaseActivity {

    private WebView webView;
    private ImageView runButton, saveButton, moreButton;
    private BlockProgramBean program;
    private String programIcon;
    private String programXml;
    private String programName;
    private EditText programNameInput;
    private AlertDialog nameDialog;
    private boolean running;
    private PopupWindow morePopup;
    private ConstraintLayout hintLayout;
    private View hintCancelView;
    private WebView hintWebView;
    private ImageView showHintButton;
    private boolean hintShowing;
    /**
     * Mission index taken from the "hint_program" extra, where -1 means no mission. It drives the
     * hint page, reloadWorkspace and the unlock check in onRunCode.
     */
    private int hintProgram = -1;
    private String hintProgramXml;
    /**
     * Receives generated code from onRunCode. Its native callbacks are attached in initListener,
     * so that must run before any script is started.
     */
    private TudaoBlocklyLuaHandler luaHandler = new TudaoBlocklyLuaHandler();
    private TextView hintTextView;
    private String hintText;
    /**
     * True from the moment a prepareAsync is issued until completion or stopPlayback. Together
     * with running, it decides whether the run button shows the stop image.
     */
    private boolean playing;
    private boolean recording;
    /**
     * Playback starts only once asynchronous preparation finishes. The null check covers a player
     * already released and cleared by onDestroy.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    };
    private MediaRecorder recorder;
    private MediaPlayer mediaPlayer;
    /**
     * Resets the player to idle so the next setDataSource is accepted, then clears playing and
     * re-enables the recorder panel's start and play buttons.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                playing = false;
                refreshRunButton();
                setRecorderButtons(true, true, false);
            }
        }
    };
    /**
     * One file name shared by the recorder panel and the script's recording block, so each new
     * recording replaces the previous one.
     */
    private String recordFileName = "recorderFile.mp4";
    /**
     * workHandler runs on the "sub" HandlerThread, so a recording start that must wait for a
     * permission answer does not block the UI thread. uiHandler drives the amplitude animation.
     */
    private Handler workHandler;
    private Handler uiHandler;
    @Bind(R.id.mask_layout)
    RelativeLayout mMaskLayout;
    @Bind(R.id.number_picker_layout)
    ConstraintLayout mNumberPickerLayout;
    @Bind(R.id.np_web)
    NumberPicker mNumberPicker;
    @Bind(R.id.recorder_layout)
    ConstraintLayout mRecorderLayout;
    @Bind(R.id.iv_recorder_start)
    ImageView mIvStart;
    @Bind(R.id.iv_recorder_play)
    ImageView mIvPlay;
    @Bind(R.id.iv_recorder_stop)
    ImageView mIvStop;
    @Bind(R.id.sal_recorder)
    SimpleAnimatedLine mAnimatedLine;
    @Bind(R.id.sal_layout)
    ConstraintLayout mAnimatedLayout;

    /**
     * Result of a numeric prompt from the page, held open until the number picker's confirm button
     * answers it.
     */
    private JsPromptResult pendingPromptResult;
    /**
     * Set while some thread is inside lock.wait, either in a sleep block or waiting for a
     * permission answer. stopEverything reads it to decide whether to wake that thread.
     */
    private boolean isWaitingForPermission;
    /**
     * Written under lock by the permission callbacks and read by the waiting thread after it
     * wakes.
     */
    private boolean permissionGranted;
    /**
     * Monitor shared by sleep, the permission waits and every notify that ends them.
     */
    Object lock = new Object();
    @Bind(R.id.rl_wifi_connect_guide)
    ConstraintLayout mRlWifiConnectGuide;
    private ReciverServiceConn serviceConn;
    private Intent serviceIntent;
    /**
     * Stays null until the service connects. Until then, motor and gyro calls are skipped without
     * any notice.
     */
    private WifiReciverService.ReciverBinder binder;

    @Override
    protected void initData() {
        // ButterKnife.bind must come after setContentView, because the bound views come from that
        // layout.
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // The page loads asynchronously, so updateLocale runs from onPageFinished only after
        // initHintViews has set the hint views it uses.
        initWebView();
        initAnimatedLine();
        initHintViews();
        runButton = (ImageView) findViewById(R.id.iv_run);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        runButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    private void initHintViews() {
        showHintButton = (ImageView) findViewById(R.id.iv_show_hint);
        hintLayout = (ConstraintLayout) findViewById(R.id.hint_layout);
        hintTextView = (TextView) findViewById(R.id.tv_hint_des);
        hintCancelView = findViewById(R.id.iv_hint_cancle);
        hintWebView = (WebView) findViewById(R.id.wv_hint);
        hintCancelView.setOnClickListener(this);
        showHintButton.setOnClickListener(this);
    }

    private void initAnimatedLine() {
        mAnimatedLine.setLineColor(ResUtils.getColor(R.color.cyan));
        mAnimatedLine.setPointCount(10);
        mIvStop.setEnabled(false);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtils.log("url:" + url + "\t---msg:" + message + "---dmsg:" + defaultValue);
                boolean handle = true;
                if (defaultValue != null && "✎".equals(defaultValue)) {
                    result.cancel();
                    mMaskLayout.setVisibility(View.VISIBLE);
                    mRecorderLayout.setVisibility(View.VISIBLE);
                } else if (defaultValue != null && defaultValue.matches("[\\d]+")) {
                    mNumberPicker.setValue(Integer.valueOf(defaultValue));
                    Utils.setVisibility(View.VISIBLE, mNumberPickerLayout, mMaskLayout);
                    pendingPromptResult = result;
                } else {
                    handle = false;
                }
                return handle;
            }
        });
        // Loading the saved program and the mission waits until the page has finished loading, so
        // that the page functions named in the javascript URLs exist.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                updateLocale();
            }
        });
        // The page reaches the methods of JsInterface under this object name.
        webView.addJavascriptInterface(new JsInterface(), "jsCallJavaInterface");
        // Only a stored "zh" selects the Chinese page. Any other value, or no value, which
        // defaults to "en", selects the US page.
        String language = SpUtils.getString("language", "en");
        if ("zh".equals(language)) {
            webView.loadUrl("file:///android_asset/resources/tudao/web_blockly_CN.html");
        } else {
            webView.loadUrl("file:///android_asset/resources/tudao/web_blockly_US.html");
        }

    }

    /**
     * Despite its name, this loads content into the editor. If "program_name" matches a stored
     * program, its icon and XML are kept and shown. If the name matches nothing, programName stays
     * set while program stays null, so a later save inserts a new record under that name without
     * showing the name dialog.
     */
    public void updateLocale() {
        Intent intent = getIntent();
        if (intent != null) {
            programName = intent.getStringExtra("program_name");
            if (programName != null) {
                program = DBUtils3_0.findBlockProgram(programName);
                if (program != null) {
                    programIcon = program.getIcon();
                    programXml = program.getProgram();
                    loadWorkspace(programXml);
                }
            }
            hintProgram = intent.getIntExtra("hint_program", -1);
            // When a mission is given, the hint overlay and its mask are shown at once. The hint
            // page is configured and loaded in its chosen language, and the mission text is set on
            // the label.
            if (hintProgram != -1) {
                hintProgramXml = ProgroamUtils.getEncodedWorkspaceXml(hintProgram);
                hintShowing = true;
                showHintButton.setVisibility(View.VISIBLE);
                mMaskLayout.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.VISIBLE);
                hintWebView.getSettings().setJavaScriptEnabled(true);
                hintWebView.setWebChromeClient(new WebChromeClient());
                hintWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Once the hint page is ready, it receives the mission workspace, and the
                        // main editor receives the mission's starter blocks through
                        // addBlockForCode.
                        hintWebView.loadUrl(buildJsCall("loadWorkspace", hintProgramXml));
                        String code = ProgroamUtils.getBlocklyXml(hintProgram);
                        webView.loadUrl(buildJsCall("addBlockForCode", code));
                    }
                });
                // The same JsInterface class is registered under another name, so the hint page's
                // onHintBack can close the overlay.
                hintWebView.addJavascriptInterface(new JsInterface(), "hintInterface");
                String language = SpUtils.getString("language", "en");
                if ("zh".equals(language)) {
                    hintWebView.loadUrl("file:///android_asset/resources/tudao/indexTips_CN.html");
                    hintText = ProgroamUtils.getMissionDescriptionZh(hintProgram);
                } else {
                    hintWebView.loadUrl("file:///android_asset/resources/tudao/indexTips_US.html");
                    hintText = ProgroamUtils.getMissionDescriptionEn(hintProgram);
                }
                hintTextView.setText(hintText);
            }
        }
    }

    @Override
    protected void initView() {
        // Name dialog for unsaved programs. Confirm accepts the trimmed text only if no stored
        // program already has that name; otherwise it shows a toast, and the builder's button
        // closes the dialog either way.
        programNameInput = (EditText) LayoutInflater.from(this).inflate(R.layout.dialog_program_name, null);
        nameDialog = new AlertDialog.Builder(this)
                .setView(programNameInput)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = programNameInput.getText().toString().trim();
                        if (DBUtils3_0.findBlockProgram(name) == null) {
                            programName = name;
                            saveProgram();
                        } else {
                            Utils.showToastResource(R.string.name_already_exists);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the input so the next time the dialog opens it starts empty.
                        programNameInput.setText(null);
                        nameDialog.dismiss();
                    }
                })
                .create();
        // The service is started as well as bound, so unbinding in onDestroy does not by itself
        // stop it.
        serviceIntent = new Intent(this, WifiReciverService.class);
        startService(serviceIntent);
        if (serviceConn == null) {
            serviceConn = new ReciverServiceConn();
            bindService(serviceIntent, serviceConn, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void initListener() {
        luaHandler.setTudaoBlocklyJavaCallback(jsCallback);
        // The thread's looper is quit in onDestroy. uiHandler has no looper argument, so it binds
        // to the calling thread, and startAmplitudeUpdates touches views through it.
        HandlerThread thread = new HandlerThread("sub");
        thread.start();
        Looper looper = thread.getLooper();
        workHandler = new Handler(looper);
        uiHandler = new Handler();
    }

    private void showBlockCode() {
        webView.loadUrl(buildJsCall("showBlockCode"));

    }

    private void startRunCode() {
        webView.loadUrl(buildJsCall("startRunCode"));

    }

    private void clearWorkspace() {
        luaHandler.stopRun();
        webView.loadUrl(buildJsCall("clearWorkspace"));
        LogUtils.log("清除工作空间");
    }

    /**
     * A stored program is reloaded from the bean's saved XML. A mission instead clears the editor
     * and adds its starter blocks again. With neither, nothing happens.
     */
    private void reloadWorkspace() {
        if (program != null) {
            loadWorkspace(program.getProgram());
        } else if (hintProgram != -1) {
            String code = ProgroamUtils.getBlocklyXml(hintProgram);
            webView.loadUrl(buildJsCall("clearWorkspace"));
            webView.loadUrl(buildJsCall("addBlockForCode", code));
        }
    }

    private void loadWorkspace(String programXml) {
        try {
            LogUtils.log("加载工作空间");
            webView.loadUrl(buildJsCall("loadWorkspace", programXml));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("加载异常：" + e.getMessage());
        }
    }

    /**
     * With an icon already known, asks the page for its workspace, which comes back through
     * onSaveCode. Otherwise an icon is picked first with request code 0, and onActivityResult
     * continues the save.
     */
    private void requestSave() {
        if (programIcon != null) {
            webView.loadUrl(buildJsCall("getWorkspaceBase64"));
        } else {
            startActivityForResult(new Intent(this, SelectProgramIconActivity.class), 0);
        }
    }

    /**
     * Builds a javascript URL. For example, ("addBlockForCode", "abc") gives
     * "javascript:addBlockForCode('abc')", and a call with no arguments gives
     * "javascript:showBlockCode()". Each argument is placed between single quotes exactly as it
     * is, so it must already be valid inside a single-quoted JavaScript string. A null element
     * becomes 'null'.
     */
    private String buildJsCall(String function, String... args) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:" + function + "(");
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append("'" + args[i] + "'");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Continues the save only when request and result codes are both 0 and data is present.
        // The icon is kept as the decimal string of the int extra; for example, 7 becomes "7", and
        // a missing extra gives "0".
        if (requestCode == 0 && resultCode == 0 && data != null) {
            programIcon = "" + data.getIntExtra("program_icon", 0);
            webView.loadUrl(buildJsCall("getWorkspaceBase64"));
        }
    }

    /**
     * Methods the page calls. They run on the WebView's JavaScript bridge thread, not on the UI
     * thread, which is why dialog and view changes are posted to the main thread.
     */
    public class JsInterface {
        @JavascriptInterface
        public void onGenerationCode(String code) {
            LogUtils.log("显示代码：" + code);
            Intent intent = new Intent(WebBlockActivity.this, CodeActivity.class);
            intent.putExtra("code", code);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onRunCode(String code) {
            LogUtils.log("获得代码：" + code);
            // The mission check compares the submitted code text only, not how the run turns out.
            // A match on mission 3 sets "practice_checkpoint_5". The toast appears only the first
            // time, and only for missions below 16.
            luaHandler.runScript(code);
            if (hintProgram != -1) {
                if (ProgroamUtils.matchesMissionScript(hintProgram, code)) {
                    String tag = "practice_checkpoint_" + (hintProgram + 2);
                    boolean unlockedNext = SpUtils.getBoolean(tag);
                    if (!unlockedNext && hintProgram < 16) {
                        SpUtils.putBoolean(tag, true);
                        Utils.showToastResource(R.string.unlock_a_model);
                    }
                }
            }
        }

        @JavascriptInterface
        public void onSaveCode(String programXml) {
            // A program with no name yet must get one from the dialog, which then calls
            // saveProgram. A named program is saved straight away.
            WebBlockActivity.this.programXml = programXml;
            LogUtils.log("获得保存XML文件：" + WebBlockActivity.this.programXml);
            if (programName == null) {
                Utils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        nameDialog.show();
                    }
                });
            } else {
                saveProgram();
            }
        }

        @JavascriptInterface
        public void onBack() {
            finish();
        }

        @JavascriptInterface
        public void onHintBack() {
            Utils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    hintLayout.setVisibility(View.INVISIBLE);
                    mMaskLayout.setVisibility(View.INVISIBLE);
                    hintShowing = false;
                }
            });
        }
    }

    /**
     * A new program is inserted with its name, icon and XML. An existing one has only its XML
     * replaced, so its name and icon stay as stored. Either way, a toast is shown and the activity
     * closes.
     */
    public void saveProgram() {
        if (program == null) {
            program = new BlockProgramBean();
            program.setName(programName);
            program.setIcon(programIcon);
            program.setProgram(programXml);
            DBUtils3_0.insertBlockProgram(program);
        } else {
            program.setProgram(programXml);
            DBUtils3_0.updateBlockProgram(program);
        }
        Utils.showToastResource(R.string.save_success);
        finish();
    }

    private void showMorePopup() {
        // Built once and reused. The item clicks go to onClick, as the toolbar buttons do.
        if (morePopup == null) {
            morePopup = new PopupWindow(this);
            morePopup.setFocusable(true);
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_more, null);
            contentView.findViewById(R.id.item_wifi).setOnClickListener(this);
            contentView.findViewById(R.id.item_code).setOnClickListener(this);
            contentView.findViewById(R.id.item_clear).setOnClickListener(this);
            contentView.findViewById(R.id.item_load).setOnClickListener(this);
            morePopup.setContentView(contentView);
            morePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setTouchable(true);
        }
        morePopup.showAsDropDown(moreButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_run:
                // Stopping also covers a sound still playing after the script ends. running is
                // cleared here at once and again by onBlocklyDone. Starting switches to the stop
                // image and asks the page for code, which returns through onRunCode.
                if (running || playing) {
                    stopEverything();
                    running = false;
                    runButton.setImageResource(R.drawable.iv_running);
                } else {
                    running = true;
                    runButton.setImageResource(R.drawable.ic_stop_run_code);
                    startRunCode();

                }
                break;
            case R.id.iv_save:
                requestSave();
                break;
            case R.id.iv_more:
                if (morePopup == null || !morePopup.isShowing()) {
                    showMorePopup();
                } else {
                    morePopup.dismiss();
                }
                break;
            case R.id.item_wifi:
                // These items exist only inside the popup, so morePopup is already built when they
                // are clicked.
                morePopup.dismiss();
                NetUtils.openWifiSettings();
                break;
            case R.id.item_code:
                morePopup.dismiss();
                showBlockCode();
                break;
            case R.id.item_clear:
                morePopup.dismiss();
                clearWorkspace();
                break;
            case R.id.item_load:
                morePopup.dismiss();
                reloadWorkspace();
                break;
            case R.id.iv_hint_cancle:
                hintLayout.setVisibility(View.INVISIBLE);
                mMaskLayout.setVisibility(View.INVISIBLE);
                hintShowing = false;
                break;
            case R.id.iv_show_hint:
                // The show-hint button is made visible only when a mission is set, so
                // hintProgramXml is loaded here. Reopening reloads the mission workspace into the
                // hint page.
                if (hintShowing) {
                    hintLayout.setVisibility(View.INVISIBLE);
                    mMaskLayout.setVisibility(View.INVISIBLE);
                } else {
                    hintLayout.setVisibility(View.VISIBLE);
                    mMaskLayout.setVisibility(View.VISIBLE);
                    hintWebView.loadUrl(buildJsCall("loadWorkspace", hintProgramXml));
                }
                hintShowing = !hintShowing;
                break;
            default:
                break;
        }
    }

    /**
     * Wakes any thread parked on the lock by a sleep block or a permission wait, then halts the
     * Lua run, resets the robot ports, stops playback and stops recording. It is used by the run
     * button and by onDestroy.
     */
    public void stopEverything() {
        if (isWaitingForPermission) {
            new Thread() {
                @Override
                public void run() {
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            }.start();
        }
        luaHandler.stopRun();
        if (binder != null) {
            binder.resetPorts();
        }
        if (playing) {
            stopPlayback();
        }
        stopRecording();
    }

    @OnClick({R.id.bv_np_confirm, R.id.tv_go_to_setting,
            R.id.iv_delete, R.id.iv_recorder_start,
            R.id.iv_recorder_stop, R.id.iv_recorder_play,
            R.id.iv_recorder_cancle, 2131230962, 2131230970})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bv_np_confirm:
                // The picker value answers the held prompt as text; for example, 8 is sent back as
                // "8".
                Utils.setVisibility(View.INVISIBLE, mNumberPickerLayout, mMaskLayout);
                int number = mNumberPicker.getValue();
                if (pendingPromptResult != null) {
                    pendingPromptResult.confirm(number + "");
                }
                break;
            case R.id.tv_go_to_setting:
                NetUtils.openWifiSettings();
                break;
            case R.id.iv_delete:
                mRlWifiConnectGuide.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_recorder_start:
                setRecorderButtons(false, false, true);
                // Recording starts on the worker thread because startRecordingWhenPermitted may
                // block until the permission answer arrives. While it runs, only the stop button
                // is enabled.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startRecordingWhenPermitted(recordFileName);
                    }
                });
                break;
            case R.id.iv_recorder_stop:
                setRecorderButtons(true, true, false);
                // Stop works for both modes: recording is stopped on the worker thread, playback
                // on this thread, and start and play are enabled again.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                    }
                });
                stopPlayback();
                break;
            case R.id.iv_recorder_play:
                setRecorderButtons(false, false, true);
                playRecording(recordFileName);
                break;
            case R.id.iv_recorder_cancle:
                mMaskLayout.setVisibility(View.GONE);
                mRecorderLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void setRecorderButtons(boolean start, boolean play, boolean stop) {
        mIvStart.setEnabled(start);
        mIvPlay.setEnabled(play);
        mIvStop.setEnabled(stop);
    }

    public void requestPermissions() {
        // Request code 1 is matched in onRequestPermissionsResult. Cancelling the explanation
        // dialog counts as a denial and wakes the waiting thread with permissionGranted set to
        // false.
        PermissionUtils.requestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                ResUtils.getString(R.string.request_permission), 1, new PermissionUtils.onDialogClickListener() {
            @Override
            public void onCancel() {
                synchronized (lock) {
                    permissionGranted = false;
                    lock.notify();
                    LogUtils.log("唤醒");
                }
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // permissionGranted becomes true only if every requested permission was granted. The
        // thread blocked in getMicValue or startRecordingWhenPermitted is then woken.
        if (requestCode == 1) {
            synchronized (lock) {
                permissionGranted = PermissionUtils.isAllGranted(grantResults);
                lock.notify();
                LogUtils.log("唤醒");
            }
        }
    }

    /**
     * Native side of the Lua blocks. Motor and gyro calls reach the robot only while Wi-Fi is
     * connected and the binder is set. Without Wi-Fi, the connection guide is shown on the main
     * thread instead. With Wi-Fi but no binder, the call does nothing.
     */
    private TudaoJsInterace jsCallback = new TudaoJsInterace() {

        @Override
        public void motorSet(String args1, long args2, String args3) {
            if (NetUtils.isWifiConnected()) {
                if (binder != null) {
                    binder.setPortValue(args1, args2, args3);
                }
            } else {
                Utils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlWifiConnectGuide.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public void motorStop() {
            if (NetUtils.isWifiConnected()) {
                if (binder != null) {
                    binder.resetPorts();
                }
            } else {
                Utils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlWifiConnectGuide.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public void playSound(String path) {
            playAsset(path);

        }

        @Override
        public void sleep(int millis) {
            // The argument is multiplied by 1000 before waiting, so a value of 2 waits 2000 ms.
            // Zero or negative values return at once. stopEverything can end the wait early
            // through notify.
            if (millis > 0) {
                synchronized (lock) {
                    try {
                        isWaitingForPermission = true;
                        lock.wait(millis * 1000);
                        isWaitingForPermission = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        android.util.Log.d("mylog", e.getMessage());
                    }
                }
            }
        }

        @Override
        public void motorActionWithTime(final String args1, final int args2, final int args3, final String args4) {
            if (NetUtils.isWifiConnected()) {
                if (binder != null) {
                    binder.setPortForDuration(args1, args2, args3, args4);
                }
            } else {
                Utils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlWifiConnectGuide.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @Override
        public void recording(String path) {
            // Ignores the path argument and plays the file made in the recorder panel.
            playRecording(recordFileName);
        }

        @Override
        public void bgmStart(String path) {
            playAsset(path);
        }

        @Override
        public void bgmEnd() {
            stopPlayback();
        }

        // Returns 0 whenever no reading can be made, either without Wi-Fi or before the binder
        // connects.
        @Override
        public int readGyro(final String path) {
            if (NetUtils.isWifiConnected()) {
                if (binder != null) {
                    return binder.getOptionValue(path);
                }
            } else {
                Utils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlWifiConnectGuide.setVisibility(View.VISIBLE);
                    }
                });
            }
            return 0;
        }

        @Override
        public void onBlocklyDone(int result) {
            super.onBlocklyDone(result);
            // stopped: a motor block that was under way when Stop came has set its port again
            if (result == 2 && binder != null) {
                binder.resetPorts();
            }
            // refreshRunButton restores the run image only if no sound is still playing.
            running = false;
            refreshRunButton();

        }

        @Override
        public int getMicValue() {
            int value = 0;
            // If any of the three permissions is missing, the calling thread asks for them and
            // blocks until an answer wakes it. A denial returns 0 without measuring.
            if (ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions();
                synchronized (lock) {
                    try {
                        LogUtils.log("等待的线程：" + Thread.currentThread().getName());
                        isWaitingForPermission = true;
                        lock.wait();
                        isWaitingForPermission = false;
                        LogUtils.log("被唤醒");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        android.util.Log.d("mylog", "waitException:" + e.getMessage());
                    }
                }
                if (permissionGranted) {
                    value = measureVolume();
                }
            } else {
                value = measureVolume();
            }
            return value;
        }
    };

    /**
     * Records to "micValue.mp4" and samples the recorder's peak amplitude about every 200 ms of
     * thread time, for up to 3000 ms of thread time. It keeps the highest 20*log10 value; for
     * example, an amplitude of 1000 gives 60. Silence gives negative infinity, which never beats
     * the starting 0. The result is truncated, so 63.9 returns 63.
     */
    public int measureVolume() {
        double max = 0;
        startRecording("micValue.mp4");
        Utils.showToastResource(R.string.start_the_volume);

        long startTime = SystemClock.currentThreadTimeMillis();
        long endTime = startTime + 3000;
        long currentTime = 0;
        // The loop ends early once recording is cleared by stopRecording. It does not run at all
        // if startRecording failed, and then 0 is returned.
        while (recording && SystemClock.currentThreadTimeMillis() < endTime) {
            long now = SystemClock.currentThreadTimeMillis();
            // currentTime starts at 0, so the first pass samples at once, and each sample
            // schedules the next 200 ms later.
            if (now > currentTime) {
                currentTime = now + 200;
                if (recorder != null) {
                    double amplitude = recorder.getMaxAmplitude();
                    double db = 20 * Math.log10(amplitude);
                    if (db > max) {
                        max = db;
                    }
                    LogUtils.log("当前:" + db);
                }
            }
        }
        stopRecording();
        Utils.showToast(ResUtils.getString(R.string.max_volume_during) + max);
        LogUtils.log("最终max:" + max);
        return (int) max;
    }

    class ReciverServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is kept until onDestroy clears it. A service disconnect leaves it
            // unchanged.
            binder = (WifiReciverService.ReciverBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    @NonNull
    private File getRecordDir() {
        // Recordings go under "botssibility/recorder" on external storage. The folder is created
        // on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "botssibility/recorder");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private void refreshRunButton() {
        // Called from the Lua callback and from player completion on other threads, so the image
        // change is posted to the main thread. It is skipped while either a run or playback is
        // still active.
        if (!running && !playing) {
            Utils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    runButton.setImageResource(R.drawable.iv_running);
                }
            });
        }
    }

    /**
     * Creates an empty file if needed. A creation failure is only logged, and the File is still
     * returned.
     */
    private File getRecordFile(String name) {
        File recordFile = new File(getRecordDir(), name);
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                android.util.Log.d("mylog", e.getMessage());
            }
        }
        return recordFile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops all activity before unbinding, so the ports are reset and any thread waiting on
        // the lock is woken. quitSafely then ends the worker looper once the tasks already queued
        // have run.
        stopEverything();
        if (serviceConn != null) {
            unbindService(serviceConn);
            if (binder != null) {
                binder = null;
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        workHandler.getLooper().quitSafely();
    }

    /**
     * Meant to run on the worker thread. It follows the same wait-for-permission pattern as
     * getMicValue, and after a denial nothing is recorded.
     */
    public void startRecordingWhenPermitted(String micValueName) {
        if (ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(Utils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
            synchronized (lock) {
                try {
                    LogUtils.log("等待的线程：" + Thread.currentThread().getName());
                    isWaitingForPermission = true;
                    lock.wait();
                    isWaitingForPermission = false;
                    LogUtils.log("被唤醒");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    android.util.Log.d("mylog", "waitException:" + e.getMessage());
                }
            }
            if (permissionGranted) {
                startRecording(micValueName);
            }
        } else {
            startRecording(micValueName);
        }
    }

    public void startRecording(String micValueName) {
        prepareRecorder();
        try {
            // The old file is deleted and an empty one is created, so the previous recording is
            // lost even if starting fails.
            File recordFile = new File(getRecordDir(), micValueName);
            if (recordFile.exists()) {
                recordFile.delete();
            }
            File file = getRecordFile(micValueName);
            String path = file.getAbsolutePath();
            LogUtils.log("path:" + path);
            // setOutputFile, prepare and start follow the source, format and encoder set in
            // prepareRecorder, the order MediaRecorder requires. recording becomes true only after
            // start succeeds.
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            LogUtils.log("录音异常:" + e.getMessage());
            e.printStackTrace();
            return;
        }
        recording = true;
        //在UI线程上更新外观
        startAmplitudeUpdates();
    }

    /**
     * Re-posts itself every 200 ms while recording, feeding decibel values to the line. The first
     * tick after recording stops resets the line and hides it.
     */
    private void startAmplitudeUpdates() {
        //在UI线程上更新外观
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recording) {
                    double amplitude = recorder.getMaxAmplitude();
                    double db = 20 * Math.log10(amplitude);
                    mAnimatedLine.addValue((float) db);
                    mAnimatedLayout.setVisibility(View.VISIBLE);
                    uiHandler.postDelayed(this, 200);
                } else {
                    mAnimatedLine.reset();
                    mAnimatedLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The check is repeated inside the lock on MediaRecorder.class, which stopRecording also
     * takes, so a recorder is not created twice or created while another is being released.
     * Source, format and encoder are set in the order MediaRecorder requires.
     */
    private void prepareRecorder() {
        if (recorder == null) {
            synchronized (MediaRecorder.class) {
                if (recorder == null) {
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                }
            }
        }
    }

    public void stopRecording() {
        // Cleared first, so measureVolume and the amplitude ticker stop even if no recorder
        // exists.
        recording = false;
        if (recorder != null) {
            synchronized (MediaRecorder.class) {
                if (recorder != null) {
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        //刚开始录音或未能开始时没有数据可停
                        e.printStackTrace();
                    }
                    // The recorder is released and set to null, so the next prepareRecorder builds
                    // a fresh one.
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                    LogUtils.log("录音停止！");
                }
            }

        }
    }

    /**
     * A missing file only shows a toast. playing is set before preparation finishes, and
     * preparedListener starts the sound. Errors are printed, and playing then keeps its previous
     * value.
     */
    public void playRecording(String micValueName) {
        try {
            File recordFile = new File(getRecordDir(), micValueName);
            String path = recordFile.getAbsolutePath();
            LogUtils.log("准备播放的：" + path);
            if (recordFile.exists()) {
                preparePlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                playing = true;
            } else {
                Utils.showToastResource(R.string.recording_not_exist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The player is created once with both listeners. Later calls stop and reset it back to idle
     * so a new data source can be set.
     */
    private void preparePlayer() {
        if (mediaPlayer == null) {
            LogUtils.log("播放初始化");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
        } else {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    private void setAssetSource(String path) {
        try {
            // openFd works only for assets stored uncompressed. If it fails, the error is printed
            // and no data source is set.
            AssetFileDescriptor assetFileDescriptor = Utils.getContext().getAssets().openFd(path);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playAsset(String path) {
        // ProgroamUtils.getResourcePath maps the block's argument to an asset path. A null or
        // empty result plays nothing.
        path = ProgroamUtils.getResourcePath(path);
        if (!TextUtils.isEmpty(path)) {
            preparePlayer();
            setAssetSource(path);
            mediaPlayer.prepareAsync();
            playing = true;
        }
    }

    /**
     * Clears playing even when no player exists, but does not refresh the run button.
     */
    private void stopPlayback() {
        LogUtils.log("停止播放");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        playing = false;
    }
}
