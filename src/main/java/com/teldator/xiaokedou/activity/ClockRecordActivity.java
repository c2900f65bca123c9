/*
 * Shows one account's monthly attendance as a set of summary counts and a calendar whose days are
 * coloured, plus a dialog listing one day's clock-in times. onCreate binds the views and calls
 * initView, which starts a fetch of the current month through getRule. The arrow buttons move the
 * MonthDateView2 month and fetch again, and tapping a date calls getRuleTime, which fills and
 * shows DialogClockRecord. Every request first shows the shared dialogProgress, and both callbacks
 * of each request dismiss it. The selected month from the calendar always gets 1 added before it
 * is sent or displayed.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldator.xiaokedou.Bean.RuleBean;
import com.teldator.xiaokedou.Bean.RuleTimeBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.DateUtils;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogClockRecord;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.MonthDateView2;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 0.  返回
 * 1.  早晚考勤统计
 * 2.  具体时间点的考勤记录
 */
public class ClockRecordActivity extends Activity {

    //早晚考勤统计
    @Bind(R.id.tv_donecard)
    TextView mtvDonecard;

    @Bind(R.id.tv_latecard)
    TextView mtvLatecard;

    @Bind(R.id.tv_total)
    TextView mtvTotal;

    @Bind(R.id.tv_earlycard)
    TextView mtvEarlycard;

    @Bind(R.id.tv_attence)
    TextView mtvAttence;

    @Bind(R.id.tv_cutcard)
    TextView mtvCutcard;

    @Bind(R.id.tv_excep)
    TextView mtvExcep;

    //日历的数据
    private MonthDateView2 monthDateView;
    private TextView mtv_time;
    private ImageView miv_calleft;
    private ImageView miv_calright;
    /**
     * Filled with 1 through 31 in initView and passed to setGrayDay as the base set every month,
     * whatever the month's length.
     */
    private List<Integer> whiteDays; // 正常考勤的日期
    /**
     * Holds only 0, which matches no calendar day numbered from 1. It is passed in place of an
     * empty colour list.
     */
    private List<Integer> zeroDays; //0次异常的天
    /**
     * Shared by both requests: shown before each fetch and dismissed in both onError and
     * onResponse, so a failed request does not leave it spinning.
     */
    DialogProgress dialogProgress; //加载动画
    /**
     * Created once and reused for every tapped date. It is cleared before each day lookup so times
     * from the previous date do not carry over.
     */
    DialogClockRecord dialogClockRecord; //打卡记录弹出框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind finds the annotated
        // TextViews in the inflated layout. initView likewise needs the layout in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_record);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
    }
    private void initView() {
        dialogProgress = new DialogProgress(ClockRecordActivity.this, "正在加载中");
        // Shown here before the first getRule call at the end of this method, whose callback
        // dismisses it.
        dialogProgress.show();
        //正常考勤天日期
        whiteDays = new ArrayList<>();
        // Bounds 1 through 31 inclusive: i stops before 32.
        for(int i=1;i<32;i++){
            whiteDays.add(i);
        }
        //0次异常考勤的天
        zeroDays  = new ArrayList<>();
        zeroDays.add(0);
        dialogClockRecord = new DialogClockRecord(ClockRecordActivity.this);

        // The back icon and the area around it both just finish the activity.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        miv_calleft = (ImageView) findViewById(R.id.iv_calleft);
        miv_calright = (ImageView) findViewById(R.id.iv_calright);

        miv_calleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar moves its month before the year and month are read, so the fetch is
                // for the newly shown month.
                monthDateView.onLeftClick();
                dialogProgress.show();
                getRule(monthDateView.getmSelYear() + "", (monthDateView.getmSelMonth() + 1) + "");
            }
        });

        miv_calright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monthDateView.onRightClick();
                dialogProgress.show();
                getRule(monthDateView.getmSelYear() + "", (monthDateView.getmSelMonth() + 1) + "");
            }
        });

        mtv_time = (TextView) findViewById(R.id.tv_time);
        // The arrow listeners above read monthDateView only when clicked, which happens after this
        // assignment.
        monthDateView = (MonthDateView2)findViewById(R.id.mondate);
        monthDateView.setTextView(mtv_time , null);
        monthDateView.setDateClick(new MonthDateView2.DateClick() {
            @Override
            public void onClickOnDate() {
                dialogClockRecord.clear();
                dialogProgress.show();
                // Builds year-month-day with no zero padding: a selected month of 2 and day 5 give
                // "-3-5". getRuleTime reads the same selection from monthDateView to build its
                // query.
                getRuleTime(monthDateView.getmSelYear()+"-"+(monthDateView.getmSelMonth()+1)+"-"+monthDateView.getmSelDay());
            }
        });
        // First fetch, for the month the calendar opens on.
        getRule(monthDateView.getmSelYear()+"",(monthDateView.getmSelMonth()+1)+"");

    }

    /**
     * 获取月统计
     */
    public void getRule(String year,String month) {
        // Query values come from persisted storage under the key "user" plus Common.userPos: the
        // device code, the team id and the school id.
        String url = Common.ip_getrule+"?year="+year+"&month="+month+"&cardcode="+ SpUtils.getPersistenceString(ClockRecordActivity.this, "user" + Common.userPos, "c_DevCode")+
                "&teamid="+SpUtils.getPersistenceString(ClockRecordActivity.this,"user"+Common.userPos,"c_MemTeamGuid")+
                "&schoolid="+SpUtils.getPersistenceString(ClockRecordActivity.this,"user"+Common.userPos,"schoolguid");
        Log.d("ClockRecordActivity",url);
        // The request runs asynchronously. The callbacks below touch views and dialogs directly,
        // and OkHttpUtils delivers them on the main thread.
        OkHttpUtils

                .get()

                .url(url)

                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure it only logs. The summary and the calendar keep whatever the
                        // previous month showed.
                        Log.d("ClockRecordActivity",e.toString());
                        dialogProgress.dismiss();
                    }
                    @Override

                    public void onResponse(String response) {
                        Log.d("ClockRecordActivity",response);
                        dialogProgress.dismiss();
                        // errcode 0 means success. Any other code leaves the summary and the
                        // calendar unchanged, with no message, unlike getRuleTime.
                        RuleBean ruleBean=new Gson().fromJson(response,RuleBean.class);
                        if(ruleBean.getErrcode()==0){
                            // notpunch is shown as a bare number, while the other counts carry a
                            // unit: times (次) or days (天).
                            mtvDonecard.setText(ruleBean.getNotpunch()+"");
                            mtvLatecard.setText(ruleBean.getLate()+"次");
                            mtvTotal.setText(ruleBean.getYpunch()+"天");
                            mtvEarlycard.setText(ruleBean.getLeavearly()+"次");
                            mtvAttence.setText(ruleBean.getStatistics()+"天");
                            mtvCutcard.setText(ruleBean.getAbsenteeism()+"次");
                            mtvExcep.setText(ruleBean.getAbnormal()+"天");

                            //设置日历每天的图标和颜色
                            monthDateView.setGrayDay(whiteDays);
                            // An empty colour list is replaced with zeroDays, so each colour
                            // setter always receives a non-empty list.
                            if(ruleBean.getColor().getGreen().size()!=0){
                                monthDateView.setGreenDay(ruleBean.getColor().getGreen());
                            }else {
                                monthDateView.setGreenDay(zeroDays);
                            }
                            if(ruleBean.getColor().getOrange().size()!=0) {
                                monthDateView.setOrangeDay(ruleBean.getColor().getOrange());
                            }else {
                                monthDateView.setOrangeDay(zeroDays);
                            }
                            if(ruleBean.getColor().getRed().size()!=0) {
                                monthDateView.setRedDay(ruleBean.getColor().getRed());
                            }else {
                                monthDateView.setRedDay(zeroDays);
                            }

                            // Forces a redraw so the new day sets take effect.
                            monthDateView.invalidate();
                        }
                    }

                });

    }

    /**
     * 获取天考勤记录
     */
    public void getRuleTime(String time) {
        // Year, one-based month and day come from the calendar's current selection, together with
        // the stored device code and school id.
        String url = Common.ip_getdayclock+"?devcode="+SpUtils.getPersistenceString(ClockRecordActivity.this, "user" + Common.userPos, "c_DevCode")+"&year="+monthDateView.getmSelYear()+"&month="+(monthDateView.getmSelMonth()+1)+"&day="+monthDateView.getmSelDay()+
                "&schoolid="+SpUtils.getPersistenceString(ClockRecordActivity.this,"user"+Common.userPos,"schoolguid");
        Log.d("ClockRecordActivity",url);
        OkHttpUtils

                .get()

                .url(url)

                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d("ClockRecordActivity",e.toString());
                        dialogProgress.dismiss();
                    }
                    @Override

                    public void onResponse(String response) {
                        Log.d("ClockRecordActivity",response);
                        dialogProgress.dismiss();
                        RuleTimeBean ruleTimeBean = new Gson().fromJson(response,RuleTimeBean.class);
                        if (ruleTimeBean.getErrcode()==0){
                            // lv picks the slot in the dialog: 1 and 2 are the two morning
                            // records, 3 and 4 the two afternoon records, and any other value is
                            // the evening.
                            for (int i = 0;i<ruleTimeBean.getDayrules().size();i++){
                                switch (ruleTimeBean.getDayrules().get(i).getLv()){
                                    case 1: //上午
                                        // For lv 1 to 4, an empty time is skipped, so that slot
                                        // and its background stay as clear() left them.
                                        if (!ruleTimeBean.getDayrules().get(i).getTeavetime().equals("")){
                                            dialogClockRecord.setTv_morningrecord1(ruleTimeBean.getDayrules().get(i).getTeavetime());
                                            // The half-day background turns white as soon as
                                            // either of its two records has a time.
                                            dialogClockRecord.setMorningBg(R.color.bgwhite);
                                        }
                                        break;
                                    case 2:
                                        if (!ruleTimeBean.getDayrules().get(i).getTeavetime().equals("")){
                                            dialogClockRecord.setTv_morningrecord2(ruleTimeBean.getDayrules().get(i).getTeavetime());
                                            dialogClockRecord.setMorningBg(R.color.bgwhite);
                                        }
                                        break;
                                    case 3: //下午
                                        if (!ruleTimeBean.getDayrules().get(i).getTeavetime().equals("")){
                                            dialogClockRecord.setTv_aftergrecord1(ruleTimeBean.getDayrules().get(i).getTeavetime());
                                            dialogClockRecord.setAfterBg(R.color.bgwhite);
                                        }
                                        break;
                                    case 4:
                                        if (!ruleTimeBean.getDayrules().get(i).getTeavetime().equals("")){
                                            dialogClockRecord.setTv_aftergrecord2(ruleTimeBean.getDayrules().get(i).getTeavetime());
                                            dialogClockRecord.setAfterBg(R.color.bgwhite);
                                        }
                                        break;
                                    default: //晚上
                                        // The evening slot is always filled, even with an empty
                                        // time. The value goes to the dialog in a map under the
                                        // key "record" and the background is set every time.
                                        Map<String ,Object> map = new HashMap<>();
                                        map.put("record",ruleTimeBean.getDayrules().get(i).getTeavetime());
                                        dialogClockRecord.setEveningBg(R.color.bgwhite);
                                        dialogClockRecord.setTv_eveninggrecord(map);
                                        break;
                                }
                            }
                            // Header shows the date plus a weekday that DateUtils computes from
                            // the same one-based month.
                            dialogClockRecord.setTvTime(monthDateView.getmSelYear()+"-"+(monthDateView.getmSelMonth()+1)+"-"+monthDateView.getmSelDay()+
                                    " "+DateUtils.getWeekDay(monthDateView.getmSelYear(),monthDateView.getmSelMonth()+1,monthDateView.getmSelDay()));
                            // The dialog appears only when errcode is 0.
                            dialogClockRecord.show();
                        }else {
                            // A nonzero errcode shows the server's errmsg as a toast and no
                            // dialog.
                            StaticUtils.showToast(ClockRecordActivity.this,ruleTimeBean.getErrmsg());
                        }
                    }

                });



    }

    /**
     * The binder routes clicks on all seven statistic views here. Each case breaks without action,
     * so tapping a statistic leaves the screen unchanged.
     */
    @OnClick({R.id.tv_donecard, R.id.tv_latecard, R.id.tv_earlycard, R.id.tv_total, R.id.tv_cutcard, R.id.tv_attence, R.id.tv_excep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_donecard:
                break;
            case R.id.tv_latecard:
                break;
            case R.id.tv_earlycard:
                break;
            case R.id.tv_total:
                break;
            case R.id.tv_cutcard:
                break;
            case R.id.tv_attence:
                break;
            case R.id.tv_excep:
                break;
        }
    }
}
