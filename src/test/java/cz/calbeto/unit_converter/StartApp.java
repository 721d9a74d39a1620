/*
 * Resolves the launcher intent that Robolectric's package manager builds from the manifest, starts
 * whichever activity it names and prints that screen's title and each row of its category list to
 * standard output. It asserts nothing.
 */
package cz.calbeto.unit_converter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric stands in for Android here. Like Android's launcher, it
 * resolves the app's launcher intent, starts that activity and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Only the class name is known, so the class is loaded by reflection; asSubclass throws
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(activity.getTitle());
        // This assumes the launcher screen holds uc_listview; if it does not, findViewById returns
        // null and the loop throws.
        ListView list = activity.findViewById(R.id.uc_listview);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
