/*
 * Plain holder for one day's step record, with the day and the step count both kept as strings.
 */
package com.example.administrator.hua_young.view.jibu;

/**
 * 某一天的步数
 */
public class StepData {

    private String today;
    private String step;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
