/*
 * Turns a list of verse entities into list rows. Each row shows the styled Arabic text followed by
 * its number between verse marks, plus optional English text and description rows. Rows are
 * inflated once and reused through a view holder kept in the row's tag. Which optional rows appear
 * is read from Help when a row is inflated, and a selected verse gets a highlight background.
 */
package com.app.abdelgalilapp.Adapters.Al_Suras_Classes;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.abdelgalilapp.Entities.EntityAl_Aya;
import com.app.abdelgalilapp.EnumClasses.Languages;
import com.app.abdelgalilapp.EnumClasses.object_Style;
import com.app.abdelgalilapp.R;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;
import com.app.abdelgalilapp.helperlayer.Help;

import java.util.List;

public class Al_AyatsAdapter extends ArrayAdapter<EntityAl_Aya> {

    Fonts_Style mfont_style;
    Context mContext;

    public static int _SelectedItem;

    /**
     * Keeps the context for resource and setting lookups and builds one Fonts_Style shared by
     * every row.
     */
    public Al_AyatsAdapter(Context context, List<EntityAl_Aya> Al_Ayats) {
        super(context, R.layout.al_aya_row, Al_Ayats);
        mContext = context;
        mfont_style = new Fonts_Style(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        EntityAl_Aya Al_Aya = getItem(position);
        //Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder;
        // Only new rows do the lookups, sizing and visibility choices. A recycled row keeps the
        // optional rows it was inflated with, so a changed display setting only reaches newly
        // inflated rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.al_aya_row, parent,false);
            viewHolder.mtvAl_Aya_Name_ar = (TextView) convertView.findViewById(R.id.tvAl_Aya_Name_ar);
            // Text size is given in points, using the per-language size Help returns.
            viewHolder.mtvAl_Aya_Name_ar.setTextSize(TypedValue.COMPLEX_UNIT_PT,Help.getFontSize(mContext,Languages.ar));
            // The English row is made visible and cached only when English display is on.
            // Otherwise its holder field stays null, and the null check below then skips filling
            // it.
            if(Help.IsDisplaying(mContext, Languages.en)) {
                convertView.findViewById(R.id.tvAl_Aya_Name_en).setVisibility(View.VISIBLE);
                viewHolder.mtvAl_Aya_Name_en = (TextView) convertView.findViewById(R.id.tvAl_Aya_Name_en);
                viewHolder.mtvAl_Aya_Name_en.setTextSize(TypedValue.COMPLEX_UNIT_PT,Help.getFontSize(mContext,Languages.en));
            }
            if(Help.IsDisplaying(mContext, Languages.Tr) ) {
                convertView.findViewById(R.id.tvAl_Aya_Description_en).setVisibility(View.VISIBLE);
                viewHolder.mtv_Al_Aya_Description_en = (TextView) convertView.findViewById(R.id.tvAl_Aya_Description_en);
                viewHolder.mtv_Al_Aya_Description_en.setTextSize(TypedValue.COMPLEX_UNIT_PT,Help.getFontSize(mContext,Languages.Tr));
            }
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled row may still carry the highlight from the
        // verse it showed before.
        if (Al_Aya.isSelected()) {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ColorSelectedAya));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Populate the data into the template view using the data object
        viewHolder.mtvAl_Aya_Name_ar.setText(Al_Aya.getAya_ar());
        // Builds the Arabic line in this order: styled verse text, a space, the right mark, the
        // styled verse number, then the left mark. For verse 5, the 5 sits between the two marks
        // after the text.
        viewHolder.mtvAl_Aya_Name_ar.setText(mfont_style.getFont(Al_Aya.getAya_ar(), object_Style.Aya
                ,Languages.ar));
        viewHolder.mtvAl_Aya_Name_ar.append(" ");
        viewHolder.mtvAl_Aya_Name_ar.append(mContext.getString(R.string.Aya_Mark_right));
        viewHolder.mtvAl_Aya_Name_ar.append(mfont_style.getFont(
                String.valueOf(Al_Aya.getAya_Number()),object_Style.AyaNumbers,Languages.ar));
        viewHolder.mtvAl_Aya_Name_ar.append(mContext.getString(R.string.Aya_Mark_left));


        if(viewHolder.mtvAl_Aya_Name_en!=null) {
            viewHolder.mtvAl_Aya_Name_en.setText(mfont_style.getFont(Al_Aya.getAya_en(),object_Style.Aya
                    ,Languages.en));
            viewHolder.mtvAl_Aya_Name_en.append(" ");
            // The English line puts the marks in the opposite order around the number, left mark
            // first.
            viewHolder.mtvAl_Aya_Name_en.append(mContext.getString(R.string.Aya_Mark_left));
            viewHolder.mtvAl_Aya_Name_en.append(mfont_style.getFont(
                    String.valueOf(Al_Aya.getAya_Number()),object_Style.AyaNumbers,Languages.en));
            viewHolder.mtvAl_Aya_Name_en.append(mContext.getString(R.string.Aya_Mark_right));
        }

        // Filled only on rows inflated while translation display was on.
        if(viewHolder.mtv_Al_Aya_Description_en!=null)
            viewHolder.mtv_Al_Aya_Description_en.setText(Al_Aya.getDescription_en());


        // Return the completed view to render on screen
        return convertView;

    }

    // View lookup cache
    private static class ViewHolder {
        TextView mtvAl_Aya_Number;
        TextView mtvAl_Aya_Name_ar;
        TextView mtvAl_Aya_Name_en;
        TextView mtv_Al_Aya_Description_en;
    }
}
