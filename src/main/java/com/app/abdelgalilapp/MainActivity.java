/*
 * Acts as a start screen. It applies the current language and shows any SW1/SW2 intent extras as
 * toasts. Then, on a background thread, it prepares the database and moves on to
 * Al_Suras2Activity, closing itself. Resources are stored in the shared Constants before the
 * database is created and the next screen is opened.
 */
package com.app.abdelgalilapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.Toast;

import com.app.abdelgalilapp.DAccessLayer.MySQLiteHelper;
import com.app.abdelgalilapp.EnumClasses.object_Style;
import com.app.abdelgalilapp.helperlayer.Constants;
import com.app.abdelgalilapp.helperlayer.Fonts_Style;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    //region Main_Activity_Variables
    Button btnAl_Quran,btnAsmaaAllah, btnChange_language, btn_aldduaa,btn_intro,btnFavoriteAldduaa;
    Fonts_Style mfont_style;
    //endregion Main_Activity_Variables

    //region Constractor
    Constants cons=new Constants();
    //endregion Constractor

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before setContentView, so the layout is inflated after it is
        // set.
        Constants.setDefaultLanguage(this,Constants.getCurrentLanguage());
        setContentView(R.layout.activity_main);

        Bundle customintent=getIntent().getExtras();
        // Both toasts appear only when SW1 is present. If SW2 is missing, the second toast reads
        // "Message #2 : null".
        if(customintent!=null)
            if(customintent.get("SW1")!=null){
                Toast.makeText(getApplicationContext(),"Message #1 : "+customintent.get("SW1"),Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(),"Message #2 : "+customintent.get("SW2"),Toast.LENGTH_LONG).show();
            }


        // Database creation runs off the UI thread, and navigation starts from that same thread
        // once creation returns.
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                SetConstants();
            }
        });
        t.start();

    }

//region Constants
    void SetConstants(){

        Constants.Currentresources=getResources();

        MySQLiteHelper dbHelper = new MySQLiteHelper(getApplicationContext());

        try {
            // A failed creation is only printed, and the next screen still opens.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Al_Quran();

    }//endregion Constants

    //region Main_Activity_Messages
    // ** Fonts_Style**
    void setFont_Style(){
        mfont_style = new Fonts_Style(getApplicationContext());
        mfont_style.setFont(btn_intro, object_Style.Main_Function_Buttons);
        mfont_style.setFont(btn_aldduaa, object_Style.Main_Function_Buttons);
        mfont_style.setFont(btnAl_Quran, object_Style.mcs_quran);
        mfont_style.setFont(btnFavoriteAldduaa, object_Style.Main_Function_Buttons);
        mfont_style.setFont(btnAsmaaAllah, object_Style.Main_Function_Buttons);
    }

    // ** الذهاب لصفحة قراءة القرآن الكريم **
    void Al_Quran(){
        Intent mintent = new Intent(this,Al_Suras2Activity.class);
        startActivity(mintent);
        // Finishing removes this screen from the back stack, so pressing back does not return to
        // it.
        finish();
    }

    //endregion Main_Activity_Messages
}
