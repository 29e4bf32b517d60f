/*
 * Calls loadData at most once per fragment instance, the first time the view has been created and
 * the user-visible hint is true together. onViewCreated and setUserVisibleHint each retry through
 * tryLoad, so whichever of the two arrives last triggers the load.
 */
package com.example.administrator.hua_young.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载：页面第一次显示时才调用 loadData()
 */
public abstract class LazyFragment extends Fragment {

    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the visible hint arrived earlier, its tryLoad failed on this flag, and the retry just
        // below is what finally loads.
        isViewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        // isLoaded is set before loadData runs, so a nested tryLoad triggered from inside loadData
        // does nothing.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    protected abstract void loadData();
}
