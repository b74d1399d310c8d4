/*
 * Pager adapter whose pages are the fragments in a list the caller supplies and this class keeps
 * by reference. The page count is the list size, and each page is the element at that position
 * cast to Fragment.
 */
package com.jallario.gh.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentStatePagerAdapter
{
    private List fragments;

    public BaseFragmentAdapter(FragmentManager fm, List fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    public Fragment getItem(int position)
    {
        return (Fragment)this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments.size();
    }
}
