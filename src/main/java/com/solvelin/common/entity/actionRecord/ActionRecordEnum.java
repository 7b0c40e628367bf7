package com.solvelin.common.entity.actionRecord;

/**
 * The kinds of clock-in record, in the order of the behaviour list of the monitoring screen; the
 * type code is what ActionRecordEntity.type stores.
 */
public enum ActionRecordEnum {
    FOOD(1, "饮食"),
    MOTION(2, "运动"),
    MEDICATIONS(3, "用药"),
    INSULIN(4, "胰岛素"),
    FINGER_BLOOD(5, "指血"),
    SLEEP(6, "睡眠"),
    BODY_STATUS(7, "身体状态");

    private final int type;
    private final String name;

    ActionRecordEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
