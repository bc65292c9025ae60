/*
 * Supplies one pager page per supplication, with the page count following the list size.
 */
package com.app.abdelgalilapp.Adapters.aldduaa_classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.abdelgalilapp.AldduaaActivity;
import com.app.abdelgalilapp.Entities.EntityAldduaa;

import java.util.List;

public class SectionsPagerAldduaasAdapter extends FragmentPagerAdapter {

    List<EntityAldduaa> Aldduaas;

    public SectionsPagerAldduaasAdapter(FragmentManager fm,List<EntityAldduaa> _Aldduaas) {
        super(fm);
        this.Aldduaas=_Aldduaas;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a 1-based number and the total, so position 0 of 5 becomes page 1 of 5.
        return AldduaaActivity.PlaceholderFragment.newInstance(position+1,Aldduaas.get(position),Aldduaas.size());
    }

    @Override
    public int getCount() {
        return Aldduaas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Only the first three positions have a title; any later position returns null.
        switch (position) {
            case 0:
                return "SECTION 1";
            case 1:
                return "SECTION 2";
            case 2:
                return "SECTION 3";
        }
        return null;
    }
}
