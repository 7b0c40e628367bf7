package com.solvelin.personalcenter.entity;

/**
 * A tile of the personal centre's grids: its icon, its name and the count on its red dot (0: no
 * dot).
 */
public class MyFuncBean {
    private int iconDrawable;
    private String funcName;
    private int redDotNum;

    public int getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(int iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public int getRedDotNum() {
        return redDotNum;
    }

    public void setRedDotNum(int redDotNum) {
        this.redDotNum = redDotNum;
    }
}
