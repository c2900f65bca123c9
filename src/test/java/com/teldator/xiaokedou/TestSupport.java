package com.teldator.xiaokedou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.teldator.xiaokedou.Fragment.HomePageFragment;
import com.teldator.xiaokedou.Util.Common;
import com.teldator.xiaokedou.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import platform.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the platform replacement, waiting for its answers, and the app's own ways in. */
public final class TestSupport {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Starts and reloads the school-platform replacement: first in @Before, before anything loads
     * Common. Also re-enables ButterKnife's clicks, which an earlier test may have left disabled.
     */
    public static void startServer() {
        SchoolServer.reset();
        routes().putAll(DOWN);
        DOWN.clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static final Map<String, Object> DOWN = new HashMap<>();

    private static Map<String, Object> routes() {
        return ReflectionHelpers.getField(ReflectionHelpers.getStaticField(SchoolServer.class, "server"), "routes");
    }

    /**
     * Takes the path of this URL off the platform replacement until the next startServer: each call
     * to it then fails (an HTTP 404, which reaches the app's onError as a broken network does).
     */
    public static void down(String url) {
        String path = URI.create(url).getPath().replaceAll("(.)/+$", "$1");
        DOWN.put(path, routes().remove(path));
    }

    /** Taps a view, then runs what the tap posted (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, 20 ms of its clock per 20 ms of real sleep (the platform answers on
     * another thread), until the condition holds (10 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity that from starts, checks its class and answers its intent. */
    public static Intent started(Activity from, Class<?> type) {
        ShadowActivity shadow = shadowOf(from);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next activity that from starts, checks its class and sets it up with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Answers the screen once the progress dialog of its load has closed. */
    public static <T extends Activity> T loaded(T screen) {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** Sets up the launcher activity the manifest names, with the launcher's intent. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in from the launcher with a phone and password; answers the login screen after the tap. */
    public static Activity login(String phone, String password) throws ClassNotFoundException {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.ed_user)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs the seed account in from the launcher and answers the MainActivity it starts. */
    public static MainActivity login() throws ClassNotFoundException {
        return next(login(PHONE, PASSWORD), MainActivity.class);
    }

    /** Taps the main menu's entry with this label and answers the activity it starts. */
    public static <T extends Activity> T openMenu(MainActivity main, String label, Class<T> type) {
        tapMenu(main, label);
        return next(main, type);
    }

    /** Shows the main menu and taps its entry with this label. */
    public static void tapMenu(MainActivity main, String label) {
        main.getMenu().showMenu();
        ListView menu = main.findViewById(R.id.lv_menu);
        for (int i = 0; i < menu.getCount(); i++) {
            if (label.equals(menu.getItemAtPosition(i))) {
                menu.performItemClick(row(menu, i), i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** Types text into the latest edit dialog (view_edalertdialog) and taps its confirm button. */
    public static void dialogInput(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed)).setText(text);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    /** Taps the item with this label on the latest ActionSheetDialog. */
    public static void sheetItem(String label) {
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ly_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no sheet item " + label);
    }

    /** Picks a child in the home tab's 切换用户 list; a test that does so resets Common.userPos after. */
    public static void switchChild(MainActivity main, int position) {
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        click(home.getView().findViewById(R.id.tv_name));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ListView children = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "alert"), "mMessageContentView");
        children.performItemClick(null, position, position);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row at this position of a list or grid, as its adapter draws it. */
    public static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The drawable resource a view's background was made from, 0 for none. */
    public static int background(View view) {
        Drawable drawable = view.getBackground();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** Sends the push service's message broadcast (kind,c_StuCode,lon,lat,address,way,time,battery,text) and runs what it posts. */
    public static void push(String message) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(HomePageFragment.MESSAGE_RECEIVED_ACTION)
                .putExtra(HomePageFragment.KEY_MESSAGE, message), Manifest.permission.JPUSH_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The platform replacement's records of a section (as in its seed), live: what a test changes there the platform then holds. */
    public static JsonArray records(String section) {
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getStaticField(SchoolServer.class, "server"), "section",
                ReflectionHelpers.ClassParameter.from(String.class, section));
    }

    /** Gives the platform replacement a record of a section, as JSON in its seed's form. */
    public static void give(String section, String record) {
        records(section).add(JsonParser.parseString(record));
    }

    /** Posts a form straight to the platform replacement and answers the body. */
    public static String post(String url, String... namesAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return HTTP.newCall(new Request.Builder().url(url).post(form.build()).build()).execute().body().string();
    }

    /** The JSON that a register or find-password answer page hands to the app's bridge. */
    public static String pageJson(String page) {
        Matcher m = Pattern.compile("JSON\\.stringify\\((.*)\\)\\);</script>").matcher(page);
        return m.find() ? m.group(1) : null;
    }

    /** Registers an account (password 123456) on the ip1 page, binds the card devcode unless null; answers the session. */
    public static String newAccount(String phone, String devcode) throws IOException {
        String json = pageJson(post(Common.ip1 + Common.ip_register, "phone", phone, "password", PASSWORD));
        String session = json.replaceAll(".*\"sessionID\":\"([^\"]*)\".*", "$1");
        if (devcode != null) {
            post(Common.ip_bindcard, "sessionid", session, "devcode", devcode);
        }
        return session;
    }

    /** Drags the list down (refresh) or up (load more) past its release point; waits until the pull ends and the list is laid out again. */
    public static void pull(PullToRefreshListView list, boolean down) {
        long time = SystemClock.uptimeMillis();
        for (int y = 0; y <= 400; y += 50) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 400 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, action, 10, down ? 10 + y : 410 - y, 0));
        }
        assertTrue(list.isShownHeader() == down && list.isShownFooter() != down);
        waitFor(() -> !list.isShownHeader() && !list.isShownFooter() && !list.getRefreshableView().isLayoutRequested());
    }

    /** Taps the row at this position of a list or grid (as a tap on the row shown there), then idles. */
    public static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at this position of the list listId in the latest PopupWindow. */
    public static void popupItem(int listId, int position) {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        clickItem((AdapterView<?>) application.getLatestPopupWindow().getContentView().findViewById(listId), position);
    }

    /** A finger's tap at (x, y) of the view, then idles. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the phone's last known GPS fix at this place. */
    public static void phoneAt(double latitude, double longitude) {
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(latitude);
        phone.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
    }

    public static Address address(String line, double latitude, double longitude) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** What the geocoder behind the GeoCoder in owner's field coder answers from now on. */
    public static void geocode(Object owner, String coder, Address... found) {
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(owner, coder), "mGeocoder");
        shadowOf(geocoder).setFromLocation(Arrays.asList(found));
    }

    /** A small JPEG in the app's cache, as the gallery hands one back. */
    public static Uri photoFile() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(photo);
    }

    /** Taps the photo control, takes 相机中选取 on its sheet and answers the gallery pick it starts with photo. */
    public static void pickPhoto(Activity screen, int control, Uri photo) {
        click(screen.findViewById(control));
        sheetItem("相机中选取");
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Checks that the crop the screen starts is of photo, answers it with a 250-px image and waits for 上传成功. */
    public static void crop(Activity screen, Uri photo) {
        ShadowActivity shadow = shadowOf(screen);
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(photo, crop.getData());
        shadow.receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
        waitFor(() -> "上传成功".equals(toast()));
    }

    /**
     * Takes 拍一张 on the photo control's sheet, writes a photo where the camera was asked to, recreates
     * the screen while the camera is open, hands the camera's answer to the new one and answers the photo's Uri.
     */
    public static Uri shootAcrossRecreation(ActivityController<? extends Activity> screen, int control) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(screen.get().findViewById(control));
        sheetItem("拍一张");
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        Uri taken = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get(photoFile().getPath()), Paths.get(taken.getPath()), StandardCopyOption.REPLACE_EXISTING);
        screen.recreate();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        return taken;
    }
}
