/*
 * Search screen where the user picks a category (课程, 教头 or 商品) from a drop-down and submits a
 * keyword from the keyboard. The label text in tvchooes decides under which CacheHelper key the
 * trimmed keyword is cached and which list screen opens, with KEYSEARCH passed along. Taps on the
 * category selector and its three items share one counter that toggles the drop-down. The search
 * button only logs and closes the screen.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

public class SearchActivity extends BaseActivity{

     @BindView(R.id.keyword_tv)
     AutoCompleteTextView keywordTv;
     @BindView(R.id.history_lv)
     ListView historyLv;
     @BindView(R.id.clear_btn)
     Button clearBtn;
     @BindView(R.id.shop_history_lv)
     ListView shopHistoryLv;
     @BindView(R.id.shop_clear_btn)
     Button shopClearBtn;
     @BindView(R.id.shop)
     RelativeLayout shop;
     @BindView(R.id.search_btn)
     Button searchBtn;

     @BindView(R.id.search_layoutchoose)
     LinearLayout searchLayoutchoose;
     @BindView(R.id.search_choose_course)
     LinearLayout searchChooseCourse;
     @BindView(R.id.sreach_choose_shop)
     LinearLayout sreachChooseShop;
     @BindView(R.id.sreach_choose_goods)
     LinearLayout sreachChooseGoods;
     @BindView(R.id.sreach_choose)
     RelativeLayout sreachChoose;
     @BindView(R.id.tvchooes)
     TextView tvchooes;


     private SharedPreferences sharedPreferences = null;
     /**
      * Passed to the teacher and course list screens when search() opens them.
      */
     public  static  String KEYSEARCH="SEARCH";

     public static  String history_product="history_product";
     public static  String history_course="history_course";
     public static  String history_teacher="history_teacher";
     @Override
     protected void onCreate(@Nullable Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          super.setContentView(R.layout.search_act_layout, false);
          initView();
          initData();
          initOper();
     }

     @Override
     protected void initView() {

     }


     @Override
     protected void initData() {

     }

     @Override
     protected void initOper() {
          // Searching starts from the keyboard only; the search button is wired to
          // gotoSearchDetailPage instead.
          keywordTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
               @Override
               public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Handles the IME send action and the hardware Enter key. For Enter, only
                    // ACTION_UP calls search(), so a press (down then up) searches once, yet both
                    // events return true and are consumed.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                         if (event == null) {
                              // 软键盘动作不带按键事件
                              search();
                         } else {
                              switch (event.getAction()) {
                                   case KeyEvent.ACTION_UP:
                                        // 响应回车键的点击事件
                                        search();
                                        break;
                                   default:
                                        break;
                              }
                         }
                         handled = true;
                    }
                    return handled;
               }
          });
     }

     /**
      * 搜索键盘触发设置
      */
     private void search(){
          // The category comes from the label text rather than a stored choice, so the strings set
          // in onViewClicked must match the ones compared below.
          String type = tvchooes.getText().toString().trim();
          String keyword = keywordTv.getText().toString().trim();
          if (TextUtils.isEmpty(keyword)) {
               SchoolCoachHelper.toast("您还没有输入哟！");
               return;
          }else {
               // Example: label 商品 with keyword " pen " caches "pen" under SEARCHPRODUCT and opens
               // no screen. Label 教头 caches under SEARCHTEACHER and opens the teacher list. Any
               // other label, including 课程, caches under SEARCHCOURSE and opens the course list.
               if("商品".equals(type)){
                    CacheHelper.put(CacheHelper.SEARCHPRODUCT,keyword);
               }else if("教头".equals(type)){
                    CacheHelper.put(CacheHelper.SEARCHTEACHER,keyword);
                    SchoolCoachHelper.intentToFamousTeacherList(this,KEYSEARCH);

               }else{
                    CacheHelper.put(CacheHelper.SEARCHCOURSE,keyword);
                    SchoolCoachHelper.intentToCourseList(this,KEYSEARCH);
                    LogWrapper.e("aaa","注意是不是走了两遍");
               }
          }
          if("商品".equals(keyword)){

          }else if("教头".equals(keyword)){

          }else {

          }
     }

     /**
      * Logs the tap and closes the screen; no search is run here.
      */
     @OnClick(R.id.search_btn)
     public void gotoSearchDetailPage(View view) {
          LogWrapper.e(getTAG(),"搜索按键点击有效！");
          finish();
     }


     @Override
     public void onBackPressed() {
          super.onBackPressed();
          finish();
     }

     /**
      * Counts taps on all four views handled by onViewClicked; its parity decides whether a
      * selector tap opens or closes the drop-down.
      */
     private int temp=0;


     @OnClick({R.id.search_layoutchoose, R.id.search_choose_course, R.id.sreach_choose_shop, R.id.sreach_choose_goods})
     public void onViewClicked(View view) {
          temp++;
          LogWrapper.e("temp",temp+"");
          switch (view.getId()) {
               case R.id.search_layoutchoose:
                    // Parity stays in step because item taps only happen while the drop-down is
                    // shown, and each one both hides it and bumps temp. Trace: selector tap
                    // (temp=1) shows, item tap (temp=2) hides, selector tap (temp=3) shows again.
                    // Two selector taps in a row give 1 (show) then 2 (hide).
                    if(temp %2==1){
                         sreachChoose.setVisibility(View.VISIBLE);
                    }else {
                         sreachChoose.setVisibility(View.GONE);
                    }
                    break;
               case R.id.search_choose_course:
                    // Each item writes the label that search() later compares, then hides the
                    // drop-down.
                    tvchooes.setText("课程");
                    sreachChoose.setVisibility(View.GONE);
                    break;
               case R.id.sreach_choose_shop:
                    tvchooes.setText("教头");
                    sreachChoose.setVisibility(View.GONE);
                    break;
               case R.id.sreach_choose_goods:
                    tvchooes.setText("商品");
                    sreachChoose.setVisibility(View.GONE);
                    break;
          }
     }


     @OnClick({R.id.clear_btn, R.id.shop_clear_btn})
     public void onClicked(View view) {
     }

}
