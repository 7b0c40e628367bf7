/*
 * Carries the user's profile between the server answer and the screens that show or edit it, with
 * a getter and setter per field. Meal times, wake and sleep times, the two alarm limits and the
 * treatment data sit in four nested holders, so a caller edits one group through its holder and
 * puts it back with the matching setter. Until set, every object field is null and drType is 0.
 */
package com.solvelin.common.entity.personalcenter;

/**
 * The user's profile as the server keeps it: identity, body data, meal and sleep times, alarm
 * limits (mmol/L) and treatment.
 */
public class PersonalInfoEntity {
    private String id;
    private String nickName;
    private String userName;
    private String phone;
    private String avatar;
    private String sex;
    private String birthday;
    /**
     * Height and weight, like the birthday, are kept as text, so a caller doing arithmetic must
     * parse them and handle null or non-numeric values.
     */
    private String height;
    private String weight;
    /**
     * An int code whose values are not defined here; 0 is also its value before anything is set.
     */
    private int drType;
    private String courseOfDisease;
    /**
     * The nested holders may be null when absent, so callers check them before reading their times
     * or limits.
     */
    private MealsInfoDTO mealsInfo;
    private WorkRestInfoDTO workRestInfo;
    private AlarmDTO alarm;
    private TreatmentInfoDTO treatmentInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getDrType() {
        return drType;
    }

    public void setDrType(int drType) {
        this.drType = drType;
    }

    public String getCourseOfDisease() {
        return courseOfDisease;
    }

    public void setCourseOfDisease(String courseOfDisease) {
        this.courseOfDisease = courseOfDisease;
    }

    /**
     * Returns the held holder itself, not a copy, so changing its times changes this profile.
     */
    public MealsInfoDTO getMealsInfo() {
        return mealsInfo;
    }

    public void setMealsInfo(MealsInfoDTO mealsInfo) {
        this.mealsInfo = mealsInfo;
    }

    public WorkRestInfoDTO getWorkRestInfo() {
        return workRestInfo;
    }

    public void setWorkRestInfo(WorkRestInfoDTO workRestInfo) {
        this.workRestInfo = workRestInfo;
    }

    /**
     * Like the other holder getters, this may return null until set or when the answer lacked it.
     */
    public AlarmDTO getAlarm() {
        return alarm;
    }

    public void setAlarm(AlarmDTO alarm) {
        this.alarm = alarm;
    }

    public TreatmentInfoDTO getTreatmentInfo() {
        return treatmentInfo;
    }

    public void setTreatmentInfo(TreatmentInfoDTO treatmentInfo) {
        this.treatmentInfo = treatmentInfo;
    }

    /**
     * Static nested holders, so each can be created and filled on its own and then set on a
     * profile.
     */
    public static class MealsInfoDTO {
        private String breakfastTime;
        private String lunchTime;
        private String dinnerTime;

        public String getBreakfastTime() {
            return breakfastTime;
        }

        public void setBreakfastTime(String breakfastTime) {
            this.breakfastTime = breakfastTime;
        }

        public String getLunchTime() {
            return lunchTime;
        }

        public void setLunchTime(String lunchTime) {
            this.lunchTime = lunchTime;
        }

        public String getDinnerTime() {
            return dinnerTime;
        }

        public void setDinnerTime(String dinnerTime) {
            this.dinnerTime = dinnerTime;
        }
    }

    public static class WorkRestInfoDTO {
        private String wakeUpTime;
        private String sleepTime;

        public String getWakeUpTime() {
            return wakeUpTime;
        }

        public void setWakeUpTime(String wakeUpTime) {
            this.wakeUpTime = wakeUpTime;
        }

        public String getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(String sleepTime) {
            this.sleepTime = sleepTime;
        }
    }

    /**
     * Both limits are text; a caller comparing readings with them must parse each and handle null.
     */
    public static class AlarmDTO {
        private String upper_l;
        private String lower_l;

        public String getUpper_l() {
            return upper_l;
        }

        public void setUpper_l(String upper_l) {
            this.upper_l = upper_l;
        }

        public String getLower_l() {
            return lower_l;
        }

        public void setLower_l(String lower_l) {
            this.lower_l = lower_l;
        }
    }

    /**
     * Both values are free text here; no list of allowed values is kept.
     */
    public static class TreatmentInfoDTO {
        private String complications;
        private String treatmentMethod;

        public String getComplications() {
            return complications;
        }

        public void setComplications(String complications) {
            this.complications = complications;
        }

        public String getTreatmentMethod() {
            return treatmentMethod;
        }

        public void setTreatmentMethod(String treatmentMethod) {
            this.treatmentMethod = treatmentMethod;
        }
    }
}
