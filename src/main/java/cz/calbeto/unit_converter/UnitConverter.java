/*
 * Shows a two-field unit converter for one physical quantity, picked by the "Category" extra of
 * the launching intent. onCreate builds a unit list for every quantity, then a chain of category
 * checks picks one list for both spinners and stores that list's first symbol in the unit field.
 * Text edits in the input field and selection changes on either spinner all call calculate.
 * calculate converts in two steps: ConvertToBasic scales the typed value from the source spinner's
 * position into the first unit of the list, and ConvertToSelected scales that into the target
 * position. Both steps depend on unit, so it must be set before any listener fires.
 */
package cz.calbeto.unit_converter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the views and the chosen quantity as fields, so the listeners created in
 * onCreate and calculate share them.
 */
public class UnitConverter extends AppCompatActivity {

    /**
     * Input field the user types into, and output field that calculate overwrites on every change;
     * only etFrom is watched for edits.
     */
    EditText etFrom, etTo;
    /**
     * Source and target unit pickers; they share one adapter, so a given position means the same
     * unit in both.
     */
    Spinner spFrom, spTo;
    /**
     * unit is the first symbol of the chosen list and is the key both conversion methods match on;
     * category is the raw intent extra, compared against fixed strings such as "length" or
     * "molar_weight".
     */
    String unit, category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_unit_converter);

        etFrom = findViewById(R.id.et_from);
        etTo = findViewById(R.id.et_to);
        spFrom = findViewById(R.id.sp_from);
        spTo = findViewById(R.id.sp_to);

        // Shows the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("Name"));
        // Only categories that appear in the if chain further down get an adapter and a unit; the
        // string must match exactly, case included.
        category = getIntent().getStringExtra("Category");

        // List order is part of the conversion logic: the spinner position of a symbol is the
        // number that ConvertToBasic and ConvertToSelected switch on. Index 0 is the unit used as
        // the common base, so a new unit must be added at the same index here and in both methods.
        List<String> lengthUnits = new ArrayList<>();
        lengthUnits.add("m");
        lengthUnits.add("mm");
        lengthUnits.add("cm");
        lengthUnits.add("dm");
        lengthUnits.add("km");
        lengthUnits.add("in");
        lengthUnits.add("ft");
        lengthUnits.add("mi");
        lengthUnits.add("yd");

        // Index 5 (dm3) has no case in either method, so it passes through unchanged, the same as
        // litres at index 0.
        List<String> volumeUnits = new ArrayList<>();
        volumeUnits.add("l");
        volumeUnits.add("ml");
        volumeUnits.add("cl");
        volumeUnits.add("dl");
        volumeUnits.add("hl");
        volumeUnits.add("dm3");
        volumeUnits.add("m3");

        List<String> densityUnits = new ArrayList<>();
        densityUnits.add("kg/m^3");
        densityUnits.add("g/m^3");

        List<String> molarWeightUnits = new ArrayList<>();
        molarWeightUnits.add("g/mol");
        molarWeightUnits.add("kg/mol");

        List<String> substanceAmountUnits = new ArrayList<>();
        substanceAmountUnits.add("mol");
        substanceAmountUnits.add("kmol");

        List<String> performanceUnits = new ArrayList<>();
        performanceUnits.add("W");
        performanceUnits.add("mW");
        performanceUnits.add("kW");
        performanceUnits.add("MW");
        performanceUnits.add("GW");
        performanceUnits.add("TW");

        List<String> pressureUnits = new ArrayList<>();
        pressureUnits.add("Pa");
        pressureUnits.add("hPa");
        pressureUnits.add("kPa");
        pressureUnits.add("MPa");
        pressureUnits.add("bar");
        pressureUnits.add("atm");
        pressureUnits.add("mbar");
        pressureUnits.add("nbar");

        // This seven-symbol pattern (base, then m, μ, n, p, k, M prefixes at indexes 1 to 6) is
        // shared by the flux, induction, current, voltage, capacity, inductance, resistance and
        // charge lists, and the methods use one set of factors for it.
        List<String> magneticFluxUnits = new ArrayList<>();
        magneticFluxUnits.add("Wb");
        magneticFluxUnits.add("mWb");
        magneticFluxUnits.add("\u03bcWb");
        magneticFluxUnits.add("nWb");
        magneticFluxUnits.add("pWb");
        magneticFluxUnits.add("kWb");
        magneticFluxUnits.add("MWb");

        List<String> timeUnits = new ArrayList<>();
        timeUnits.add("s");
        timeUnits.add("min");
        timeUnits.add("h");

        List<String> areaUnits = new ArrayList<>();
        areaUnits.add("m^2");
        areaUnits.add("mm^2");
        areaUnits.add("cm^2");
        areaUnits.add("dm^2");
        areaUnits.add("km^2");
        areaUnits.add("ha");

        List<String> magneticInductionUnits = new ArrayList<>();
        magneticInductionUnits.add("T");
        magneticInductionUnits.add("mT");
        magneticInductionUnits.add("\u03bcT");
        magneticInductionUnits.add("nT");
        magneticInductionUnits.add("pT");
        magneticInductionUnits.add("kT");
        magneticInductionUnits.add("MT");

        List<String> currentUnits = new ArrayList<>();
        currentUnits.add("A");
        currentUnits.add("mA");
        currentUnits.add("\u03bcA");
        currentUnits.add("nA");
        currentUnits.add("pA");
        currentUnits.add("kA");
        currentUnits.add("MA");

        List<String> momentUnits = new ArrayList<>();
        momentUnits.add("Nm");
        momentUnits.add("Nkm");
        momentUnits.add("kNm");
        momentUnits.add("kNkm");
        momentUnits.add("MNm");
        momentUnits.add("MNkm");
        momentUnits.add("GNm");
        momentUnits.add("GNkm");

        List<String> voltageUnits = new ArrayList<>();
        voltageUnits.add("V");
        voltageUnits.add("mV");
        voltageUnits.add("\u03bcV");
        voltageUnits.add("nV");
        voltageUnits.add("pV");
        voltageUnits.add("kV");
        voltageUnits.add("MV");

        List<String> impulseUnits = new ArrayList<>();
        impulseUnits.add("Ns");
        impulseUnits.add("kNs");
        impulseUnits.add("MNs");
        impulseUnits.add("Nh");
        impulseUnits.add("kNh");
        impulseUnits.add("MNh");

        List<String> accelerationUnits = new ArrayList<>();
        accelerationUnits.add("m/s^2");
        accelerationUnits.add("km/h^2");

        List<String> angularSpeedUnits = new ArrayList<>();
        angularSpeedUnits.add("rad/s");
        angularSpeedUnits.add("\u00b0/s");

        List<String> workUnits = new ArrayList<>();
        workUnits.add("J");
        workUnits.add("kJ");
        workUnits.add("MJ");
        workUnits.add("GJ");

        List<String> weightUnits = new ArrayList<>();
        weightUnits.add("kg");
        weightUnits.add("mg");
        weightUnits.add("g");
        weightUnits.add("dkg");
        weightUnits.add("t");

        List<String> speedUnits = new ArrayList<>();
        speedUnits.add("m/s");
        speedUnits.add("km/h");
        speedUnits.add("m/min");
        speedUnits.add("MPH");
        speedUnits.add("ft/hour");
        speedUnits.add("ft/s");
        speedUnits.add("kn");

        List<String> frequencyUnits = new ArrayList<>();
        frequencyUnits.add("Hz");
        frequencyUnits.add("kHz");
        frequencyUnits.add("MHz");
        frequencyUnits.add("GHz");

        List<String> capacityUnits = new ArrayList<>();
        capacityUnits.add("F");
        capacityUnits.add("mF");
        capacityUnits.add("\u03bcF");
        capacityUnits.add("nF");
        capacityUnits.add("pF");
        capacityUnits.add("kF");
        capacityUnits.add("MF");

        List<String> inductanceUnits = new ArrayList<>();
        inductanceUnits.add("H");
        inductanceUnits.add("mH");
        inductanceUnits.add("\u03bcH");
        inductanceUnits.add("nH");
        inductanceUnits.add("pH");
        inductanceUnits.add("kH");
        inductanceUnits.add("MH");

        List<String> resistanceUnits = new ArrayList<>();
        resistanceUnits.add("\u03a9");
        resistanceUnits.add("m\u03a9");
        resistanceUnits.add("\u03bc\u03a9");
        resistanceUnits.add("n\u03a9");
        resistanceUnits.add("p\u03a9");
        resistanceUnits.add("k\u03a9");
        resistanceUnits.add("M\u03a9");

        List<String> forceUnits = new ArrayList<>();
        forceUnits.add("N");
        forceUnits.add("kN");
        forceUnits.add("MN");
        forceUnits.add("GN");

        List<String> heatUnits = new ArrayList<>();
        // Heat is the one quantity here converted by an offset rather than a factor: index 1 (°C)
        // adds or subtracts 273.15.
        heatUnits.add("K");
        heatUnits.add("\u00b0C");

        List<String> thermalCapacityUnits = new ArrayList<>();
        thermalCapacityUnits.add("J/K");
        thermalCapacityUnits.add("kJ/K");

        List<String> chargeUnits = new ArrayList<>();
        chargeUnits.add("C");
        chargeUnits.add("mC");
        chargeUnits.add("\u00b5C");
        chargeUnits.add("nC");
        chargeUnits.add("pC");
        chargeUnits.add("kC");
        chargeUnits.add("MC");

        List<String> irradianceUnits = new ArrayList<>();
        irradianceUnits.add("W/m^2");
        irradianceUnits.add("kW/m^2");
        irradianceUnits.add("MW/m^2");
        irradianceUnits.add("GW/m^2");

        // Each branch stores the base symbol that the conversion methods key on, then attaches one
        // adapter over the matching list to both spinners.
        if (category.equals("length")) {
            unit = "m";
            // simple_spinner_item lays out the closed spinner; the drop-down layout set on the
            // next line is used for the open list.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lengthUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            // Sharing one adapter keeps both spinners on the same list, so positions on both sides
            // refer to the same units.
            spTo.setAdapter(adapter);
        }

        else if (category.equals("volume")) {
            unit = "l";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, volumeUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("density")) {
            unit = "kg/m^3";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, densityUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("molar_weight")) {
            unit = "g/mol";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, molarWeightUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("substance_amount")) {
            unit = "mol";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, substanceAmountUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("performance")) {
            unit = "W";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, performanceUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("pressure")) {
            unit = "Pa";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, pressureUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("magnetic_flux")) {
            unit = "Wb";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, magneticFluxUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("time")) {
            unit = "s";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, timeUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("content")) {
            // The "content" category uses the area list, so unit becomes "m^2" and the area cases
            // of the conversion methods apply.
            unit = "m^2";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, areaUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("magnetic_induction")) {
            unit = "T";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, magneticInductionUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("current")) {
            unit = "A";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, currentUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("moment")) {
            unit = "Nm";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, momentUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("voltage")) {
            unit = "V";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, voltageUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("impuls_of_force")) {
            unit = "Ns";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, impulseUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("angular_speed")) {
            unit = "rad/s";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, angularSpeedUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("acceleration")) {
            unit = "m/s^2";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, accelerationUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("work")) {
            unit = "J";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, workUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("weight")) {
            unit = "kg";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, weightUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("speed")) {
            unit = "m/s";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, speedUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("frequency")) {
            unit = "Hz";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, frequencyUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("capacity")) {
            unit = "F";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, capacityUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("inductance")) {
            unit = "H";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, inductanceUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("resistance")) {
            // Stored as the Greek capital omega, which is the same character that the "Ω" branches
            // in both conversion methods compare against.
            unit = "\u03a9";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, resistanceUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("force")) {
            unit = "N";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, forceUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("heat")) {
            // Kelvin is the base, so a Celsius input is shifted to kelvin first and then back if
            // the target is also Celsius.
            unit = "K";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, heatUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("thermal_capacity")) {
            unit = "J/K";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, thermalCapacityUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        else if (category.equals("charge")) {
            unit = "C";
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, chargeUnits);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFrom.setAdapter(adapter);
            spTo.setAdapter(adapter);
        }

        // Add a TextChangedListener to the input EditText to convert the input value
        // when the input value changes
        etFrom.addTextChangedListener(new TextWatcher() {
            // Left empty; the conversion runs once the edit is complete, in afterTextChanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after every edit of the input, including deleting the last character, which
            // calculate shows as 0.
            @Override
            public void afterTextChanged(Editable s) {
                calculate();
            }

        });

        // Add an OnItemSelectedListener to the input Spinner to convert the input value
        // when the selected unit changes
        spFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires whenever the source unit changes. The spinner can also report its first
                // selection after the adapter is attached, and with an empty input that run only
                // writes 0.
                calculate();
            }

            // With nothing selected, getSelectedItemPosition returns AdapterView.INVALID_POSITION
            // (-1), which matches no case, so the value is treated as the base unit.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                calculate();
            }
        });

        // Add an OnItemSelectedListener to the output Spinner to convert the output value
        // when the selected unit changes
        spTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same recalculation for the target unit; the input text is re-read, so only the
                // output changes.
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // As on the source side, -1 matches no case and leaves the value in the base unit.
                calculate();
            }
        });
    }

    /**
     * Reads the current text and both spinner positions each time rather than keeping results, so
     * it works the same whichever listener triggers it.
     */
    public void calculate() {
        // Empty text shows 0 without parsing. Any non-empty text goes to Double.parseDouble; partial
        // input such as "-" or "." makes it throw NumberFormatException, and then 0 is shown as for
        // empty text. Only etFrom has a TextWatcher, so writing etTo below does not call calculate
        // again.
        if (etFrom.getText().length() > 0){
            try {
                // The value goes through the base unit. For example, 5 in km (position 4) to ft
                // (position 6) gives 5 × 1000 = 5000 m, then 5000 / 0.3048 ≈ 16404.2. Appending ""
                // uses Double.toString, so very small or large results come out in E notation,
                // such as 1.0E-6.
                etTo.setText(ConvertToSelected(unit, ConvertToBasic(unit, Double.parseDouble(etFrom.getText().toString()), spFrom.getSelectedItemPosition()), spTo.getSelectedItemPosition()) + "");
            } catch (NumberFormatException e) {
                etTo.setText("0");
            }
        } else {
            etTo.setText("0");
        }
    }

    /**
     * Turns input from the unit at the given list position into the base unit named by unit. The
     * first branch whose test matches handles it; a position with no case, including 0 and -1,
     * returns input unchanged.
     */
    public double ConvertToBasic(String unit, double input, int position){

        // Conversion to meters (m)
        if (unit.equals("m")) {
            // Metric prefixes divide or multiply by powers of ten: 250 mm (position 1) gives 250 /
            // 1000 = 0.25 m.
            if (position == 1) {
                input /= 1000;
            } else if (position == 2) {
                input /= 100;
            } else if (position == 3) {
                input /= 10;
            } else if (position == 4) {
                input *= 1000;
            } else if (position == 5) {
                // Imperial factors are metres per unit: 12 in gives 12 × 0.0254 = 0.3048 m, the
                // same as 1 ft at position 6.
                input *= 0.0254;
            } else if (position == 6) {
                input *= 0.3048;
            } else if (position == 7) {
                // 2 mi gives 2 × 1609.344 = 3218.688 m.
                input *= 1609.344;
            } else if (position == 8) {
                input *= 0.9144;
            }
        }
        // Conversion to coulumbs (C)
        else if (unit.equals("C")) {
            if (position == 1) {
                input /= 1000;
            } else if (position == 2) {
                input /= 1000000;
            } else if (position == 3) {
                // This literal fits in an int and is widened to double for the division; the next
                // one is written with .0 because 10^12 is past the int range and would not compile
                // as an int literal.
                input /= 1000000000;
            } else if (position == 4) {
                input /= 1000000000000.0;
            } else if (position == 5) {
                input *= 1000;
            } else if (position == 6) {
                input *= 1000000;
            }
        }
        // Conversion to newtons (N)
        else if (unit.equals("N")) {
            if (position == 1) {
                input *= 1000;
            } else if (position == 2) {
                input *= 1000000;
            } else if (position == 3) {
                input *= 1000000000;
            }
        }
        // Conversion to ohms (Ω) or inverted ohms (Ω^-1)
        else if (unit.equals("Ω") || unit.equals("Ω^-1")) {
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 1e6;
            } else if (position == 3) {
                input /= 1e9;
            } else if (position == 4) {
                input /= 1e12;
            } else if (position == 5) {
                input *= 1e3;
            } else if (position == 6) {
                input *= 1e6;
            }
        }
        // Conversion to meters per second (m/s)
        else if (unit.equals("m/s")) {
            if (position == 1) {
                // km/h to m/s divides by 3.6: 72 km/h gives 20 m/s. m/min at position 2 divides by
                // 60.
                input /= 3.6;
            } else if (position == 2) {
                input /= 60;
            } else if (position == 3) {
                // MPH uses 0.44704 m/s per mile per hour: 60 MPH gives 26.8224 m/s.
                input *= 0.44704;
            } else if (position == 4) {
                // ft/hour is 0.3048 m spread over 3600 s, so 3600 ft/hour gives 0.3048 m/s.
                input *= 0.3048 / 3600;
            } else if (position == 5) {
                input *= 0.3048;
            } else if (position == 6) {
                // One knot is 1.852 km/h, so 1.852 / 3.6 ≈ 0.5144 m/s per knot: 10 kn gives about
                // 5.144 m/s.
                input *= 1.852 / 3.6;
            }
        }
        // Conversion to farads (F) or henrys (H)
        else if (unit.equals("F") || unit.equals("H")) {
            // Capacity and inductance share the seven-prefix factors: 47 μF (position 2) gives 47
            // / 10^6 = 4.7e-5 F.
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 1e6;
            } else if (position == 3) {
                input /= 1e9;
            } else if (position == 4) {
                input /= 1e12;
            } else if (position == 5) {
                input *= 1e3;
            } else if (position == 6) {
                input *= 1e6;
            }
        }
        // Conversion to hertz (Hz)
        else if (unit.equals("Hz")) {
            // Larger prefixes only, so every case multiplies: 2.4 GHz (position 3) gives 2.4e9 Hz.
            if (position == 1) {
                input *= 1000;
            } else if (position == 2) {
                input *= 1e6;
            } else if (position == 3) {
                input *= 1e9;
            }
        }
        // Conversion to newtons (N)
        else if (unit.equals("N")) {
            if (position == 1) {
                input *= 1000;
            } else if (position == 2) {
                input *= 1e6;
            } else if (position == 3) {
                input *= 1e9;
            }
        }
        // Conversion to seconds (s)
        else if (unit.equals("s")) {
            // 1.5 h (position 2) gives 1.5 × 3600 = 5400 s.
            if (position == 1) {
                input *= 60;
            } else if (position == 2) {
                input *= 3600;
            }
        }
        // Conversion to ampere (A), coulumbs (C), volts (V), or henrys (H)
        else if (unit.equals("A") || unit.equals("V") || unit.equals("F") || unit.equals("Ω") || unit.equals("C") || unit.equals("H") || unit.equals("Wb") || unit.equals("T")) {
            if (position == 1) {
                input /= 1000;
            } else if (position == 2) {
                input /= 1000000;
            } else if (position == 3) {
                input /= 1000000000;
            } else if (position == 4) {
                input /= 1000000000000.0;
            } else if (position == 5) {
                input *= 1000;
            } else if (position == 6) {
                input *= 1000000;
            }
        }
        // Conversion to square meters (m^2)
        else if (unit.equals("m^2")) {
            // Area factors are the squares of the length ones: 1 km^2 (position 4) gives 1e6 m^2,
            // and 1 ha (position 5) gives 1e4 m^2.
            if (position == 1) {
                input /= 1e6;
            } else if (position == 2) {
                input /= 10000;
            } else if (position == 3) {
                input /= 100;
            } else if (position == 4) {
                input *= 1e6;
            } else if (position == 5) {
                input *= 1e4;
            }
        }
        // Conversion to joules (J)
        else if (unit.equals("J")) {
            if (position == 1) {
                input *= 1e3;
            } else if (position == 2) {
                input *= 1e6;
            } else if (position == 3) {
                input *= 1e9;
            }
        }
        // Conversion to ampere (A) or tesla (T)
        else if (unit.equals("T") || unit.equals("A")) {
            if (position == 1) {
                input /= 1000;
            } else if (position == 2) {
                input /= 1e6;
            } else if (position == 3) {
                input /= 1e9;
            } else if (position == 4) {
                input /= 1e12;
            } else if (position == 5) {
                input *= 1000;
            } else if (position == 6) {
                input *= 1e6;
            }
        }
        // Conversion to liters (l)
        else if (unit.equals("l")) {
            // The list order is l, ml, cl, dl, hl, dm3, m3, so position 4 (hl) multiplies by 100
            // and position 6 (m3) by 1000; position 5 (dm3) has no case and keeps the value.
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 100;
            } else if (position == 3) {
                input /= 10;
            } else if (position == 4) {
                input *= 100;
            } else if (position == 6) {
                input *= 1e3;
            }
        }
        // Conversion to kilograms (kg)
        else if (unit.equals("kg")) {
            // The list order is kg, mg, g, dkg, t: 500 g (position 2) gives 0.5 kg, and 30 dkg
            // (position 3) gives 30 / 100 = 0.3 kg.
            if (position == 1) {
                input /= 1e6;
            } else if (position == 2) {
                input /= 1e3;
            } else if (position == 3) {
                input /= 100;
            } else if (position == 4) {
                input *= 1e3;
            }
        }
        // Conversion to kilograms per meter cubed (kg/m^3)
        else if (unit.equals("kg/m^3")) {
            // Position 1 (g/m^3) divides by 1000: 2500 g/m^3 gives 2.5 kg/m^3.
            if (position == 1) {
                input /= 1e3;
            }
        }
        // Conversion to watts (W)
        else if (unit.equals("W")) {
            // Milliwatts at position 1 divide; every later position multiplies by a further 10^3,
            // up to 10^12 for position 5.
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input *= 1e3;
            } else if (position == 3) {
                input *= 1e6;
            } else if (position == 4) {
                input *= 1e9;
            } else if (position == 5) {
                input *= 1e12;
            }
        }
        // Conversion to newton-seconds (Ns)
        else if (unit.equals("Ns")) {
            // Hour-based positions fold in 3600 s: 2 kNh (position 4) gives 2 × 1000 × 3600 =
            // 7,200,000 Ns.
            if (position == 1) {
                input *= 1e3;
            } else if (position == 2) {
                input = input * 1e3 * 1e3;
            } else if (position == 3) {
                input *= 3600;
            } else if (position == 4) {
                input = input * 1e3 * 3600;
            } else if (position == 5) {
                input = input * 1e3 * 1e3 * 3600;
            }
        }
        // Conversion to newton-meters (Nm)
        else if (unit.equals("Nm")) {
            // Positions come in pairs with one factor: 1 and 2 use 10^3, 3 and 4 use 10^6, 5 and 6
            // use 10^9, and 7 uses 10^12.
            if (position == 1) {
                input *= 1e3;
            } else if (position == 2) {
                input *= 1e3;
            } else if (position == 3) {
                input = input * 1e3 * 1e3;
            } else if (position == 4) {
                input = input * 1e3 * 1e3;
            } else if (position == 5) {
                input = input * 1e3 * 1e3 * 1e3;
            } else if (position == 6) {
                input = input * 1e3 * 1e3 * 1e3;
            } else if (position == 7) {
                input = input * 1e3 * 1e3 * 1e3 * 1e3;
            }
        }
        // Conversion to meters per second squared (m/s^2)
        else if (unit.equals("m/s^2")) {
            if (position == 1) {
                // km/h^2 to m/s^2: 3600 × 3600 = 12,960,000 is computed in int and fits in range,
                // and the product on the left is already double. 12,960 km/h^2 gives 12,960,000 /
                // 12,960,000 = 1 m/s^2.
                input = input * 1e3 / (3600 * 3600);
            }
        }
        // Conversion to radians per second (rad/s)
        else if (unit.equals("rad/s")) {
            if (position == 1) {
                // Degrees to radians: 180 °/s gives π ≈ 3.1416 rad/s.
                input = Math.PI * input / 180;
            }
        }
        // Conversion to joules per kelvin (J/K)
        else if (unit.equals("J/K")) {
            // kJ/K at position 1 multiplies by 1000 to give J/K.
            if (position == 1) {
                input *= 1e3;
            }
        }
        // Conversion to moles (mol)
        else if (unit.equals("mol")) {
            // kmol at position 1 multiplies by 1000 to give mol.
            if (position == 1) {
                input *= 1e3;
            }
        }
        // Conversion to grams-per-mole (g/mol)
        else if (unit.equals("g/mol")) {
            // kg/mol at position 1 multiplies by 1000 to give g/mol.
            if (position == 1) {
                input *= 1e3;
            }
        }
        // Conversion to pascal (Pa)
        else if (unit.equals("Pa")) {
            // The list order is Pa, hPa, kPa, MPa, bar, atm, mbar, nbar; bar at position 4 uses
            // 10^5, so 2 bar gives 200,000 Pa.
            if (position == 1) {
                input *= 100;
            } else if (position == 2) {
                input *= 1e3;
            } else if (position == 3) {
                input *= 1e6;
            } else if (position == 4) {
                input *= 1e5;
            } else if (position == 5) {
                // atm is divided by 9.869e-6 rather than multiplied by a pascal count: 1 atm gives
                // 1 / 9.869e-6 ≈ 101,327 Pa.
                input /= 9.869e-6;
            } else if (position == 6) {
                input *= 100;
            } else if (position == 7) {
                input /= 10000;
            }
        }
        // Conversion to kelvin (K)
        else if (unit.equals("K")) {
            if (position == 1) {
                // An offset, not a factor: 25 °C gives 298.15 K. Kelvin input at position 0 is
                // left as is.
                input += 273.15;
            }
        }
        // Any unit or position not matched above reaches here with input unchanged.
        return input;
    }

    /**
     * Inverse of ConvertToBasic: takes a value in the base unit and scales it into the unit at the
     * given position. Every case reverses the matching case there (multiply becomes divide, add
     * becomes subtract), so a base value run through both methods with the same position comes
     * back unchanged apart from rounding.
     */
    public double ConvertToSelected(String unit, double input, int position) {

        // Conversion from meters (m)
        if (unit.equals("m")) {
            // 0.25 m to mm (position 1) gives 0.25 × 1000 = 250.
            if (position == 1) {
                input *= 1000;
            } else if (position == 2) {
                input *= 100;
            } else if (position == 3) {
                input *= 10;
            } else if (position == 4) {
                input /= 1000;
            } else if (position == 5) {
                // Dividing by the metres per unit gives the count of units: 1 m gives 1 / 0.0254 ≈
                // 39.37 in.
                input /= 0.0254;
            } else if (position == 6) {
                input /= 0.3048;
            } else if (position == 7) {
                input /= 1609.344;
            } else if (position == 8) {
                input /= 0.9144;
            }
        }
        // Conversion from coulumbs (C)
        else if (unit.equals("C")) {
            // Smaller prefixes multiply, and k and M at positions 5 and 6 divide: 0.002 C gives 2
            // mC.
            if (position == 1) {
                input *= 1000;
            } else if (position == 2) {
                input *= 1000000;
            } else if (position == 3) {
                input *= 1000000000;
            } else if (position == 4) {
                input *= 1000000000000.0;
            } else if (position == 5) {
                input /= 1000;
            } else if (position == 6) {
                input /= 1000000;
            }
        }
        // Conversion from newtons (N)
        else if (unit.equals("N")) {
            // Dividing by powers of ten gives the larger unit: 5000 N to kN gives 5.
            if (position == 1) {
                input /= 1000;
            } else if (position == 2) {
                input /= 1000000;
            } else if (position == 3) {
                input /= 1000000000;
            }
        }
        // Conversion from ohms (Ω) or inverted ohms (Ω^-1)
        else if (unit.equals("Ω") || unit.equals("Ω^-1")) {
            // Same prefix factors as in ConvertToBasic, reversed: 0.0047 Ω to mΩ gives 4.7.
            if (position == 1) {
                input *= 1e3;
            } else if (position == 2) {
                input *= 1e6;
            } else if (position == 3) {
                input *= 1e9;
            } else if (position == 4) {
                input *= 1e12;
            } else if (position == 5) {
                input /= 1e3;
            } else if (position == 6) {
                input /= 1e6;
            }
        }
        // Conversion from meters per second (m/s)
        else if (unit.equals("m/s")) {
            if (position == 1) {
                // 20 m/s to km/h gives 20 × 3.6 = 72.
                input *= 3.6;
            } else if (position == 2) {
                input *= 60;
            } else if (position == 3) {
                input /= 0.44704;
            } else if (position == 4) {
                // Dividing by the quotient 0.3048 / 3600 multiplies by about 11,811: 0.3048 m/s
                // gives 3600 ft/hour.
                input /= 0.3048 / 3600;
            } else if (position == 5) {
                input /= 0.3048;
            } else if (position == 6) {
                // 5.144 m/s gives about 10 kn.
                input /= 1.852 / 3.6;
            }
        }
        // Conversion from farads (F) or henrys (H)
        else if (unit.equals("F") || unit.equals("H")) {
            // 4.7e-5 F to μF (position 2) gives 47.
            if (position == 1) {
                input *= 1e3;
            } else if (position == 2) {
                input *= 1e6;
            } else if (position == 3) {
                input *= 1e9;
            } else if (position == 4) {
                input *= 1e12;
            } else if (position == 5) {
                input /= 1e3;
            } else if (position == 6) {
                input /= 1e6;
            }
        }
        // Conversion from hertz (Hz)
        else if (unit.equals("Hz")) {
            // 2.4e9 Hz to GHz (position 3) gives 2.4.
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 1e6;
            } else if (position == 3) {
                input /= 1e9;
            }
        }
        // Conversion from newtons (N)
        else if (unit.equals("N")) {
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 1e6;
            } else if (position == 3) {
                input /= 1e9;
            }
        }
        // Conversion from seconds (s)
        else if (unit.equals("s")) {
            // 5400 s to h (position 2) gives 1.5.
            if (position == 1) {
                input /= 60;
            } else if (position == 2) {
                input /= 3600;
            }
        }
        // Conversion from ampere (A), coulumbs (C), volts (V), or henrys (H)
        else if (unit.equals("A") || unit.equals("V") || unit.equals("F") || unit.equals("Ω") || unit.equals("C") || unit.equals("H") || unit.equals("Wb") || unit.equals("T")) {
            if (position == 1) {
                input *= 1000;
            } else if (position == 2) {
                input *= 1000000;
            } else if (position == 3) {
                input *= 1000000000;
            } else if (position == 4) {
                input *= 1000000000000.0;
            } else if (position == 5) {
                input /= 1000;
            } else if (position == 6) {
                input /= 1000000;
            }
        }
        // Conversion from square meters (m^2)
        else if (unit.equals("m^2")) {
            // 1 m^2 to cm^2 (position 2) gives 10,000.
            if (position == 1) {
                input *= 1e6;
            } else if (position == 2) {
                input *= 10000;
            } else if (position == 3) {
                input *= 100;
            } else if (position == 4) {
                input /= 1e6;
            } else if (position == 5) {
                input /= 1e4;
            }
        }
        // Conversion from joules (J)
        else if (unit.equals("J")) {
            // 2.5e6 J to MJ (position 2) gives 2.5.
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 1e6;
            } else if (position == 3) {
                input /= 1e9;
            }
        }
        // Conversion from ampere (A) or tesla (T) units
        else if (unit.equals("T") || unit.equals("A")) {
            if (position == 1) {
                input *= 1000;
            } else if (position == 2) {
                input *= 1e6;
            } else if (position == 3) {
                input *= 1e9;
            } else if (position == 4) {
                input *= 1e12;
            } else if (position == 5) {
                input /= 1e3;
            } else if (position == 6) {
                input /= 1e6;
            }
        }
        // Conversion from liters (l)
        else if (unit.equals("l")) {
            // Position 5 (dm3) again has no case, so litres are shown as they are; 2 l to m3
            // (position 6) gives 0.002.
            if (position == 1) {
                input *= 1e3;
            } else if (position == 2) {
                input *= 100;
            } else if (position == 3) {
                input *= 10;
            } else if (position == 4) {
                input /= 100;
            } else if (position == 6) {
                input /= 1e3;
            }
        }
        // Conversion from kilograms (kg)
        else if (unit.equals("kg")) {
            // 0.5 kg to g (position 2) gives 500; to t (position 4) gives 0.0005.
            if (position == 1) {
                input *= 1e6;
            } else if (position == 2) {
                input *= 1e3;
            } else if (position == 3) {
                input *= 100;
            } else if (position == 4) {
                input /= 1e3;
            }
        }
        // Conversion from kilograms per meter cubed (kg/m^3)
        else if (unit.equals("kg/m^3")) {
            // 2.5 kg/m^3 to g/m^3 gives 2500.
            if (position == 1) {
                input *= 1e3;
            }
        }
        // Conversion from watts (W)
        else if (unit.equals("W")) {
            // 1500 W to kW (position 2) gives 1.5; to mW (position 1) gives 1,500,000.
            if (position == 1) {
                input *= 1e3;
            } else if (position == 2) {
                input /= 1e3;
            } else if (position == 3) {
                input /= 1e6;
            } else if (position == 4) {
                input /= 1e9;
            } else if (position == 5) {
                input /= 1e12;
            }
        }
        // Conversion from newton-seconds (Ns)
        else if (unit.equals("Ns")) {
            // The hour positions divide out the 3600 that ConvertToBasic multiplied in: 7,200,000
            // Ns to kNh (position 4) gives 7,200,000 / 3,600,000 = 2.
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 1e6;
            } else if (position == 3) {
                input /= 3600;
            } else if (position == 4) {
                // 3600 * 1e3 is evaluated as a double because of the 1e3 literal, giving
                // 3,600,000.
                input /= 3600 * 1e3;
            } else if (position == 5) {
                input = input / 1e3 / 1e3 / 3600;
            }
        }
        // Conversion from newton-meters (Nm)
        else if (unit.equals("Nm")) {
            // Same paired positions as in ConvertToBasic: 1 and 2 divide by 10^3, 3 and 4 by 10^6,
            // 5 and 6 by 10^9, and 7 by 10^12.
            if (position == 1) {
                input /= 1e3;
            } else if (position == 2) {
                input /= 1e3;
            } else if (position == 3) {
                input /= 1e6;
            } else if (position == 4) {
                input /= 1e6;
            } else if (position == 5) {
                input /= 1e9;
            } else if (position == 6) {
                input /= 1e9;
            } else if (position == 7) {
                input /= 1e12;
            }
        }
        // Conversion from meters per second squared (m/s^2)
        else if (unit.equals("m/s^2")) {
            if (position == 1) {
                // The divisor 1e3 / (3600 * 3600) ≈ 7.716e-5 is computed in double; 1 m/s^2 gives
                // 12,960 km/h^2.
                input /= 1e3 / (3600 * 3600);
            }
        }
        // Conversion from radians per second (rad/s)
        else if (unit.equals("rad/s")) {
            if (position == 1) {
                // π rad/s divided by π / 180 gives 180 °/s.
                input /= Math.PI / 180;
            }
        }
        // Conversion from joules per kelvin (J/K)
        else if (unit.equals("J/K")) {
            if (position == 1) {
                // 5000 J/K to kJ/K gives 5.
                input /= 1e3;
            }
        }
        // Conversion from moles (mol)
        else if (unit.equals("mol")) {
            // 2500 mol to kmol gives 2.5.
            if (position == 1) {
                input /= 1e3;
            }
        }
        // Conversion from grams-per-mole (g/mol)
        else if (unit.equals("g/mol")) {
            // 500 g/mol to kg/mol gives 0.5.
            if (position == 1) {
                input /= 1e3;
            }
        }
        // Conversion from pascal (Pa)
        else if (unit.equals("Pa")) {
            // 200,000 Pa to bar (position 4) gives 2; to hPa (position 1) gives 2000.
            if (position == 1) {
                input /= 100;
            } else if (position == 2) {
                input /= 1e3;
            } else if (position == 3) {
                input /= 1e6;
            } else if (position == 4) {
                input /= 1e5;
            } else if (position == 5) {
                // Multiplying by 9.869e-6 reverses the division in ConvertToBasic: 101,327 Pa
                // gives about 1 atm.
                input *= 9.869e-6;
            } else if (position == 6) {
                input /= 100;
            } else if (position == 7) {
                input *= 10000;
            }
        }
        // Conversion from kelvin (K)
        else if (unit.equals("K")) {
            if (position == 1) {
                // 298.15 K to °C gives 25; this runs after ConvertToBasic, so °C to °C returns the
                // input apart from rounding.
                input -= 273.15;
            }
        }
        // A base-unit target (position 0) or an unmatched position returns the base value
        // unchanged.
        return input;
    }

    /**
     * Handles the up arrow enabled in onCreate; other menu items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Treats the up arrow like the back button, and returning true marks the item as
            // handled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
