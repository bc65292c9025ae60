/*
 * Turns a list of chapter entities into list rows. Each row shows the styled Arabic name, the
 * English name, a numbered label, a description with a bookmark count, and a progress bar of
 * bookmarked verses out of all verses. Row views are looked up once at inflation and cached in a
 * holder on the row's tag for reuse.
 */
package com.app.abdelgalilapp.Adapters.Al_Suras_Classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.abdelgalilapp.Entities.EntityAl_Sura;
import com.app.abdelgalilapp.EnumClasses.object_Style;
import com.app.abdelgalilapp.R;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;

import java.util.List;

public class Al_Suras_Adapter extends ArrayAdapter<EntityAl_Sura> {

    Fonts_Style mfont_style;
    Context mcontext;

    public Al_Suras_Adapter(Context context, List<EntityAl_Sura> Al_Suras) {
        super(context, R.layout.al_sura_row, Al_Suras);
        mcontext = context;
        mfont_style = new Fonts_Style(mcontext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        EntityAl_Sura Al_Sura = getItem(position);
        //Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder;
        // Only a new row inflates the layout and looks up its views. Recycled rows take the cached
        // holder, and every displayed field is set again below so no old chapter text or progress
        // remains.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.al_sura_row, parent,false);
            viewHolder.tv_Al_Sura_Name_en = (TextView) convertView.findViewById(R.id.tvAl_Sura_Name_en);
            viewHolder.tv_Al_Sura_Name_ar = (TextView) convertView.findViewById(R.id.tvAl_Sura_Name_ar);
            viewHolder.tvAl_Sura_Number = (TextView) convertView.findViewById(R.id.tvAl_Sura_Number);
            viewHolder.tv_Al_Sura_Description = (TextView) convertView.findViewById(R.id.tvAl_Sura_Description_en);
            viewHolder.pb_ProgressBar=(ProgressBar)convertView.findViewById(R.id.ProgressBar);
            viewHolder.Al_Sura = Al_Sura;

            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        viewHolder.tv_Al_Sura_Name_ar.setText(mfont_style.getChapter_Name_Style(Al_Sura));
        viewHolder.tv_Al_Sura_Name_en.setText(Al_Sura.getName_en());
        // The chapter id is styled as a number and followed by a dot, so chapter 2 reads "2.".
        viewHolder.tvAl_Sura_Number.setText(mfont_style.getFont(String.valueOf(Al_Sura.getSura_Id())
                ,object_Style.AyaNumbers));
        viewHolder.tvAl_Sura_Number.append(".");
        // Appends bookmarks over verse count in brackets: with 3 bookmarks out of 7 verses, the
        // description ends in "(3 / 7)".
        viewHolder.tv_Al_Sura_Description.setText(Al_Sura.getDescription_en()+" ("+
                String.valueOf(Al_Sura.getBookMarks())+" / "+String.valueOf(Al_Sura.getCount_ayats())+")");
        // Max is set before progress because ProgressBar clamps progress to its current max. With
        // 7 verses and 3 bookmarks, the bar ends at 3 of 7.
        viewHolder.pb_ProgressBar.setMax(Al_Sura.getCount_ayats());
        viewHolder.pb_ProgressBar.setProgress(Al_Sura.getBookMarks());

        // Return the completed view to render on screen
        return convertView;

    }

    // View lookup cache
    private static class ViewHolder {
        TextView tvAl_Sura_Number;
        TextView tv_Al_Sura_Name_ar;
        TextView tv_Al_Sura_Name_en;
        TextView tv_Al_Sura_Description;
        ProgressBar pb_ProgressBar;
        EntityAl_Sura Al_Sura;


    }
}
