/*
 * A dialog preference that stores one integer chosen with a SeekBar between the minValue and
 * maxValue XML attributes. The SeekBar itself runs from 0 to max minus min, so each conversion
 * adds or subtracts minvalue. onSetInitialValue loads value, onBindDialogView places the bar and
 * labels from it, and onDialogClosed writes the new value back when the user confirms.
 */
package com.app.abdelgalilapp.Preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.abdelgalilapp.R;

public class pref_seekbar_control extends DialogPreference {

    private static final int DEFAULT_VALUE =  0;
    private int value = DEFAULT_VALUE;
    /**
     * These initial 10 and 100 are overwritten in the constructor by the XML attributes or by
     * their fallbacks of 0.
     */
    private int minvalue = 10;
    private int max_Value = 100;
    SeekBar seekerbar;
    TextView tvdisplayvalue;
    TextView tvdisplaymax;

//Constructor which will be called when creating the preference. It reads the custom XML attributes and sets values


    public pref_seekbar_control(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        //Get listed values
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.prefSeekbar);

        // A missing maximum becomes 0.
        max_Value = typedArray.getInteger(R.styleable.prefSeekbar_maxValue, DEFAULT_VALUE);
        // A missing minimum becomes 0, so the bar offset disappears.
        minvalue = typedArray.getInt(R.styleable.prefSeekbar_minValue, 0);
        typedArray.recycle();
        //Set layout
        setDialogLayoutResource(R.layout.pref_seekbar_control);


    }

    @Override
    protected Object onGetDefaultValue(TypedArray typedArray, int index)
    {

        // Reads android:defaultValue as an int, with 0 when it is absent.
        return typedArray.getInt(index, DEFAULT_VALUE);
    }

    @Override
    protected void onBindDialogView(View view)
    {

        seekerbar = (SeekBar) view.findViewById(R.id.pref_seekBar);
        // With min 10 and max 100 the bar spans 0..90, and a stored value of 40 places it at
        // progress 30. A stored value below min gives a negative progress, which SeekBar clamps to
        // 0 while the label still shows the stored value.
        seekerbar.setMax(max_Value-minvalue);
        seekerbar.setProgress(value-minvalue);
        tvdisplayvalue = (TextView)view.findViewById(R.id.tvdisplayvalue);
        tvdisplaymax = (TextView)view.findViewById(R.id.tvdisplaymax);
        tvdisplayvalue.setText(String.valueOf(value));
        tvdisplaymax.setText(String.valueOf(max_Value));
        //Update current value
        seekerbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Only the label follows the drag; value and storage change only when the dialog
                // is confirmed.
                tvdisplayvalue.setText(String.valueOf(minvalue+progress));

            }
        });
        // Called after the views are set up, so the base class binds the same view.
        super.onBindDialogView(view);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
    {    if (restorePersistedValue)
    {
        // Restore existing state
        value = this.getPersistedInt(DEFAULT_VALUE);
    }
    else
    {
        // Set default state from the XML attribute
        value = (Integer) defaultValue;
        // Persists the XML default right away, so later getPersistedInt reads find it.
        persistInt(value);
    }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult)
    {
        // On cancel nothing is saved, and value keeps its previous number.
        if (positiveResult)
        {
            //Save current value
            value = seekerbar.getProgress()+minvalue;
            // The summary is set only here, so it stays as declared until the first confirmed
            // change.
            setSummary(String.valueOf(value));
            persistInt(value);
        }

    }


}
