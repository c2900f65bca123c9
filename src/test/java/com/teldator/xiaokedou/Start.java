/*
 * Starts the platform replacement and launches the app's launcher activity. It then prints the
 * port and walks the first screen's view tree, listing each visible TextView (buttons and edit
 * fields included, since they extend it) with its class, its resource entry name and its text, or
 * its hint in parentheses when the text is empty.
 */
package com.teldator.xiaokedou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.SchoolServer;

/**
 * Starts the app under Robolectric against the school-platform replacement and prints what its
 * first screen shows (README: Start). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        int port = SchoolServer.start();
        Activity screen = TestSupport.launch();
        System.out.println("school platform at http://127.0.0.1:" + port + "; first screen " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips an invisible or gone view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view without an id prints an empty name, because getResourceEntryName needs a real
            // resource id.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": "
                    + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, so the printout follows the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
