/*
 * Shows a list of two fixed multiple-choice questions through SchWorkDetailAdapter, with no title
 * bar. onCreate inflates the layout, builds the list in initView from getData, and then reads the
 * "detail" extra only to log its size.
 */
package com.teldator.xiaokedou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;

import com.teldator.xiaokedou.Bean.SchoolWorkBean;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.adapter.Category;
import com.teldator.xiaokedou.adapter.SchWorkDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TestActivity extends Activity{
    private ListView mlvmes;
    private SchWorkDetailAdapter mcategoryadapter; //适配器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test);
        initView();
        // The extra is a serialized list of DetailsBean; nothing but its size is used.
        ArrayList<SchoolWorkBean.ItemBean.DetailsBean> detailsBeans= (ArrayList<SchoolWorkBean.ItemBean.DetailsBean>) getIntent().getSerializableExtra("detail");
        Log.d("detail",""+detailsBeans.size());
    }

    private void initView() {
        mlvmes=(ListView) findViewById(R.id.lv_mes);
        mcategoryadapter = new SchWorkDetailAdapter(this, getData());
        mlvmes.setAdapter(mcategoryadapter);
    }

    /**
     * Each Category carries a question title and one map whose keys one to four hold the option
     * texts labeled A to D.
     */
    private ArrayList<Category> getData() {
        ArrayList<Category> arrayList = new ArrayList<Category>();
        Category categoryOne = new Category("1.春秋战国时期战国七雄不包括一下哪一个");
        HashMap<String, Object> one=new HashMap<String, Object>();
        one.put("one", "A.终端设备电量过低");
        one.put("two", "B.18:10:25");
        one.put("three", "C.休眠报警");
        one.put("four", "D.休眠报警");
        categoryOne.addItem(one);
        Category categoryTwo = new Category("2.火影什么时候何集结局");
        HashMap<String, Object> two=new HashMap<String, Object>();
        two.put("one", "A.终端设备电量过高");
        two.put("two", "B.18:10:25");
        two.put("three", "C.休眠报警");
        two.put("four", "D.休眠报警");
        categoryTwo.addItem(two);

        arrayList.add(categoryOne);
        arrayList.add(categoryTwo);
        return arrayList;
    }
}
