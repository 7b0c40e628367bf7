package com.solvelin.common.entity.BloodGlucoseEntity;

/**
 * A high or low glucose event of the daily report: the readings from startTime to endTime stayed
 * out of range, with value the extreme reading (mmol/L).
 */
public class BgEvent {
    private int type;
    private long startTime;
    private long endTime;
    private float value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
