package com.app.abdelgalilapp.Adapters.aldduaa_classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.abdelgalilapp.Entities.EntityAldduaa;
import com.app.abdelgalilapp.FavoriteAldduaaActivity;

import java.util.List;

/**
 * One page per favourite supplication. The page count follows the list size. Pages are state
 * pages, so a reload after a removal builds them anew instead of showing the removed one again.
 */
public class SectionsPagerFavoritesAdapter extends FragmentStatePagerAdapter {
    List<EntityAldduaa> Aldduaas;

    public SectionsPagerFavoritesAdapter(FragmentManager fm,List<EntityAldduaa> _Aldduaas) {
        super(fm);
        this.Aldduaas=_Aldduaas;
    }

    @Override
    public Fragment getItem(int position) {

        // Passes a 1-based page number together with the total, e.g. position 2 of 4 becomes page
        // 3 of 4.
        return FavoriteAldduaaActivity.PlaceholderFragment.newInstance(position+1,Aldduaas.get(position),Aldduaas.size());
    }

    @Override
    public int getCount() {
        return Aldduaas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Only the first three positions have titles. Any later page gets null.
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
