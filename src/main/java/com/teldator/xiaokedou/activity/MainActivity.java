package com.teldator.xiaokedou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: its content is fl_content; a left menu (lv_menu in the drawer) opens the
 * screens nothing else starts.
 */
public class MainActivity extends FragmentActivity {

    /** The left menu, one line per entry: its label and the screen it starts (no extras). */
    static final Object[][] MENU = {
    };

    private DrawerLayout mdrawer;
    private ListView mlv_menu;
    private Menu menu = new Menu();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getAppManager().addActivity(this);
        mdrawer = (DrawerLayout) findViewById(R.id.drawer);
        mlv_menu = (ListView) findViewById(R.id.lv_menu);
        List<String> labels = new ArrayList<String>();
        for (Object[] entry : MENU) {
            labels.add((String) entry[0]);
        }
        mlv_menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        mlv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, (Class<?>) MENU[position][1]));
                mdrawer.closeDrawer(mlv_menu, false);
            }
        });
    }

    public Menu getMenu() {
        return menu;
    }

    /** The left menu, as the home page opens it; it opens and closes at once, without the slide. */
    public class Menu {
        public void showMenu() {
            mdrawer.openDrawer(mlv_menu, false);
        }
    }
}
