/*
 * Holds one clock-in record as a Room row with a generated key and as a Parcelable. The Parcel
 * constructor and writeToParcel must keep one shared field order; if they differ, later fields are
 * read from the wrong positions.
 */
package com.solvelin.common.entity.actionRecord;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One clock-in record (meal, drug, insulin, ...) of a user, stored in the ActionRecordEntity
 * table and sent in the "clock_in_broad_cast" broadcast. uploadService is -1 until the server has
 * the record, then 1.
 */
@Entity
public class ActionRecordEntity implements Parcelable {
    /**
     * The key is a boxed Long so it can be null on a new record, which lets Room generate the key
     * on insert instead of storing a fixed value.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String name;
    private int type;
    private long startTime;
    private long endTime;
    private String userId;
    private String eventType;
    private String eventDetail;
    private String eventConsume;
    private int uploadService;
    private int oneHoursRepeatClockIn;
    private int wearClockIn;
    private String batchActionData;

    public ActionRecordEntity() {
    }

    protected ActionRecordEntity(Parcel in) {
        // readValue pairs with writeValue, which writes a type tag before the value, so a null id
        // survives the round trip. A plain readLong could not carry null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        type = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        userId = in.readString();
        eventType = in.readString();
        eventDetail = in.readString();
        eventConsume = in.readString();
        uploadService = in.readInt();
        oneHoursRepeatClockIn = in.readInt();
        wearClockIn = in.readInt();
        // This is the last field written, so it must stay the last one read.
        batchActionData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key is written with writeValue, not writeLong, because it may still be null before
        // the record is stored.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(userId);
        dest.writeString(eventType);
        dest.writeString(eventDetail);
        dest.writeString(eventConsume);
        dest.writeInt(uploadService);
        dest.writeInt(oneHoursRepeatClockIn);
        dest.writeInt(wearClockIn);
        dest.writeString(batchActionData);
    }

    /**
     * Zero because the record holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds records from a Parcel through this static field, for example when one
     * arrives as a broadcast extra, so it must stay public and static.
     */
    public static final Creator<ActionRecordEntity> CREATOR = new Creator<ActionRecordEntity>() {
        @Override
        public ActionRecordEntity createFromParcel(Parcel in) {
            return new ActionRecordEntity(in);
        }

        @Override
        public ActionRecordEntity[] newArray(int size) {
            return new ActionRecordEntity[size];
        }
    };

    /**
     * Stays null on an instance that was only inserted, since inserting does not write the
     * generated key back into the object. Rows read back from the table carry their key.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }

    public String getEventConsume() {
        return eventConsume;
    }

    public void setEventConsume(String eventConsume) {
        this.eventConsume = eventConsume;
    }

    public int getUploadService() {
        return uploadService;
    }

    /**
     * The existing class comment documents the -1 and 1 states; this setter does not check that
     * the value is one of them.
     */
    public void setUploadService(int uploadService) {
        this.uploadService = uploadService;
    }

    public int getOneHoursRepeatClockIn() {
        return oneHoursRepeatClockIn;
    }

    public void setOneHoursRepeatClockIn(int oneHoursRepeatClockIn) {
        this.oneHoursRepeatClockIn = oneHoursRepeatClockIn;
    }

    public int getWearClockIn() {
        return wearClockIn;
    }

    public void setWearClockIn(int wearClockIn) {
        this.wearClockIn = wearClockIn;
    }

    public String getBatchActionData() {
        return batchActionData;
    }

    public void setBatchActionData(String batchActionData) {
        this.batchActionData = batchActionData;
    }
}
