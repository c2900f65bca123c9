/*
 * Sets up a screen for choosing a grade term and a timetable period. One GradeView tag with fixed
 * number and detail text is added to a word-wrapping group, and tapping a tag shows a toast of its
 * detail text followed by its position. Tapping the period text opens a DialogPeriod.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.DialogPeriod;
import com.teldator.xiaokedou.View.GradeView;
import com.teldator.xiaokedou.View.WordWrapGroupView;

public class SubjectTableTimeActivity extends Activity  {

    private TextView mtvperiod;
    private WordWrapGroupView wordWrapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_table_time);

        //年级选择
        wordWrapView = (WordWrapGroupView) findViewById(R.id.view_wordwrap);
        GradeView gradeView1=new GradeView(this);
        gradeView1.setNumText("一");
        gradeView1.setDetText("一年级 上学期");
        wordWrapView.addView(gradeView1);
        wordWrapView.setOnTagClickListener(new WordWrapGroupView.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view,  int position, WordWrapGroupView parent) {
                // The cast to GradeView holds because the only child added to this group above is
                // a GradeView. The position is appended directly, e.g. the first tag shows its
                // detail text followed by 0 if positions start at zero.
                Toast.makeText(SubjectTableTimeActivity.this,((GradeView)view).getDetText()+position,Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        //课表日期段选择
        mtvperiod=(TextView)findViewById(R.id.tv_subjectperiod);
        mtvperiod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on every tap.
                DialogPeriod dialogPeriod=new DialogPeriod(SubjectTableTimeActivity.this);
                dialogPeriod.show();
            }
        });

    }
}
