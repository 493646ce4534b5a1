/*
 * Shows a launch video with a five-second countdown, then opens FragmentTabActivity. onCreate asks
 * for storage permissions and starts the timer. When storage is permitted and a file named after
 * the last ten characters of the "url" extra exists, it plays that file; otherwise it asks the
 * server for the launch video. requestDone streams the returned address into the VideoView while
 * download saves it under the same naming rule, so a later launch can find it on storage. The
 * timer and the skip button leave the screen the same way.
 */
package com.elrerex.android.schoolcoach.splash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSplashActivity extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.video_view_splash)
    VideoView videoViewSplash;
    @BindView(R.id.countdown_view)
    TextView countdownView;
    @BindView(R.id.splash_in_app)
    TextView splashInApp;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private CountDownTimer timer;
    private String url;
    private boolean mStoragePermitted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        ButterKnife.bind(this);
        // The annotated permission callbacks below set mStoragePermitted, which the check further
        // down reads.
        requestStoragePermissions();
        mDataManager = new DataManager(this, this, getTAG());
        initView();
        url = getIntent().getStringExtra("url");
        if (mStoragePermitted) {
            try {
                // The file name is the URL's last ten characters: for ".../v/launch01.mp4" it is
                // "unch01.mp4". A null extra, or one shorter than ten characters, throws, and the
                // catch falls back to the server request.
                boolean b = fileIsExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + url.substring(url.length() - 10));
                if (b) {
                    playVideo();
                } else {
                    initData();
                }
            } catch (Exception e) {
                initData();
            }
        } else {
            initData();
        }
    }

    @Override
    protected void initData() {
        // The same constant serves as key, tag and address; requestDone matches on the tag to
        // recognize this reply.
        mDataRepeater = new DataRepeater(Config.LANCHVIDEO);
        mDataRepeater.setRequestTag(Config.LANCHVIDEO);
        mDataRepeater.setRequestUrl(Config.LANCHVIDEO);
        Map<String, String> params = new HashMap<>();
        params.put("videoType", "2");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {

    }

    @Override
    protected void initView() {
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4,600 ms left shows 4.
                countdownView.setText(millisUntilFinished / 1000 + "秒后结束");
            }

            @Override
            public void onFinish() {
                // Same exit as the skip button; finish() takes the splash off the back stack.
                startActivity(new Intent(NewSplashActivity.this, FragmentTabActivity.class));
                finish();
            }
        };
        timer.start();
    }


    @OnClick(R.id.splash_in_app)
    public void onViewClicked() {
        startActivity(new Intent(NewSplashActivity.this, FragmentTabActivity.class));
        finish();
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        int status = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if (Config.LANCHVIDEO.equals(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(rpt.getResponseValue());
                // optString yields "" when the key is missing. JSON errors and runtime exceptions,
                // such as a URL shorter than ten characters, are logged and skip the remaining
                // steps.
                url = jsonObject.optString("videoUrl");
                // Download and streaming run at the same time; the saved copy only serves a later
                // launch.
                download(url);
                playNet();
            } catch (JSONException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void play(String url) {
        if (!StringUtil.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            videoViewSplash.setVideoURI(uri);
            videoViewSplash.start();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (timer != null) {
            // start() runs the countdown again from the full five seconds, not from where onStop
            // cancelled it.
            timer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            // Cancelling here keeps onFinish from opening the tab screen while this activity is in
            // the background.
            timer.cancel();
        }
    }

    private void playNet() {
        videoViewSplash.setVideoURI(Uri.parse(url));
        videoViewSplash.start();
    }

    private void playVideo() {
        videoViewSplash.setVideoURI(Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + url.substring(url.length() - 10)));
        videoViewSplash.start();
    }

    private void download(final String url) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), url.substring(url.length() - 10)) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("NewSplashActivity", "下载中");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("NewSplashActivity", "下载失败" + e);
                        // Removes any partly written file, so onCreate does not find it and play
                        // an incomplete video.
                        deleteAppFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + url.substring(url.length() - 10));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.e("NewSplashActivity", "下载成功");
                    }
                });
    }

    private void requestStoragePermissions() {
        // Request code 1102 ties this request to the two annotated callbacks below;
        // onRequestPermissionsResult must forward the results for them to fire.
        PermissionGen.with(this).addRequestCode(1102).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 1102)
    public void doSomething() {
        mStoragePermitted = true;
    }

    @PermissionFail(requestCode = 1102)
    public void doFailSomething() {
        Toast.makeText(this, "请在应用管理中打开SD卡访问权限！", Toast.LENGTH_SHORT).show();
        mStoragePermitted = false;
    }

    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            // An exception from File is reported as absent.
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void deleteAppFile(String s) {
        File file = new File(s);
        if (file.exists()) {
            file.delete();
        }
    }

}
