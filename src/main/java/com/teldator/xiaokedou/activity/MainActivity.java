/*
 * All three tab fragments are added to fl_content once in onCreate. showTab then switches which
 * fragment is visible and which tab label is green, in one transaction per switch. The left menu's
 * list is built from MENU's first column in table order, so a tapped position indexes MENU
 * directly and the second column gives the screen to start. The logout row is recognised by its
 * class and runs logout instead. getMenu hands out a Menu object whose showMenu opens the drawer.
 */
package com.teldator.xiaokedou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldator.xiaokedou.Bean.ResponedBean;
import com.teldator.xiaokedou.Fragment.CommunicationFragment;
import com.teldator.xiaokedou.Fragment.HomePageFragment;
import com.teldator.xiaokedou.Fragment.LocationFragment;
import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.Util.AppManager;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.Util.SpUtils;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.View.DialogProgress;
import com.teldator.xiaokedou.View.LoginDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The main screen: the home, location and contact tabs in fl_content (shown and hidden, never
 * re-created, since each registers with EventBus in onCreateView); a left menu (lv_menu in the drawer) opens the
 * screens nothing else starts, and logs out.
 */
public class MainActivity extends FragmentActivity {

    /** The left menu, one line per entry: its label and the screen it starts (no extras). */
    static final Object[][] MENU = {
            {"安全区域", SafeRegionActivity.class},
            {"SOS设置", SosSetActivity.class},
            {"开机通知", OpenSetActivity.class},
            {"关机通知", CloseSetActivity.class},
            {"射频卡设置", CardSetActivity.class},
            {"手机盲消费", BlindSetActivity.class},
            {"家和学校", HoAndScActivity.class},
            {"个人资料", PersonSetActivity.class},
            {"学生卡资料", UserCardMesActivity.class},
            {"已绑定学生卡", StuCardBindActivity.class},
            {"用户与学生卡", UserCheckBindActivity.class},
            {"授权第二人用户", OtherBindCheActivity.class},
            {"关于我们", AboutActivity.class},
            {"学校动态", StuMovingActivity.class},
            {"班级话题", TopicActivity.class},
            {"发起话题", TopicAppendActivity.class},
            {"班级相册", PhotoWallActivity.class},
            {"校园通知", SchNoticeActivity.class},
            {"作业", SchoolWorkActivity.class},
            {"成绩", ScoreTimeActivity.class},
            {"课程", SubjectActivity.class},
            {"课程表", SubjectTableActivity.class},
            {"请假", LeaveActivity.class},
            {"报警登记", PoliceRegActivity.class},
            {"结果查询", ResQueryActivity.class},
            {"退出登录", LoginActivity.class},
    };

    private DrawerLayout mdrawer;
    private ListView mlv_menu;
    /**
     * One Menu per activity, returned by getMenu.
     */
    private Menu menu = new Menu();
    /**
     * Index i here pairs with mtv_tabs[i] and with the tab number showTab takes: 0 home, 1
     * location, 2 contacts.
     */
    private Fragment[] mtabs = {new HomePageFragment(), new LocationFragment(), new CommunicationFragment()};
    private TextView[] mtv_tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getAppManager().addActivity(this);
        mtv_tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_loc), (TextView) findViewById(R.id.tv_tab_com)};
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mtabs.length; i++) {
            // All three are added in one transaction, and showTab only shows or hides them
            // afterwards.
            transaction.add(R.id.fl_content, mtabs[i]);
            // Copied to a final local so the click listener can use this tab's index.
            final int tab = i;
            mtv_tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        transaction.commit();
        // Runs after the adding transaction was committed, so the home tab is shown and the other
        // two are hidden from the start.
        showTab(0);
        mdrawer = (DrawerLayout) findViewById(R.id.drawer);
        mlv_menu = (ListView) findViewById(R.id.lv_menu);
        List<String> labels = new ArrayList<String>();
        // The labels keep MENU's order, which makes a list position equal to a MENU row index.
        for (Object[] entry : MENU) {
            labels.add((String) entry[0]);
        }
        mlv_menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        mlv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed without animation before anything starts, so the drawer is shut when the
                // user comes back.
                mdrawer.closeDrawer(mlv_menu, false);
                // Compared by class identity: the last row names LoginActivity but never starts it
                // directly, because logout reaches the login screen itself.
                if (MENU[position][1] == LoginActivity.class) {
                    logout();
                } else {
                    // The cast is needed because MENU holds plain Objects; the started screen gets
                    // no extras.
                    startActivity(new Intent(MainActivity.this, (Class<?>) MENU[position][1]));
                }
            }
        });
    }

    private void showTab(int tab) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mtabs.length; i++) {
            if (i == tab) {
                transaction.show(mtabs[i]);
            } else {
                transaction.hide(mtabs[i]);
            }
            // The chosen tab's label turns bggreen and the others bgblack.
            mtv_tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.bggreen : R.color.bgblack));
        }
        transaction.commit();
    }

    /** Ends the session, then leaves as LoginDialog does: user0 cleared, every screen closed, back to login. */
    private void logout() {
        final DialogProgress dialogProgress = new DialogProgress(this, "正在退出");
        dialogProgress.show();
        // The session id is taken from "user0" here.
        OkHttpUtils.post().url(Common.ip_loginout)
                .addParams("sessionid", SpUtils.getPersistenceString(this, "user0", "sessionID"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the dialog closes and nothing else changes, so the
                        // user stays logged in.
                        dialogProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogProgress.dismiss();
                        ResponedBean responedBean = new Gson().fromJson(response, ResponedBean.class);
                        if (responedBean.getErrcode().equals("0")) {
                            // Wipes every key in the "user0" file, including the session id, and
                            // commit() writes the change at once.
                            getSharedPreferences("user0", MODE_PRIVATE).edit().clear().commit();
                            // Written back right after the clear, so this flag alone survives
                            // logout, set to true.
                            SpUtils.savePersistence(MainActivity.this, "user0", "ispassthreeguide", true);
                            // Resets the user index that other screens append to "user" to choose
                            // their preferences file.
                            Common.userPos = 0;
                            // Closing every registered screen before starting login keeps the new
                            // login screen out of the set being finished.
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        } else if (responedBean.getErrcode().equals("1")) {
                            // A new LoginDialog is built for each such reply, since this screen
                            // keeps none in a field.
                            new LoginDialog(MainActivity.this).show();
                        } else {
                            StaticUtils.showToast(MainActivity.this, responedBean.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Returns the same Menu object each time.
     */
    public Menu getMenu() {
        return menu;
    }

    /** The left menu, as the home page opens it; it opens and closes at once, without the slide. */
    public class Menu {
        /**
         * Opens the drawer that holds lv_menu.
         */
        public void showMenu() {
            mdrawer.openDrawer(mlv_menu, false);
        }
    }
}
