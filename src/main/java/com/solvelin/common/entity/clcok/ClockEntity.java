/*
 * A Room entity holding one reminder of a user: whose it is, its time, what to do and whether it
 * is on. It has only getters and setters, which Room uses to read and write the fields.
 */
package com.solvelin.common.entity.clcok;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A reminder clock of a user ("HH:mm" and what to do then), stored in the ClockEntity table.
 */
@Entity
public class ClockEntity {
    /**
     * Boxed so a new clock can leave it null, which Room treats as unset and replaces with a
     * generated id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String userId;
    private String time;
    private String content;
    private boolean enabled;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
