/*
 * Checks MainActivity under Robolectric: the category list it shows at start, that tapping each
 * row launches UnitConverter with that row's title and a unit list headed by the category's base
 * unit, and that the three menu items fire view or chooser intents. JUnit makes a new test object
 * per test, so each test gets its own activity from the field initializers and never sees intents
 * started by another.
 */
package cz.calbeto.unit_converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs the activity through create, start and resume, so the layout exists before the
     * next field looks up the list; these two fields must stay in this order.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ListView list = main.findViewById(R.id.uc_listview);

    @Test
    public void startShowsEveryCategory() {
        assertEquals("Unit Converter", main.getSupportActionBar().getTitle());
        // 28 rows; the baseUnits table in the next test needs one entry per row, in the same
        // order.
        assertEquals(28, list.getCount());
        assertEquals("Length", list.getItemAtPosition(0));
        assertEquals("Inductance", list.getItemAtPosition(26));
        assertEquals("Speed", list.getItemAtPosition(27));
    }

    @Test
    public void tapOpensTheConverterWithThatRowsTitleAndUnits() {
        // Indexed by row: entry 0 belongs to Length and entry 27 to Speed, so adding or reordering
        // categories means editing this table too.
        String[] baseUnits = {"m", "l", "kg/m^3", "C", "J/K", "K", "N", "g/mol", "\u03a9", "W", "mol", "Pa", "Wb",
                "s", "m^2", "T", "A", "V", "Nm", "Ns", "rad/s", "m/s^2", "J", "kg", "Hz", "F", "H", "m/s"};
        for (int row = 0; row < list.getCount(); row++) {
            // Robolectric records the started intent instead of launching it;
            // getNextStartedActivity pops it, so each pass reads only the intent from its own
            // click.
            shadowOf(list).performItemClick(row);
            Intent intent = shadowOf(main).getNextStartedActivity();
            UnitConverter converter = Robolectric.buildActivity(UnitConverter.class, intent).setup().get();
            assertEquals(list.getItemAtPosition(row), converter.getSupportActionBar().getTitle());
            Spinner from = converter.findViewById(R.id.sp_from);
            Spinner to = converter.findViewById(R.id.sp_to);
            assertEquals(baseUnits[row], from.getItemAtPosition(0));
            // Both spinners must share one adapter, so from and to always offer the same units.
            assertEquals(from.getAdapter(), to.getAdapter());
        }
    }

    @Test
    public void madeByOpensTheWebPage() {
        shadowOf(main).clickMenuItem(R.id.made_by_calbeto);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("http://www.app-developer.example", web.getDataString());
    }

    @Test
    public void moreAppsOpensTheStoreLink() {
        shadowOf(main).clickMenuItem(R.id.more_apps);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", store.getDataString());
    }

    @Test
    public void feedbackOpensAChooserForTheMail() {
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail intent in its EXTRA_INTENT extra, which is where the
        // address and the encoded subject and body live.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app-developer.example?subject=Unit%20Converter"
                + "&body=Describe%20bugs%20or%20improvement%20of%20app...", mail.getDataString());
    }

    @Test
    public void feedbackWithoutAMailAppShowsAToast() {
        // With checkActivities on, Robolectric starts only intents that some registered activity
        // resolves; nothing handles the mail intent here, so feedback must start nothing and fall
        // back to a toast.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
