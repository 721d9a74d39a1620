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
    private static final int LENGTH = 0;

    /** Opens the converter as a tap on the given row of MainActivity's list does. */
    private UnitConverter open(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.uc_listview)).performItemClick(row);
        return Robolectric.buildActivity(UnitConverter.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String convert(UnitConverter converter, String from, int fromUnit, int toUnit) {
        ((Spinner) converter.findViewById(R.id.sp_from)).setSelection(fromUnit);
        ((Spinner) converter.findViewById(R.id.sp_to)).setSelection(toUnit);
        ((EditText) converter.findViewById(R.id.et_from)).setText(from);
        return ((EditText) converter.findViewById(R.id.et_to)).getText().toString();
    }

    @Test
    public void convertsTheTypedNumberAndRecomputesOnASpinnerChange() {
        UnitConverter converter = open(LENGTH);
        assertEquals("500000.0", convert(converter, "5", 4, 2));  // km to cm
        ((Spinner) converter.findViewById(R.id.sp_to)).setSelection(0);  // m
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5000.0", ((EditText) converter.findViewById(R.id.et_to)).getText().toString());
    }

    @Test
    public void emptyFromShowsZero() {
        UnitConverter converter = open(LENGTH);
        convert(converter, "5", 4, 2);
        assertEquals("0", convert(converter, "", 4, 2));
    }

    @Test
    public void upArrowFinishesTheConverter() {
        UnitConverter converter = open(LENGTH);
        shadowOf(converter).clickMenuItem(android.R.id.home);
        assertTrue(converter.isFinishing());
    }
}
