/*
 * Called when a tile's close button is tapped, with that tile's adapter position.
 */
package com.example.administrator.hua_young.photo;

import android.view.View;

public interface CallBackCloseLisenter {

    void onColseButton(View v, int pos);
}
