// Stand-in for the AMap SDK (map renderer and location device, which can't run here): a plain view that lists the map's markers,
// each a tappable row with its icon and title.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class TextureMapView extends LinearLayout {

    private final AMap map = new AMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The lifecycle calls: this plain view holds no renderer to resume, pause, save or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    void addMarkerView(final AMap map, final Marker marker, MarkerOptions options) {
        TextView row = new TextView(getContext());
        row.setText(options.getTitle());
        row.setTextSize(16);
        row.setPadding(24, 16, 24, 16);
        row.setCompoundDrawablePadding(16);
        if (options.getIcon() != null && options.getIcon().getBitmap() != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), options.getIcon().getBitmap()), null, null, null);
        }
        row.setVisibility(options.isVisible() ? VISIBLE : GONE);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerTapped(marker);
            }
        });
        addView(row);
    }
}
