/*
 * Carries a red-dot message in a broadcast's "result" extra. MainActivity acts only on type 2,
 * removing the personal-centre badge when hide is true and adding it otherwise.
 */
package com.solvelin.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A red-dot message for a main tab: the tab's type and whether its dot is hidden.
 */
public class RedDotBean implements Parcelable {
    private int type;
    private boolean hide;

    public RedDotBean() {
    }

    protected RedDotBean(Parcel in) {
        type = in.readInt();
        // The boolean travels as one byte: any non-zero value reads back as true.
        hide = in.readByte() != 0;
    }

    public static final Creator<RedDotBean> CREATOR = new Creator<RedDotBean>() {
        @Override
        public RedDotBean createFromParcel(Parcel in) {
            return new RedDotBean(in);
        }

        @Override
        public RedDotBean[] newArray(int size) {
            return new RedDotBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type must come before the byte, matching the order the Parcel constructor reads
        // them.
        dest.writeInt(type);
        dest.writeByte((byte) (hide ? 1 : 0));
    }
}
