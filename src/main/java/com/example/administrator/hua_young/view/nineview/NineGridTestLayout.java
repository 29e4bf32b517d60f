/*
 * Lays out image thumbnails in rows of three. setUrlList replaces all children with one ImageView
 * per URL and starts a Glide load for each; it keeps at most three, or nine when show-all is on.
 * onMeasure and onLayout share cellSize, so every child is a square of the same side with a fixed
 * gap between cells, and a lone image gets a bigger cell.
 */
package com.example.administrator.hua_young.view.nineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.hua_young.R;

import java.util.List;

/**
 * 九宫格图片：每行三张，只有一张时显示大图
 */
public class NineGridTestLayout extends ViewGroup {

    private boolean isShowAll;
    private static final int SPACE = 8;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        removeAllViews();
        // The show-all flag is read here, so setIsShowAll must come before this call; five URLs
        // give three images unless show-all is on.
        int count = Math.min(urlList.size(), isShowAll ? 9 : 3);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            Glide.with(getContext()).load(urlList.get(i)).asBitmap().placeholder(R.mipmap.zwt_c).into(imageView);
        }
    }

    private int cellSize(int width) {
        // For a width of 300, one child gets 200 and several get (300 - 16) / 3 = 94.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * SPACE) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up to whole rows: 4 children give (4 + 2) / 3 = 2 rows, and 0 children give 0.
        int rows = (getChildCount() + 2) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // The height is the rows of cells plus one gap between each pair of rows; with no children
        // the layout takes no height.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * SPACE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % 3) * (cell + SPACE);
            int top = (i / 3) * (cell + SPACE);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
