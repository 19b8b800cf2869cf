/*
 * Starts StubServer on a chosen or free port and points BaseService at it. It then launches
 * AutoCreateActivity with the page id from the "page" system property. The main looper runs for
 * three seconds so answers reach the screen. Finally it prints the content view tree depth-first,
 * one line per view, and stops the server.
 */
package com.telmefen.swrj.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmefen.swrj.app.component.AutoCreateActivity;
import com.telmefen.swrj.app.service.BaseService;
import com.telmefen.swrj.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in server on this machine, then the manifest's launcher activity under
 * Robolectric, optionally with a page id (-Dpage=ID); once the page has loaded, prints what the
 * screen shows. Run as the README says, not as part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 0 when -Dport is unset or not a number, and port 0 lets the
        // server take any free port.
        StubServer server = new StubServer(Integer.getInteger("port", 0));
        // Set before setup() so the address is already in place when the activity's onCreate runs.
        BaseService.serverUrl = server.url();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Without -Dpage the extra holds null, as with launch(null) in the tests, which brings up
        // the home page.
        intent.putExtra(AutoCreateActivity.AUTOACTIVITY_ID, System.getProperty("page"));
        Activity activity = Robolectric.buildActivity(AutoCreateActivity.class, intent).setup().get();
        // The window is fixed, not a condition: the loop never checks whether loading finished, so
        // a slower answer is printed as it stands after three seconds.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Server: " + server.url() + ", screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        // Ids of 0 or below, such as View.NO_ID (-1), print as "-"; others print as their resource
        // entry name, for example titleBar_title.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " id=" + id + " " + visibility + text);
        if (view instanceof ViewGroup) {
            // Each level of recursion adds two spaces, so a direct child of the content view
            // prints indented by two.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
