/*
 * Shows one school notice's details from intent extras. onCreate sets the layout, registers the
 * activity with AppManager, binds the views with ButterKnife and then calls initView. initView
 * fills the text views from the "time", "title", "mes" and "creator" extras. It loads the "img"
 * extra as an image URL through ImageLoader and makes both back controls close the screen.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 各校园通知详情
 */
public class SchNoticeMesActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView mivBack;
    @Bind(R.id.ly_back)
    AutoRelativeLayout mlyBack;
    @Bind(R.id.tv_title)
    TextView mtvTitle;
    @Bind(R.id.tv_author)
    TextView mtvAuthor;
    @Bind(R.id.tv_time)
    TextView mtvTime;
    @Bind(R.id.tv_mes)
    TextView mtvMes;
    @Bind(R.id.iv_img)
    ImageView mivImg;
    @Bind(R.id.scrollView)
    ScrollView mscrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_notice_mes);
        AppManager.getAppManager().addActivity(this);
        // Binding must come after setContentView, since the binder finds views in the inflated
        // layout. initView must follow binding, since it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // getStringExtra returns null when an extra is absent. Through string concatenation, a
        // missing time is shown as "[null]".
        String time=getIntent().getStringExtra("time");
        String title=getIntent().getStringExtra("title");
        String mes=getIntent().getStringExtra("mes");
        String img=getIntent().getStringExtra("img");
        String creator=getIntent().getStringExtra("creator");

        mtvTime.setText("["+time+"]");
        mtvTitle.setText(title);
       mtvMes.setText(mes);
        mtvAuthor.setText(creator);
        // Caches the image in memory and on disk, so reopening the same notice can reuse it.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(img, mivImg,
                options);

        mivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mlyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
