/*
 * Drives UnitConverter end to end: open() builds MainActivity, taps a category row and builds the
 * converter from the intent that tap started. convert() sets both spinners and then types into the
 * input field, reading the output without idling the looper, so these tests rely on a text change
 * recomputing the result at once. Factor tests convert 1 of each unit to and from the base unit at
 * spinner position 0, with tolerances that scale with the expected value.
 */
package cz.calbeto.unit_converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {
    /**
     * Row positions in MainActivity's list, matching the baseUnits order in MainActivityTest; for
     * example, 5 is the row whose first unit is K and 11 the row whose first unit is Pa.
     */
    private static final int LENGTH = 0, HEAT = 5, FORCE = 6, PRESSURE = 11, ANGULAR_SPEED = 20, ACCELERATION = 21,
            SPEED = 27;

    /** Opens the converter as a tap on the given row of MainActivity's list does. */
    private UnitConverter open(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.uc_listview)).performItemClick(row);
        return Robolectric.buildActivity(UnitConverter.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Unit arguments are spinner positions within the category's list, and position 0 is always
     * the base unit.
     */
    private String convert(UnitConverter converter, String from, int fromUnit, int toUnit) {
        ((Spinner) converter.findViewById(R.id.sp_from)).setSelection(fromUnit);
        ((Spinner) converter.findViewById(R.id.sp_to)).setSelection(toUnit);
        ((EditText) converter.findViewById(R.id.et_from)).setText(from);
        return ((EditText) converter.findViewById(R.id.et_to)).getText().toString();
    }

    @Test
    public void convertsTheTypedNumberAndRecomputesOnASpinnerChange() {
        UnitConverter converter = open(LENGTH);
        // Length positions 4 and 2 are km and cm: 5 km = 5000 m = 500000 cm, which Double.toString
        // prints as 500000.0.
        assertEquals("500000.0", convert(converter, "5", 4, 2));  // km to cm
        ((Spinner) converter.findViewById(R.id.sp_to)).setSelection(0);  // m
        // A spinner selection reaches its listener through the main looper, so the looper must be
        // idled before the output shows the new target unit: 5 km to m gives 5000.0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5000.0", ((EditText) converter.findViewById(R.id.et_to)).getText().toString());
        assertEquals("3.6", convert(open(SPEED), "1", 0, 1));  // m/s to km/h
    }

    @Test
    public void imperialLengthsAndSpeedsTakeTheirExactFactors() {
        // in, ft, mi, yd in meters; km/h, m/min, MPH, ft/hour, ft/s, kn in meters per second
        double[] meters = {0.0254, 0.3048, 1609.344, 0.9144};
        // Speed entry n is spinner position n + 1. A knot is 1852 m per hour, so 1852 / 3600 ≈
        // 0.5144 m/s.
        double[] metersPerSecond = {1 / 3.6, 1 / 60.0, 0.44704, 0.3048 / 3600, 0.3048, 1852 / 3600.0};
        UnitConverter length = open(LENGTH), speed = open(SPEED);
        for (int unit = 0; unit < meters.length; unit++) {
            // Length positions 5 to 8 are the imperial units. For 1 mi to m, the allowed error is
            // 1609.344 × 1e-9.
            assertEquals(meters[unit], Double.parseDouble(convert(length, "1", unit + 5, 0)), meters[unit] * 1e-9);
            // The reverse direction must divide by the same factor: 1 m to in gives 1 / 0.0254 ≈
            // 39.37.
            assertEquals(1 / meters[unit], Double.parseDouble(convert(length, "1", 0, unit + 5)), 1e-9 / meters[unit]);
        }
        for (int unit = 0; unit < metersPerSecond.length; unit++) {
            double factor = metersPerSecond[unit];
            assertEquals(factor, Double.parseDouble(convert(speed, "1", unit + 1, 0)), factor * 1e-9);
            assertEquals(1 / factor, Double.parseDouble(convert(speed, "1", 0, unit + 1)), 1e-9 / factor);
        }
    }

    @Test
    public void pressureTakesItsOwnFactorsAndForceKeepsItsOwn() {
        // Pa, hPa, kPa, MPa, bar, atm, mbar, nbar in pascals
        double[] pascals = {1, 100, 1e3, 1e6, 1e5, 101325, 100, 1e-4};
        UnitConverter pressure = open(PRESSURE);
        // This starts at position 1 because Pa to Pa proves nothing. The relative tolerance of
        // 1e-4 is looser than the 1e-9 used for lengths and speeds.
        for (int unit = 1; unit < pascals.length; unit++) {
            assertEquals(pascals[unit], Double.parseDouble(convert(pressure, "1", unit, 0)), pascals[unit] * 1e-4);
            assertEquals(1 / pascals[unit], Double.parseDouble(convert(pressure, "1", 0, unit)), 1e-4 / pascals[unit]);
        }
        // Position 1 of Force, kN, must still give 1000 N, showing that Force uses its own factors
        // rather than the pressure table.
        assertEquals("1000.0", convert(open(FORCE), "1", 1, 0));  // kN to N
    }

    @Test
    public void heatAngularSpeedAndAccelerationConvertBothWays() {
        UnitConverter heat = open(HEAT);
        // Heat needs an offset, not just a factor: 0 °C gives 273.15 K, and 300 K gives 26.85 °C
        // on the way back.
        assertEquals(273.15, Double.parseDouble(convert(heat, "0", 1, 0)), 1e-9);  // °C to K
        assertEquals(26.85, Double.parseDouble(convert(heat, "300", 0, 1)), 1e-9);
        UnitConverter angularSpeed = open(ANGULAR_SPEED);
        // 180 °/s is π rad/s; the reverse, 1 rad/s ≈ 57.29578 °/s, is checked only to 1e-5 because
        // that literal is rounded.
        assertEquals(Math.PI, Double.parseDouble(convert(angularSpeed, "180", 1, 0)), 1e-9);  // °/s to rad/s
        assertEquals(57.29578, Double.parseDouble(convert(angularSpeed, "1", 0, 1)), 1e-5);
        UnitConverter acceleration = open(ACCELERATION);
        // An hour is 3600 s, so 1 m/s² = 3600² / 1000 km/h² = 12960 km/h².
        assertEquals(1, Double.parseDouble(convert(acceleration, "12960", 1, 0)), 1e-9);  // km/h^2 to m/s^2
        assertEquals(12960, Double.parseDouble(convert(acceleration, "1", 0, 1)), 1e-6);
    }

    @Test
    public void emptyOrPartialFromShowsZero() {
        UnitConverter converter = open(LENGTH);
        // This first sets a nonzero result, so the following checks show the output being reset
        // rather than left at 500000.0.
        convert(converter, "5", 4, 2);
        // Empty text, a lone minus sign and a lone dot are not numbers yet, and each must show 0
        // instead of the previous result.
        assertEquals("0", convert(converter, "", 4, 2));
        assertEquals("0", convert(converter, "-", 4, 2));
        assertEquals("0", convert(converter, ".", 4, 2));
    }

    @Test
    public void upArrowFinishesTheConverter() {
        UnitConverter converter = open(LENGTH);
        // android.R.id.home is the action bar's up arrow, and clicking it must finish the
        // converter.
        shadowOf(converter).clickMenuItem(android.R.id.home);
        assertTrue(converter.isFinishing());
    }
}
