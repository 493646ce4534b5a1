/*
 * Lets a signed-in user punch in with one tap. Tapping the sign image disables it and sends a
 * USERSIGN request, carrying the cached user id, through a fresh DataManager; the reply comes back
 * to requestDone. A USERSIGN reply with status 1 stores the current time as a sign stub, shows the
 * punch dialog and a toast, keeps the image disabled and closes the screen two seconds later. Any
 * other reply re-enables the image so the user can try again.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PunchActivity extends BaseActivity implements DataManager.ResponseListener{
     @BindView(R.id.iv_sign)
     ImageView ivSign;

     /**
      * Recreated on each request(), so a new tap replaces the previous instance with a new one.
      */
     private DataManager mDataManager;
     private DataRepeater dataRepeater;

     @Override
     protected void onCreate(@Nullable Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          super.setContentView(R.layout.activity_punch,true);
          initView();
          initData();
     }

     @Override
     protected void initView() {
          setTitleText("打卡");
          setLeftBack();
     }

     @Override
     protected void initData() {

     }

     @Override
     protected void initOper() {

     }

     /**
      * Disables the image before sending so a second tap cannot start a duplicate sign request
      * while the first is pending; requestDone re-enables it for anything but a successful
      * USERSIGN reply.
      */
     @OnClick(R.id.iv_sign)
     public void sign(View v){
          ivSign.setClickable(false);
          request();
     }

     private void request(){
          mDataManager=new DataManager(this,this,getTAG());
          // The same Config.USERSIGN value serves as key, tag and URL, and requestDone matches on
          // the tag to recognise this reply.
          dataRepeater =new DataRepeater(Config.USERSIGN);
          dataRepeater.setRequestTag(Config.USERSIGN);
          dataRepeater.setRequestUrl(Config.USERSIGN);

          Map<String,String> params=new HashMap<>();
          // The only request parameter is the cached user's id under the key userId.
          params.put("userId", CacheHelper.getUserInfo().getUserId());
          dataRepeater.setRequestParameter(params);
          mDataManager.sendRequest(dataRepeater);
     }

     @Override
     public void requestDone(DataRepeater rpt, String msg) {
          // The time stub, the dialog, toast and close only follow a USERSIGN reply whose status is
          // 1; any other reply makes the button tappable again.
          if(!Config.USERSIGN.equals(rpt.getRequestTag())||rpt.getStatusInfo().getStatus()!=1){
               ivSign.setClickable(true);
               return;
          }
          //记录一份签到时间的存根
          CacheHelper.putSignTime(DateUtil.formatCurrentTime());
          DialogUtils.showDialogPunch(PunchActivity.this, new DialogUtils.OnDialogClickListener() {
               @Override
               public void onCancleClick() {
               }

               @Override
               public void onConfirmClick() {
               }
          });
          SchoolCoachHelper.toast("打卡成功！");
          // Stays disabled after success so the user cannot sign again during the two seconds
          // before the screen closes.
          ivSign.setClickable(false);
          // RxJava's timer emits on its computation scheduler by default, so observeOn moves the
          // finish() call back to the Android main thread.
          Observable.timer(2000, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<Long>() {
                       @Override  public void accept(@NonNull Long aLong) throws Exception {
                            finish();
                       }
                  });
     }
}
