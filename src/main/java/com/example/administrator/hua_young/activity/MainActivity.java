/*
 * Hosts five tab pages behind a bottom RadioGroup. It switches pages by hiding the current
 * fragment and then showing, or adding on first use, the chosen one in fl_content, so each page is
 * built once and keeps its state. The fragments map links each RadioButton id to its page, and
 * current tracks the page on screen. Activity results are passed on to every page.
 */
package com.example.administrator.hua_young.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.fragment.FindFragement;
import com.example.administrator.hua_young.fragment.MapFragment;
import com.example.administrator.hua_young.fragment.MineFragment;
import com.example.administrator.hua_young.fragment.SportFragment;
import com.example.administrator.hua_young.fragment.TalkFragement2;
import com.example.administrator.hua_young.uitls.SharedPreferencesUtil;
import com.example.administrator.hua_young.uitls.StatusUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主界面：底部标签切换各页面
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_tab;
    /**
     * LinkedHashMap keeps insertion order, which is the order used when results are forwarded.
     */
    private Map<Integer, Fragment> fragments = new LinkedHashMap<>();   //标签id -> 页面
    /**
     * current is null until the first tab is checked.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        initView();
    }

    private void initView() {
        rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
        fragments.put(R.id.rb_find, new FindFragement());
        //地图从上次保存的位置开始，没有保存过时从 0,0 开始
        String latitude = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "latitude");
        String longitude = SharedPreferencesUtil.getSharePreStr(this, "huayoung", "longitude");
        // An empty stored value counts as never saved and is replaced by "0"; for example, no
        // saved latitude and longitude gives a map start of "0","0".
        fragments.put(R.id.rb_map, MapFragment.newInstance(latitude.equals("") ? "0" : latitude, longitude.equals("") ? "0" : longitude));
        fragments.put(R.id.rb_sport, new SportFragment());
        fragments.put(R.id.rb_talk, new TalkFragement2());
        fragments.put(R.id.rb_mine, new MineFragment());
        // The listener is set before check(), so the initial check fires onCheckedChanged and adds
        // the first page; in the reverse order the content would start empty.
        rg_tab.setOnCheckedChangeListener(this);
        rg_tab.check(R.id.rb_find);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = fragments.get(checkedId);
        // Re-selecting the tab already shown does nothing, which also keeps a fragment from being
        // added twice.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // The first visit adds the fragment and later visits only show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        current = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page receives every result, so each fragment must filter by request code itself.
        for (Fragment fragment : fragments.values()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
