/*
 * Hosts a three-page tab screen: the inflated layout's tab row and pager are wired to three child
 * fragments through an adapter, and a floating image opens the posting screen. One click handler
 * serves both the image and the rows of a category dialog built by showPop. Those rows broadcast
 * action "fenlei" carrying an "index" extra for other components to receive, then close the
 * dialog. initView must run after the layout is inflated, since it looks up every widget in that
 * view.
 */
package com.example.administrator.hua_young.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.activity.SendDongTaiActivity;
import com.example.administrator.hua_young.adapter.MyFragmentAdapter;
import com.example.administrator.hua_young.base.BaseFragment;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.PopWinView;

import java.util.ArrayList;
import java.util.List;

public class FindFragement extends BaseFragment implements View.OnClickListener{

    private View view;

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView imageView;
    /**
     * This instance field outlives the view. initView clears it before adding, so after each
     * onCreateView the pager gets exactly three pages instead of collecting copies from earlier
     * view creations.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root is inflated with no parent instead of through inflater and container. initView
        // reads all widgets from this view, so it must be assigned first.
        view = View.inflate(getActivity(), R.layout.fragment_find,null);
        StatusUtil.setUseStatusBarColor(getActivity(), 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(getActivity(),true,true);

        initView();

        return view;
    }

    private void initView() {

        tabLayout = (XTabLayout)view.findViewById(R.id.xTablayout);
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        imageView = (ImageView)view.findViewById(R.id.imageView);

        List<String> titles = new ArrayList<String>();

        titles.clear();
        fragments.clear();

        titles.add("Young动态");
        titles.add("Young达人");
        titles.add("Young圈");
        fragments.add(new FindDTFragment());
        fragments.add(new FindDaRenFragment());
        fragments.add(new FindQuanFragment2());

        // The child fragment manager makes the three pages owned by this fragment, not by the host
        // activity. Titles and fragments are paired by index: index 0 is "Young动态" with
        // FindDTFragment, and index 2 is "Young圈" with FindQuanFragment2.
        MyFragmentAdapter adatper = new MyFragmentAdapter(getChildFragmentManager(),fragments,titles);
        viewPager.setAdapter(adatper);
        // The tabs are linked after the adapter is set, so the tab row is built from the pager's
        // pages and tapping a tab moves the pager.
        tabLayout.setupWithViewPager(viewPager);

        imageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.imageView:
                int currentItem = viewPager.getCurrentItem();

                // The pager only holds pages 0 to 2, and each of them opens the same posting
                // screen. Any other index falls to default and does nothing.
                switch (currentItem){

                    case 0:
                    case 1:
                    case 2:

                        Intent intent = new Intent(getActivity(), SendDongTaiActivity.class);
                        startActivity(intent);


                        break;

                    default:

                         break;
                }
                break;

            // These rows only get this listener in showPop, which also assigns popWinView, so the
            // dialog dismissed here is the one that showed them. Each row sends its own index: "3"
            // here, "2" for rl_man and "1" for rl_all, which also adds a "choose" extra.
            case R.id.rl_women:
                Intent intent = new Intent();
                intent.putExtra("index", "3");
                intent.setAction("fenlei");
                getActivity().sendBroadcast(intent);
                popWinView.dismiss();
                break;
            case R.id.rl_cancel:
                popWinView.dismiss();
                break;
            case R.id.rl_man:
                Intent manIntent = new Intent();
                manIntent.putExtra("index", "2");
                manIntent.setAction("fenlei");
                getActivity().sendBroadcast(manIntent);
                popWinView.dismiss();
                break;
            case R.id.rl_all:
                Intent intent1 = new Intent();
                intent1.putExtra("choose", "全部");
                intent1.putExtra("index", "1");
                intent1.setAction("fenlei");
                getActivity().sendBroadcast(intent1);
                popWinView.dismiss();
                break;
        }
    }
    private PopWinView popWinView;
    /**
     * Builds and shows a new dialog on each call, replacing the field. It looks up the four rows
     * after show() and routes their clicks to onClick above.
     */
    private void showPop() {
        popWinView = new PopWinView(getActivity(), R.style.Dialog);
        popWinView.show();
        RelativeLayout rl_all = (RelativeLayout) popWinView.findViewById(R.id.rl_all);
        RelativeLayout rl_man = (RelativeLayout) popWinView.findViewById(R.id.rl_man);
        RelativeLayout rl_women = (RelativeLayout) popWinView.findViewById(R.id.rl_women);
        RelativeLayout rl_cancel = (RelativeLayout) popWinView.findViewById(R.id.rl_cancel);
        rl_all.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
        rl_man.setOnClickListener(this);
        rl_women.setOnClickListener(this);
    }

}
