/*
 * Checks the crash handling the Application installs. The default handler must be a CrashHandler.
 * After the Application installs it again over a recording handler, an uncaught exception on a new
 * thread must be written once under files/crash and passed on to that recording handler.
 */
package com.teldator.xiaokedou.Crash;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashApplicationTest {

    @Test
    public void anUncaughtExceptionIsRecordedAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);
        // The handler's previous default is kept so the finally block can restore the handler
        // chain for later tests in the same process.
        Object kept = ReflectionHelpers.getField(installed, "mDefaultHandler");
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            app.onCreate(); // installs the handler again over the one the test put in place
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            // join waits until the thread has died, so its uncaught exception has already gone
            // through the handlers.
            crashing.join();
        } finally {
            ReflectionHelpers.setField(installed, "mDefaultHandler", kept);
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
        assertEquals("boom", handedOn.get(0).getMessage());
        File[] records = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, records.length);
        assertTrue(new String(Files.readAllBytes(records[0].toPath())).contains("IllegalStateException: boom"));
    }
}
