/*
 * Shows a scrolling list of measurement categories and opens the UnitConverter activity for the
 * tapped row, passing two extras: a localized display name under "Name" and a fixed lowercase key
 * under "Category". The list labels and the click handler's switch are kept in step only by
 * position, so both must change together. The options menu launches outside apps through implicit
 * intents: a web page, a store developer listing, or an email chooser prefilled for feedback.
 */
package cz.calbeto.unit_converter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity{
    /**
     * Holds the category list view, assigned once in onCreate and used there to attach the adapter
     * and the click listener.
     */
    ListView ucListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById, otherwise the lookup for the list view
        // finds nothing and the following calls on it fail.
        setContentView(R.layout.activity_main);

        ucListView = findViewById(R.id.uc_listview);

        // The order here defines the list positions that the click handler's switch relies on; 28
        // entries map to positions 0 to 27.
        String[] categoryNames = new String[] {getString(R.string.length),
                getString(R.string.volume),
                getString(R.string.density),
                getString(R.string.charge),
                getString(R.string.thermal_capacity),
                getString(R.string.heat),
                getString(R.string.force),
                getString(R.string.molar_weight),
                getString(R.string.resistance),
                getString(R.string.performance),
                getString(R.string.substance_amount),
                getString(R.string.pressure),
                getString(R.string.magnetic_flux),
                getString(R.string.time),
                getString(R.string.content),
                getString(R.string.magnetic_induction),
                getString(R.string.current),
                getString(R.string.voltage),
                getString(R.string.moment),
                getString(R.string.impuls_of_force),
                getString(R.string.angular_speed),
                getString(R.string.acceleration),
                getString(R.string.work),
                getString(R.string.weight),
                getString(R.string.frequency),
                getString(R.string.capacity),
                getString(R.string.inductance),
                getString(R.string.speed)};

        // Uses the platform's one-line list row layout, with android.R.id.text1 as the TextView
        // that receives each string from categoryNames, in array order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, categoryNames);

        ucListView.setAdapter(adapter);
        // The handler works only from the tapped row's position, not from the adapter's data,
        // which is why the array order matters.
        ucListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent is built before the switch, and each case adds exactly two extras
                // before breaking.
                Intent intent = new Intent(MainActivity.this, UnitConverter.class);
                switch(position) {
                    // Name is resolved through getString, so it follows the device language, while
                    // Category is a hard-coded key that stays the same in every locale. For
                    // example, tapping the third row (position 2) sends the localized density
                    // label as Name and "density" as Category.
                    case 0: intent.putExtra ("Name", getString(R.string.length)); intent.putExtra ("Category", "length"); break;  // Length
                    case 1: intent.putExtra ("Name", getString(R.string.volume)); intent.putExtra ("Category", "volume"); break;  // Volume
                    case 2: intent.putExtra ("Name", getString(R.string.density)); intent.putExtra ("Category", "density"); break;  // Density
                    case 3: intent.putExtra ("Name", getString(R.string.charge)); intent.putExtra ("Category", "charge"); break;  // Charge
                    case 4: intent.putExtra ("Name", getString(R.string.thermal_capacity)); intent.putExtra ("Category", "thermal_capacity"); break;  // Thermal Capacity
                    case 5: intent.putExtra ("Name", getString(R.string.heat)); intent.putExtra ("Category", "heat"); break;  // Heat
                    case 6: intent.putExtra ("Name", getString(R.string.force)); intent.putExtra ("Category", "force"); break;  // Force
                    case 7: intent.putExtra ("Name", getString(R.string.molar_weight)); intent.putExtra ("Category", "molar_weight"); break;  // Molar Weight
                    case 8: intent.putExtra ("Name", getString(R.string.resistance)); intent.putExtra ("Category", "resistance"); break;  // Resistance
                    case 9: intent.putExtra ("Name", getString(R.string.performance)); intent.putExtra ("Category", "performance"); break;  // Performance
                    case 10: intent.putExtra ("Name", getString(R.string.substance_amount)); intent.putExtra ("Category", "substance_amount"); break;  // Substance Amount
                    case 11: intent.putExtra ("Name", getString(R.string.pressure)); intent.putExtra ("Category", "pressure"); break;  // Pressure
                    case 12: intent.putExtra ("Name", getString(R.string.magnetic_flux)); intent.putExtra ("Category", "magnetic_flux"); break;  // Magnetic Flux
                    case 13: intent.putExtra ("Name", getString(R.string.time)); intent.putExtra ("Category", "time"); break;  // Time
                    case 14: intent.putExtra ("Name", getString(R.string.content)); intent.putExtra ("Category", "content"); break;  // Content
                    case 15: intent.putExtra ("Name", getString(R.string.magnetic_induction)); intent.putExtra ("Category", "magnetic_induction"); break;  // Magnetic Induction
                    case 16: intent.putExtra ("Name", getString(R.string.current)); intent.putExtra ("Category", "current"); break;  // Current
                    case 17: intent.putExtra ("Name", getString(R.string.voltage)); intent.putExtra ("Category", "voltage"); break;  // Voltage
                    case 18: intent.putExtra ("Name", getString(R.string.moment)); intent.putExtra ("Category", "moment"); break;  // Moment
                    case 19: intent.putExtra ("Name", getString(R.string.impuls_of_force)); intent.putExtra ("Category", "impuls_of_force"); break;  // Impuls of Force
                    case 20: intent.putExtra ("Name", getString(R.string.angular_speed)); intent.putExtra ("Category", "angular_speed"); break;  // Angular Speed
                    case 21: intent.putExtra ("Name", getString(R.string.acceleration)); intent.putExtra ("Category", "acceleration"); break;  // Acceleration
                    case 22: intent.putExtra ("Name", getString(R.string.work)); intent.putExtra ("Category", "work"); break;  // Work
                    case 23: intent.putExtra ("Name", getString(R.string.weight)); intent.putExtra ("Category", "weight"); break;  // Weight
                    case 24: intent.putExtra ("Name", getString(R.string.frequency)); intent.putExtra ("Category", "frequency"); break;  // Frequency
                    case 25: intent.putExtra ("Name", getString(R.string.capacity)); intent.putExtra ("Category", "capacity"); break;  // Capacity
                    // A position outside 0 to 27 matches no case, so the activity would start with
                    // neither extra set.
                    case 26: intent.putExtra ("Name", getString(R.string.inductance)); intent.putExtra ("Category", "inductance"); break;  // Inductance
                    case 27: intent.putExtra ("Name", getString(R.string.speed)); intent.putExtra ("Category", "speed"); break;  // Speed
                }
                // Starts UnitConverter with whatever extras the switch added; no result is
                // expected back.
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu resource into the supplied menu; returning true tells the framework to
        // display it.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item's resource id decides which branch runs, and these ids are compared
        // through an if chain rather than a switch.
        int id = item.getItemId();
        if (id == R.id.made_by_calbeto) {
            // A VIEW action with the browsable category lets any app that handles this web link
            // open it, usually a browser.
            Intent mobileIntent = new Intent();
            mobileIntent.setAction(Intent.ACTION_VIEW);
            mobileIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // This launch is not wrapped in a try block, unlike the feedback branch.
            mobileIntent.setData(Uri.parse("http://www.app-developer.example"));
            startActivity(mobileIntent);
            return true;
        } else if (id == R.id.more_apps) {
            // Opens the developer listing page in whichever app handles this https link, such as a
            // store app or a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(intent);
            return true;
        } else if (id == R.id.action_feedback) {
            // SENDTO with a mailto URI narrows the possible handlers to apps that send email,
            // rather than every app that can share text.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // Uri.encode percent-escapes the subject and body so spaces and reserved characters
            // cannot break the mailto query string; for example, each space in the body becomes
            // %20.
            Uri data = Uri.parse("mailto:support@app-developer.example" +
                    "?subject=" + Uri.encode(getString(R.string.app_name)) +
                    "&body=" + Uri.encode("Describe bugs or improvement of app..."));

            emailIntent.setData(data);

            try {
                // The chooser asks the user which email app to use each time. If no app can handle
                // the intent, the ActivityNotFoundException is caught and a short toast is shown
                // instead.
                startActivity(Intent.createChooser(emailIntent, "Send feedback using..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "No email clients installed.",
                        Toast.LENGTH_SHORT).show();

            }
        }
        // The two link branches return true directly, while the feedback branch has no return of
        // its own and so reaches this call, as does any item id not matched above.
        return super.onOptionsItemSelected(item);
    }

}
