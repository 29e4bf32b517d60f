/*
 * StepService calls updateUi with the running total after each counted step.
 */
package com.example.administrator.hua_young.view.jibu;

/**
 * 步数变化时更新界面
 */
public interface UpdateUiCallBack {

    void updateUi(int stepCount);
}
