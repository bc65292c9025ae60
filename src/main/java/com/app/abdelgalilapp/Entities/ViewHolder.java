/*
 * Process-wide static slots for one sura and the text views and progress bar that show it; all
 * users share this single set.
 */
package com.app.abdelgalilapp.Entities;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Static references to views that are modified programmatically
 */
public class ViewHolder {
    public static EntityAl_Sura Al_Sura;
    public static TextView tv_Al_Sura_Name_ar;
    public static TextView tv_Al_Sura_Name_en;
    public static TextView tv_Al_Sura_Description;
    public static TextView tvAl_Sura_Number;
    public static ProgressBar pb_ProgressBar;
}
