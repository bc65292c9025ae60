package com.app.abdelgalilapp.Adapters.Al_Suras_Classes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One entry per aya of the sura: the entry's text (the sura name) followed by the 1-based aya
 * number, e.g. "Al-Ikhlas 3" at position 2.
 */
public class Al_AyatsAdapterSpinner extends ArrayAdapter<String> {

    public Al_AyatsAdapterSpinner(Context context, List<String> Al_Ayats) {
        super(context, android.R.layout.simple_spinner_item, Al_Ayats);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setAyaNumber(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setAyaNumber(position, super.getDropDownView(position, convertView, parent));
    }

    private View setAyaNumber(int position, View view) {
        ((TextView) view).setText(getItem(position) + " " + (position + 1));
        return view;
    }
}
