/*
 * Called when a tile's image is tapped, with that tile's adapter position.
 */
package com.example.administrator.hua_young.photo;

import android.view.View;

public interface CallBackItemLisenter {

    void onItemLisenter(View v, int pos);
}
