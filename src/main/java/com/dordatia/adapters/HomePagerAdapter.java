/*
 * Supplies a fixed ten pages to a view pager, each one a fresh HomeFragment from newInstance()
 * whatever its position.
 */
package com.dordatia.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dordatia.fragments.HomeFragment;

@SuppressWarnings("CanBeFinal")
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count returned by getCount.
     */
    private int ITEMS = 10;
    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return ITEMS;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HomeFragment.newInstance();
    }
}
