/*
 * Shows one day's check-in record in a dialog: a date line, two morning and two afternoon text
 * slots, and an evening list filled through an EveningRecAdapter over mList. Callers fill the
 * dialog through the setters. The three *Bg methods give one section a new background and tint its
 * labels bgprogress. clear() puts every slot back to "无记录", white labels and the bgclockdialog
 * background, and empties the evening list, so a reused instance should be cleared before it is
 * filled again. show() refreshes the evening adapter just before displaying.
 */
package com.teldator.xiaokedou.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.adapter.EveningRecAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * 打卡记录Dialog
 */
public class DialogClockRecord extends Dialog{

    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;

    private AutoRelativeLayout ly_morning;//上午打卡记录背景
    private AutoRelativeLayout ly_afternoon;//下午打卡记录背景
    private AutoRelativeLayout ly_evening;//晚上打卡记录背景
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv_time;
    private TextView btn_check;
    private TextView tv_morningrecord1;
    private TextView tv_morningrecord2;
    private TextView tv_aftergrecord1;
    private TextView tv_aftergrecord2;
    private TextView tv_eveninggrecord1;

    private  ListView lv_eveningrec;
    private EveningRecAdapter eveningRecAdapter;
    /**
     * Evening records, one Map per row. The constructor hands this list to the adapter,
     * setTv_eveninggrecord appends to it and clear() empties it.
     */
    ArrayList<Map<String, Object>> mList;

    /**
     * Inflates dialog_clockrecord and looks up every view once into the fields, so the setters
     * below work only on a constructed dialog. The confirm button is also wired here to close the
     * dialog.
     */
    public DialogClockRecord(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_clockrecord, null);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_morningrecord1 = (TextView)view.findViewById(R.id.tv_morningrecord1);
        tv_morningrecord2 = (TextView)view.findViewById(R.id.tv_morningrecord2);
        tv_aftergrecord1 = (TextView)view.findViewById(R.id.tv_aftergrecord1);
        tv_aftergrecord2 = (TextView)view.findViewById(R.id.tv_aftergrecord2);
        lv_eveningrec = (ListView)view.findViewById(R.id.lv_evening);
        ly_morning = (AutoRelativeLayout)view.findViewById(R.id.ly_morning);
        ly_afternoon = (AutoRelativeLayout)view.findViewById(R.id.ly_afternoon);
        ly_evening = (AutoRelativeLayout)view.findViewById(R.id.ly_evening);
        tv2 = (TextView)view.findViewById(R.id.tv2);
        tv3 = (TextView)view.findViewById(R.id.tv3);
        tv4 = (TextView)view.findViewById(R.id.tv4);
        tv_time = (TextView)view.findViewById(R.id.tv_time);
        btn_check = (TextView)view.findViewById(R.id.btn_check);
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogClockRecord.super.dismiss();
            }
        });

        mList = new ArrayList<Map<String, Object>>();

        eveningRecAdapter = new EveningRecAdapter(mList,mContext);
        lv_eveningrec.setAdapter(eveningRecAdapter);

        // The background layout is 41% of the display width, truncated, with wrapped height. A
        // 1920-pixel-wide screen gives (int)787.2 = 787.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.41), FrameLayout.LayoutParams.WRAP_CONTENT));

        setContentView(view);
    }

    /**
     * 设置日期
     */
    public void setTvTime(String time){
        tv_time.setText(time);
    }

    /**
     * 设置上午背景
     */
    public void setMorningBg(int resid){
        // Only the morning section changes. Its label and both record texts are tinted bgprogress
        // along with the background, and only clear() turns them back to white.
        ly_morning.setBackgroundResource(resid);
        tv2.setTextColor(mContext.getResources().getColor(R.color.bgprogress));
        tv_morningrecord1.setTextColor(mContext.getResources().getColor(R.color.bgprogress));
        tv_morningrecord2.setTextColor(mContext.getResources().getColor(R.color.bgprogress));
    }

    /**
     * 设置下午背景
     */
    public void setAfterBg(int resid){
        ly_afternoon.setBackgroundResource(resid);
        tv3.setTextColor(mContext.getResources().getColor(R.color.bgprogress));
        tv_aftergrecord1.setTextColor(mContext.getResources().getColor(R.color.bgprogress));
        tv_aftergrecord2.setTextColor(mContext.getResources().getColor(R.color.bgprogress));
    }

    /**
     * 设置晚上背景
     */
    public void setEveningBg(int resid){
        // Only the label tv4 is tinted, because evening records are rows of the list rather than
        // fixed text views.
        tv4.setTextColor(mContext.getResources().getColor(R.color.bgprogress));
        ly_evening.setBackgroundResource(resid);
    }

    /**
     * 添加晚上打卡记录
     */
    public void setTv_eveninggrecord(Map<String,Object> map){
        // The adapter is not notified here. The row shows once show() calls notifyDataSetChanged,
        // so add every evening entry before showing.
        mList.add(map);
    }

    /**
     * 设置上午打卡记录
     */
    public void setTv_morningrecord1(String recordText){
        tv_morningrecord1.setText(recordText);
    }

    /**
     * 设置上午打卡记录
     */
    public void setTv_morningrecord2(String recordText){
        tv_morningrecord2.setText(recordText);
    }

    /**
     * 设置下午打卡记录
     */
    public void setTv_aftergrecord1(String recordText){
        tv_aftergrecord1.setText(recordText);
    }

    /**
     * 设置下午打卡记录
     */
    public void setTv_aftergrecord2(String recordText){
        tv_aftergrecord2.setText(recordText);
    }

    /**
     * 清空数据
     */
    public void clear(){
        // Restores all four record slots to the placeholder text, whatever the setters wrote
        // earlier.
        tv_morningrecord1.setText("无记录");
        tv_morningrecord2.setText("无记录");
        tv_aftergrecord1.setText("无记录");
        tv_aftergrecord2.setText("无记录");

        tv_morningrecord1.setTextColor(mContext.getResources().getColor(R.color.bgwhite));
        tv_morningrecord2.setTextColor(mContext.getResources().getColor(R.color.bgwhite));
        tv_aftergrecord1.setTextColor(mContext.getResources().getColor(R.color.bgwhite));
        tv_aftergrecord2.setTextColor(mContext.getResources().getColor(R.color.bgwhite));

        tv2.setTextColor(mContext.getResources().getColor(R.color.bgwhite));
        tv3.setTextColor(mContext.getResources().getColor(R.color.bgwhite));
        tv4.setTextColor(mContext.getResources().getColor(R.color.bgwhite));

        // All three sections go back to the same bgclockdialog background, undoing any *Bg call.
        ly_morning.setBackgroundResource(R.color.bgclockdialog);
        ly_afternoon.setBackgroundResource(R.color.bgclockdialog);
        ly_evening.setBackgroundResource(R.color.bgclockdialog);

        // The emptied list is picked up on the next show(), when the adapter is notified.
        mList.clear();
    }

    @Override
    public void show() {
        // Runs before super.show() so that rows added since the last show are drawn.
        eveningRecAdapter.notifyDataSetChanged();
        super.show();
    }
}
