// Stand-in for the LoopView wheel picker's listener; the wheel itself hands on to android.widget.NumberPicker.
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
