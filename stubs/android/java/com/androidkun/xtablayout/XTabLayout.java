// Stand-in for XTabLayout (tab strip library): hands on to the design library's TabLayout,
// and shows the tab texts as given, where the design TabLayout writes them in capitals.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        ViewGroup tabView = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(position);
        for (int i = 0; i < tabView.getChildCount(); i++) {
            if (tabView.getChildAt(i) instanceof TextView) {
                ((TextView) tabView.getChildAt(i)).setAllCaps(false);
            }
        }
    }
}
