/*
 * Base class for the Robolectric app tests. Before each test it starts a GuideServer and puts its
 * URL under ApiClient.URL_PROPERTY. After each test it clears that property and stops the server.
 * Subclasses open IndexActivity through startIndex, which fills the index controller that
 * signInThroughStandIn later pauses and resumes. The helpers drive the main looper: idle drains it
 * once and waitFor keeps draining it. texts flattens the visible text of a view tree into one
 * string, so a test can compare a whole screen with a single value.
 */
package com.cyvezo.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvezo.shoppingguide.network.ApiClient;
import com.cyvezo.shoppingguide.page.index.aindex.IndexActivity;
import com.cyvezo.shoppingguide.page.personal.login.UserLoginActivity;
import com.cyvezo.shoppingguide.stubserver.GuideServer;
import com.cyvezo.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app674471.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Starts the stand-in server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected GuideServer server;
    /**
     * Set only by startIndex, so signInThroughStandIn must run after startIndex in the same test.
     */
    protected ActivityController<IndexActivity> index;

    @Before
    public void startServer() throws Exception {
        server = GuideServer.start();
        // Set after the server is up, so the app's first request in the test already goes to this
        // server.
        System.setProperty(ApiClient.URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops, so the next test never picks up the URL of a stopped
        // server.
        System.clearProperty(ApiClient.URL_PROPERTY);
        server.stop();
    }

    protected IndexActivity startIndex() {
        // setup() runs create, start and resume. idle then runs the main-looper work those steps
        // posted.
        index = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        return index.get();
    }

    /**
     * tab is a child index into the bottom bar, counted from 0. The idle finishes the fragment
     * switch that the click posts.
     */
    protected void showTab(IndexActivity activity, int tab) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(tab).performClick();
        idle();
    }

    /** The fragment of a bottom tab (null until first shown). */
    protected static Fragment tab(IndexActivity activity, int tab) {
        // The tag is "tab" plus the index, e.g. tab 3 is found as "tab3".
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + tab);
    }

    /** Leaves IndexActivity for the sign-in stand-in (it signs u1 in and finishes), then comes back to it. */
    protected void signInThroughStandIn() {
        // The index screen is paused and stopped first, as it would be behind another screen, so
        // the restart and resume below run the callbacks of a real return.
        index.pause().stop();
        Robolectric.buildActivity(UserLoginActivity.class).setup();
        index.restart().start().resume();
        idle();
    }

    protected void signIn(String uid) {
        LoginChecker.saveLogin(RuntimeEnvironment.getApplication(), uid);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time and each turn sleeps 10 ms, so work done off the main
        // thread gets real time between idles.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // The condition is checked once more after the deadline, so one that turns true at the
        // very end still passes.
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }

    /** The texts of all shown TextViews under the view, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is followed by '|', so 女装 then 男装 gives "女装|男装|", and an empty text adds a
            // lone "|", as in "(|4|)||失效".
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited depth first in child order, so the string follows the
                // layout order.
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
