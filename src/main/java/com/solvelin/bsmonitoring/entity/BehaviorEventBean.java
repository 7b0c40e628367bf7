package com.solvelin.bsmonitoring.entity;

/**
 * One behaviour of the monitoring screen's event list: its position (the ActionRecordEnum order)
 * and its label.
 */
public class BehaviorEventBean {
    private int position;
    private String behavior;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }
}
