/*
 * Turns the local readings and clock-ins into LiveData for the daily report screen.
 * loadHistoryData marks the days with readings for the calendar, then calls loadDayData. That call
 * reads readings and clock-ins from the day before up to the selected day's end, and showDay keeps
 * the day's readings and derives the figures, ranges, events, clock-in lists and night. Meal and
 * exercise curves are read separately around one record's start time. The caller sets startMill,
 * endMill and prevStartMill; endMill lets late results be dropped, and eventGroups is shared by
 * showEvents and loadRiskEvents.
 */
package com.solvelin.dailybs.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbExecutor;
import com.solvelin.common.entity.BloodGlucoseEntity.BgEvent;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;
import com.solvelin.dailybs.CurveType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.BgEventGroups;
import unnamed.CalendarDay;
import unnamed.ClockInItem;
import unnamed.CurveData;
import unnamed.DateFormatHelper;
import unnamed.GlucoseUnitConverter;
import unnamed.GlucoseUtils;
import unnamed.ListCallback;
import unnamed.MealItem;
import unnamed.MealTimeItem;
import unnamed.R;
import unnamed.RangeTimeItem;
import unnamed.SyncManager;
import unnamed.TimeHelper;
import unnamed.UserSession;

/**
 * The daily glucose report of the signed-in user, from the valid readings and the clock-in records
 * in the local database. Each valid reading stands for five minutes. Figures of the selected day:
 * average, highest, lowest, SD, CV, MAGE (the mean of the swings between turning points larger
 * than one SD), time in/above/below 3.9-10.0 mmol/L, GMI (3.31 + 0.02392 x mean mg/dL) and the
 * events (a run of low or high readings lasting 15 minutes or more, ended by a gap of more than 15
 * minutes). Glucose texts are in the user's unit; "-.-" stands for no value.
 */
public class DailyBsViewModel extends BaseViewModel<Object> {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    /**
     * Used by duration, where 30 readings give 150 minutes, and by addEvent, which counts the last
     * reading's own five minutes into an event's length.
     */
    private static final int READING_MINUTES = 5;
    private static final String NONE = "-.-";
    /**
     * Index i of both arrays matches bucket i of the counts in showRanges, highest range first;
     * the colours are ARGB ints.
     */
    private static final String[] RANGE_TITLES = {"极高", "偏高", "目标范围", "偏低", "极低"};
    private static final int[] RANGE_COLORS = {0xFFFF8800, 0xFFFFC54A, 0xFF00D5B8, 0xFFFF4848, 0xFFD6000E};

    public final MutableLiveData<List<BloodGlucoseEntity>> calendarBgData = new MutableLiveData<>();
    public final MutableLiveData<List<BloodGlucoseEntity>> dailyCurveData = new MutableLiveData<>();
    public final MutableLiveData<List<RangeTimeItem>> rangeTimeData = new MutableLiveData<>();
    public final MutableLiveData<List<MealItem>> mealData = new MutableLiveData<>();
    public final MutableLiveData<CurveData> dietCurveData = new MutableLiveData<>();
    public final MutableLiveData<List<String>> dietBottomData = new MutableLiveData<>();
    public final MutableLiveData<List<MealTimeItem>> exerciseData = new MutableLiveData<>();
    public final MutableLiveData<CurveData> exerciseCurveData = new MutableLiveData<>();
    public final MutableLiveData<List<String>> exerciseBottomData = new MutableLiveData<>();
    public final MutableLiveData<List<BloodGlucoseEntity>> nightCurveData = new MutableLiveData<>();
    public final MutableLiveData<List<String>> nightBottomData = new MutableLiveData<>();
    /**
     * showDay sets this to the daily and then the night curve, and the meal and exercise loaders
     * set it again when their readings arrive; it holds whichever was set last.
     */
    public final MutableLiveData<CurveType> curveTypeData = new MutableLiveData<>();
    /**
     * Posted by showEvents only when the day has readings.
     */
    public final MutableLiveData<BgEventGroups> bgEventGroupData = new MutableLiveData<>();
    public final MutableLiveData<List<BgEvent>> riskEventData = new MutableLiveData<>();
    /**
     * Set to true by loadDayData when the glucose unit differs from the one used by the previous
     * load.
     */
    public final MutableLiveData<Boolean> unitChangeData = new MutableLiveData<>();
    public final MutableLiveData<List<ClockInItem>> clockInData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dietVisibleData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exerciseVisibleData = new MutableLiveData<>();
    /** True while the user's readings are being synced (SyncManager). */
    public final MutableLiveData<Boolean> syncState = new MutableLiveData<>();

    public final MutableLiveData<String> exceptionText = new MutableLiveData<>();
    public final MutableLiveData<String> yearText = new MutableLiveData<>();
    public final MutableLiveData<String> monthText = new MutableLiveData<>();
    public final MutableLiveData<String> dayText = new MutableLiveData<>();
    public final MutableLiveData<String> dateText = new MutableLiveData<>();
    /** The night's sleep clock-in. */
    public final MutableLiveData<String> tipText = new MutableLiveData<>();
    public final MutableLiveData<String> avgBsText = new MutableLiveData<>();
    public final MutableLiveData<String> maxBsText = new MutableLiveData<>();
    public final MutableLiveData<String> minBsText = new MutableLiveData<>();
    public final MutableLiveData<String> sdText = new MutableLiveData<>();
    public final MutableLiveData<String> cvText = new MutableLiveData<>();
    public final MutableLiveData<String> mageText = new MutableLiveData<>();
    public final MutableLiveData<String> eventCountText = new MutableLiveData<>();
    public final MutableLiveData<String> tirText = new MutableLiveData<>();
    public final MutableLiveData<String> tarText = new MutableLiveData<>();
    public final MutableLiveData<String> tbrText = new MutableLiveData<>();
    public final MutableLiveData<String> gmiText = new MutableLiveData<>();
    public final MutableLiveData<String> inRangeText = new MutableLiveData<>();
    public final MutableLiveData<String> aboveRangeText = new MutableLiveData<>();
    public final MutableLiveData<String> belowRangeText = new MutableLiveData<>();

    /** The selected day: 00:00, the end of the day and 00:00 of the day before. */
    public long startMill;
    /**
     * Also the token for loadDayData: a result is shown only if its end still equals this field
     * when it arrives.
     */
    public long endMill;
    /**
     * loadHistoryData uses this as the start of loadDayData, so the evening before is read for the
     * sleep clock-in.
     */
    public long prevStartMill;
    /** The selected day, "yyyy-MM-dd". */
    public String selectedDate;
    /** 0 the low events, 1 the high ones. */
    public int selectedTab;
    /** The days with readings, keyed "yyyyMMdd". */
    public Map<String, CalendarDay> calendarDayMap = new HashMap<>();
    /** The readings of the selected day. */
    public ArrayList<BloodGlucoseEntity> bsDataList = new ArrayList<>();
    /**
     * Replaced by showEvents for each shown day, and read again by loadRiskEvents when the tab
     * changes.
     */
    private BgEventGroups eventGroups = new BgEventGroups();
    /**
     * The unit of the last load; null before the first, so the first load never flags a change.
     */
    private Boolean shownMmol;

    public DailyBsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Marks the days of [start, end] that have readings, then loads the selected day.
     */
    public void loadHistoryData(long start, long end) {
        // Shows the sync state the SyncManager holds for the signed-in user at the time of the
        // call.
        syncState.setValue(SyncManager.getInstance().getState(UserSession.getUserId()));
        readings(start, end, list -> {
            // Cleared first so days of an earlier range do not stay marked. Several readings of
            // one day put the same key, which leaves one entry per day.
            calendarDayMap.clear();
            Calendar calendar = Calendar.getInstance();
            for (BloodGlucoseEntity entity : list) {
                calendar.setTimeInMillis(entity.getProcessedTimeMill());
                // CalendarDay months are 1-12, hence the plus one on Calendar.MONTH.
                CalendarDay day = new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                calendarDayMap.put(day.getKey(), day);
            }
            calendarBgData.setValue(list);
            // Selects the day of the startMill field rather than of the start argument, then loads
            // it from prevStartMill to endMill.
            calendar.setTimeInMillis(startMill);
            setSelectedCalendar(calendar);
            loadDayData(prevStartMill, endMill);
        });
    }

    public void setSelectedCalendar(Calendar calendar) {
        selectedDate = DateFormatHelper.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        yearText.setValue(String.valueOf(calendar.get(Calendar.YEAR)));
        // Zero-padded, so month 3 shows as "03".
        monthText.setValue(String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1));
        dayText.setValue(String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        dateText.setValue(selectedDate);
    }

    /**
     * Loads the day that ends at end: its readings and its clock-ins; start may reach back into the
     * day before, for the sleep clock-in of the night. The result is shown only if that day is
     * still the selected one (endMill) when it arrives.
     */
    public void loadDayData(long start, long end) {
        // Taken from end, which lies inside the selected day, whereas start may fall on the day
        // before.
        selectedDate = DateFormatHelper.formatDate(end, "yyyy-MM-dd");
        boolean mmol = GlucoseUtils.isMmol();
        if (shownMmol != null && shownMmol != mmol) {
            unitChangeData.setValue(true);
        }
        shownMmol = mmol;
        // The day's 00:00, which showDay uses to split the selected day from the day before in the
        // same result.
        long dayStart = TimeHelper.getDayStart(new Date(end)).getTime();
        // Two queries in a row: the readings first, then the clock-ins of the same window, both
        // handed to showDay together.
        readings(start, end, list -> DbExecutor.execute(AppDatabase.getInstance().actionRecordDao().getActionRecord(UserSession.getUserId(), start, end),
                records -> {
                    // If the user picks day A and then day B before A's data arrives, endMill has
                    // moved to B, so A's late result is dropped.
                    if (end == endMill) {
                        showDay(dayStart, list, records);
                    }
                }));
    }

    /**
     * Valid readings of the signed-in user between start and end, handed to the callback by
     * DbExecutor.
     */
    private void readings(long start, long end, ListCallback<List<BloodGlucoseEntity>> callback) {
        DbExecutor.execute(AppDatabase.getInstance().bloodGlucoseDao().getValidBloodGlucoseBetween(UserSession.getUserId(), start, end), callback);
    }

    private void showDay(long dayStart, List<BloodGlucoseEntity> readings, List<ActionRecordEntity> records) {
        List<BloodGlucoseEntity> day = new ArrayList<>();
        for (BloodGlucoseEntity entity : readings) {
            // Readings of the day before were only read along with the window; they are left out
            // of every figure of the day.
            if (entity.getProcessedTimeMill() >= dayStart) {
                day.add(entity);
            }
        }
        // A separate copy, so changes made through bsDataList do not reach the list the daily
        // curve was given.
        bsDataList = new ArrayList<>(day);
        dailyCurveData.setValue(day);
        curveTypeData.setValue(CurveType.DAILY_CURVE);
        showFigures(day);
        showRanges(day);
        showEvents(day);
        // Sorting matters twice: showRecords selects the first meal and exercise, which are then
        // the earliest, and showNight keeps its last match, which is then the latest sleep
        // clock-in.
        Collections.sort(records, Comparator.comparingLong(ActionRecordEntity::getStartTime));
        showRecords(dayStart, records);
        showNight(dayStart, day, records);
    }

    private void showFigures(List<BloodGlucoseEntity> day) {
        // An empty day shows "-.-" for every figure and skips the division by the count in mean.
        if (day.isEmpty()) {
            for (MutableLiveData<String> text : Arrays.asList(avgBsText, maxBsText, minBsText, sdText, cvText, mageText, gmiText)) {
                text.setValue(NONE);
            }
            return;
        }
        float mean = mean(day);
        double squares = 0;
        for (BloodGlucoseEntity entity : day) {
            squares += Math.pow(entity.getGlucoseValue() - mean, 2);
        }
        // Population SD, dividing by the count and not by count - 1.
        float sd = (float) Math.sqrt(squares / day.size());
        avgBsText.setValue(glucose(mean));
        maxBsText.setValue(glucose(extreme(day, 0, true)));
        minBsText.setValue(glucose(extreme(day, 0, false)));
        sdText.setValue(glucose(sd));
        // Example: SD 1.4 and mean 7.0 give 1.4 / 7.0 x 100 = 20, shown as "20%".
        cvText.setValue(percent(sd / mean * 100));
        mageText.setValue(glucose(mage(day, sd)));
        // The mean is in mmol/L, so it is multiplied by 18.016 to get mg/dL. Example: a mean of
        // 7.0 gives 126.112 mg/dL, 3.31 + 0.02392 x 126.112 = 6.33, shown as "6.3%".
        gmiText.setValue(percent(3.31f + 0.02392f * mean * 18.016f));
    }

    /**
     * The mean of the swings between successive turning points that are larger than sd; a peak
     * (nadir) is a turning point once the readings fall (rise) from it by more than sd, and the
     * day's last extreme ends the last swing.
     */
    private static float mage(List<BloodGlucoseEntity> day, float sd) {
        // Example with sd 1.5 and readings 5, 7, 4, 8: the turns are 5, 7, 4 and the last extreme
        // 8, and the swings 2, 3 and 4 all exceed 1.5, so MAGE is 9 / 3 = 3.
        List<Float> turns = new ArrayList<>();
        float high = day.get(0).getGlucoseValue();
        float low = high;
        // 0 until the first turn, -1 while falling after a peak, 1 while rising after a nadir.
        int direction = 0;
        for (BloodGlucoseEntity entity : day) {
            float value = entity.getGlucoseValue();
            high = Math.max(high, value);
            low = Math.min(low, value);
            if (direction >= 0 && high - value > sd) {
                turns.add(high);
                direction = -1;
                // Restarting the low at the current reading measures the next nadir only from
                // readings after this peak.
                low = value;
            } else if (direction <= 0 && value - low > sd) {
                turns.add(low);
                direction = 1;
                // Restarting the high at the current reading measures the next peak only from
                // readings after this nadir.
                high = value;
            }
        }
        // The extreme reached since the last turn closes the last swing; with no turn at all
        // nothing is added.
        if (direction != 0) {
            turns.add(direction > 0 ? high : low);
        }
        float total = 0;
        int count = 0;
        for (int i = 1; i < turns.size(); i++) {
            float swing = Math.abs(turns.get(i) - turns.get(i - 1));
            if (swing > sd) {
                total += swing;
                count++;
            }
        }
        // 0 when fewer than two turns were found or no swing exceeds sd, as on a flat day.
        return count == 0 ? 0 : total / count;
    }

    /** Rows from the highest range to the lowest: above 13.9, 10.0-13.9, 3.9-10.0, 3.0-3.9, below 3.0. */
    private void showRanges(List<BloodGlucoseEntity> day) {
        int[] counts = new int[5];
        for (BloodGlucoseEntity entity : day) {
            float value = entity.getGlucoseValue();
            // A value equal to HIGH or LOW counts in the target range; one equal to VERY_HIGH
            // counts in bucket 1 and one equal to VERY_VERY_LOW's limit VERY_LOW counts in bucket
            // 3.
            counts[value > GlucoseUtils.VERY_HIGH ? 0 : value > GlucoseUtils.HIGH ? 1 : value >= GlucoseUtils.LOW ? 2 : value >= GlucoseUtils.VERY_LOW ? 3 : 4]++;
        }
        // The labels are built from the same limits passed through glucose(), so they follow the
        // user's unit.
        String[] ranges = {"＞" + glucose(GlucoseUtils.VERY_HIGH), glucose(GlucoseUtils.HIGH) + "-" + glucose(GlucoseUtils.VERY_HIGH),
                glucose(GlucoseUtils.LOW) + "-" + glucose(GlucoseUtils.HIGH), glucose(GlucoseUtils.VERY_LOW) + "-" + glucose(GlucoseUtils.LOW),
                "＜" + glucose(GlucoseUtils.VERY_LOW)};
        List<RangeTimeItem> items = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            RangeTimeItem item = new RangeTimeItem(RANGE_TITLES[i], ranges[i] + GlucoseUtils.getUnit(), RANGE_COLORS[i]);
            // An empty day gets 0 percent instead of dividing by zero.
            item.setPercent(day.isEmpty() ? 0 : counts[i] * 100f / day.size());
            item.setDuration(duration(counts[i]));
            items.add(item);
        }
        rangeTimeData.setValue(items);
        // TIR is bucket 2, TAR buckets 0 and 1, TBR buckets 3 and 4, each as a share of the day's
        // readings.
        tirText.setValue(day.isEmpty() ? NONE : percent(counts[2] * 100f / day.size()));
        tarText.setValue(day.isEmpty() ? NONE : percent((counts[0] + counts[1]) * 100f / day.size()));
        tbrText.setValue(day.isEmpty() ? NONE : percent((counts[3] + counts[4]) * 100f / day.size()));
        inRangeText.setValue(duration(counts[2]));
        aboveRangeText.setValue(duration(counts[0] + counts[1]));
        belowRangeText.setValue(duration(counts[3] + counts[4]));
    }

    private void showEvents(List<BloodGlucoseEntity> day) {
        // Reset for each day so no event of a previously shown day carries over.
        eventGroups = new BgEventGroups();
        List<BloodGlucoseEntity> run = new ArrayList<>();
        // 0 means in range; the first addEvent call then meets an empty run and returns on the
        // type check before reading the run.
        int runType = 0;
        for (BloodGlucoseEntity entity : day) {
            float value = entity.getGlucoseValue();
            // 1 below LOW, 2 above HIGH; a value equal to either limit is in range.
            int type = value < GlucoseUtils.LOW ? 1 : value > GlucoseUtils.HIGH ? 2 : 0;
            // A run ends when the type changes or the next reading comes more than 15 minutes
            // after the last one, so readings at 10:00 and 10:20 never join one event.
            if (type != runType || !run.isEmpty() && entity.getProcessedTimeMill() - run.get(run.size() - 1).getProcessedTimeMill() > 15 * MINUTE) {
                addEvent(run, runType);
                run.clear();
                runType = type;
            }
            run.add(entity);
        }
        // Closes the last run, which no later reading would otherwise end.
        addEvent(run, runType);
        if (!day.isEmpty()) {
            bgEventGroupData.setValue(eventGroups);
        }
        // Counts low, high and very high events together.
        eventCountText.setValue(String.valueOf(eventGroups.getHypoList().size() + eventGroups.getHyperList().size()
                + eventGroups.getGlucoseCountList().size()));
        // Refreshes the risk list for the tab the screen has selected.
        loadRiskEvents(selectedTab);
    }

    /** A run of low (type 1) or high (type 2) readings of 15 minutes or more (the last one's five included) is an event. */
    private void addEvent(List<BloodGlucoseEntity> run, int type) {
        // Example: low readings at 10:00, 10:05 and 10:10 give 10:10 + 5 min - 10:00 = 15 minutes,
        // an event ending at 10:15; two readings give only 10 minutes and are dropped.
        if (type == 0 || run.get(run.size() - 1).getProcessedTimeMill() + READING_MINUTES * MINUTE - run.get(0).getProcessedTimeMill() < 15 * MINUTE) {
            return;
        }
        BgEvent event = new BgEvent();
        event.setType(type);
        event.setStartTime(run.get(0).getProcessedTimeMill());
        event.setEndTime(run.get(run.size() - 1).getProcessedTimeMill() + READING_MINUTES * MINUTE);
        // The lowest value of a low run, the highest of a high run.
        event.setValue(extreme(run, 0, type == 2).getGlucoseValue());
        if (type == 1) {
            eventGroups.getHypoList().add(event);
        } else if (event.getValue() > GlucoseUtils.VERY_HIGH) {
            eventGroups.getGlucoseCountList().add(event);
        } else {
            eventGroups.getHyperList().add(event);
        }
    }

    /** The low events for tab 0, else the high and very high ones, in time order. */
    public void loadRiskEvents(int tab) {
        // Copied, so the sort below never reorders the lists kept in eventGroups.
        List<BgEvent> list = new ArrayList<>(tab == 0 ? eventGroups.getHypoList() : eventGroups.getHyperList());
        if (tab != 0) {
            list.addAll(eventGroups.getGlucoseCountList());
            // Each group is already in time order, since the day's readings are; the merged list
            // needs this sort.
            Collections.sort(list, Comparator.comparingLong(BgEvent::getStartTime));
        }
        riskEventData.setValue(list);
    }

    /** The day's clock-ins; its meals and exercises, the first of each selected with its curve loaded. */
    private void showRecords(long dayStart, List<ActionRecordEntity> records) {
        List<ClockInItem> clockIns = new ArrayList<>();
        List<MealItem> meals = new ArrayList<>();
        List<MealTimeItem> exercises = new ArrayList<>();
        for (ActionRecordEntity record : records) {
            // Clock-ins of the day before were read only for the sleep check in showNight.
            if (record.getStartTime() < dayStart) {
                continue;
            }
            clockIns.add(new ClockInItem(record));
            if (record.getType() == ActionRecordEnum.FOOD.getType()) {
                meals.add(new MealItem(record));
            } else if (record.getType() == ActionRecordEnum.MOTION.getType()) {
                exercises.add(new MealTimeItem(record));
            }
        }
        clockInData.setValue(clockIns);
        if (!meals.isEmpty()) {
            meals.get(0).setSelected(true);
            // Because the records are sorted, this is the earliest meal; its curve is read in the
            // background and arrives later.
            loadMealCurve(meals.get(0).getRecord().getStartTime());
        }
        mealData.setValue(meals);
        dietVisibleData.setValue(!meals.isEmpty());
        if (!exercises.isEmpty()) {
            exercises.get(0).setSelected(true);
            loadExerciseCurve(exercises.get(0).getRecord().getStartTime());
        }
        exerciseData.setValue(exercises);
        exerciseVisibleData.setValue(!exercises.isEmpty());
    }

    /** The night 00:00-06:00: curve, figures and the sleep clock-in (from 12 hours before it). */
    private void showNight(long dayStart, List<BloodGlucoseEntity> day, List<ActionRecordEntity> records) {
        // The night runs from the day's 00:00 through 06:00; a reading exactly at 06:00 is
        // included.
        long nightEnd = dayStart + 6 * HOUR;
        List<BloodGlucoseEntity> night = new ArrayList<>();
        for (BloodGlucoseEntity entity : day) {
            if (entity.getProcessedTimeMill() <= nightEnd) {
                night.add(entity);
            }
        }
        nightCurveData.setValue(night);
        curveTypeData.setValue(CurveType.NIGHT_CURVE);
        BloodGlucoseEntity lowest = extreme(night, 0, false);
        // In order: the reading nearest 00:00 and nearest 06:00 (each within 15 minutes), the
        // mean, the lowest value and its time, "-.-" for any that is missing.
        nightBottomData.setValue(Arrays.asList(glucose(nearest(night, dayStart)), glucose(nearest(night, nightEnd)),
                night.isEmpty() ? NONE : glucose(mean(night)), glucose(lowest), time(lowest)));
        ActionRecordEntity sleep = null;
        for (ActionRecordEntity record : records) {
            // The window starts at 12:00 of the day before and ends before 06:00; as the records
            // are sorted, the last match is the latest sleep clock-in.
            if (record.getType() == ActionRecordEnum.SLEEP.getType() && record.getStartTime() >= dayStart - 12 * HOUR && record.getStartTime() < nightEnd) {
                sleep = record;
            }
        }
        tipText.setValue(sleep == null ? getApp().getString(R.string.dailybs_sleep_not_clock_in)
                : getApp().getString(R.string.dailybs_sleep_clock_in, time(sleep.getStartTime())));
    }

    /**
     * The curve around a meal and its figures: before the meal, one and two hours after, the
     * highest reading and its time.
     */
    public void loadMealCurve(long startTime) {
        // Reads from one hour before to four hours after the meal, a window of its own apart from
        // the shown day.
        readings(startTime - HOUR, startTime + 4 * HOUR, list -> {
            dietCurveData.setValue(new CurveData(startTime, list));
            // Counts only readings from the meal's start on, so a high before the meal is not
            // taken.
            BloodGlucoseEntity highest = extreme(list, startTime, true);
            // In order: the last reading at or before the meal, the readings nearest one and two
            // hours after, the highest value and its time.
            dietBottomData.setValue(Arrays.asList(glucose(before(list, startTime)), glucose(nearest(list, startTime + HOUR)),
                    glucose(nearest(list, startTime + 2 * HOUR)), glucose(highest), time(highest)));
            curveTypeData.setValue(CurveType.DIET_CURVE);
        });
    }

    /**
     * The curve around an exercise and its figures: before it, two hours after, the lowest and
     * the highest reading.
     */
    public void loadExerciseCurve(long startTime) {
        readings(startTime - HOUR, startTime + 4 * HOUR, list -> {
            exerciseCurveData.setValue(new CurveData(startTime, list));
            // In order: the last reading at or before the start, the one nearest two hours after,
            // then the lowest and the highest from the start on.
            exerciseBottomData.setValue(Arrays.asList(glucose(before(list, startTime)), glucose(nearest(list, startTime + 2 * HOUR)),
                    glucose(extreme(list, startTime, false)), glucose(extreme(list, startTime, true))));
            curveTypeData.setValue(CurveType.EXERCISE_CURVE);
        });
    }

    /** Forgets the shown day's readings and events. */
    public void clearData() {
        // Only the fields are reset; no LiveData is changed.
        bsDataList = new ArrayList<>();
        eventGroups = new BgEventGroups();
    }

    private static float mean(List<BloodGlucoseEntity> list) {
        float sum = 0;
        for (BloodGlucoseEntity entity : list) {
            sum += entity.getGlucoseValue();
        }
        // An empty list gives 0f / 0, which is NaN, so each caller checks for an empty list first.
        return sum / list.size();
    }

    /** The highest (or lowest) reading from the time from on; the first of equal ones. */
    private static BloodGlucoseEntity extreme(List<BloodGlucoseEntity> list, long from, boolean highest) {
        BloodGlucoseEntity found = null;
        for (BloodGlucoseEntity entity : list) {
            // Readings before from are skipped; the strict comparison keeps the first of equal
            // readings, and an empty or too early list gives null.
            if (entity.getProcessedTimeMill() >= from && (found == null
                    || (highest ? entity.getGlucoseValue() > found.getGlucoseValue() : entity.getGlucoseValue() < found.getGlucoseValue()))) {
                found = entity;
            }
        }
        return found;
    }

    /** The reading nearest to the time, at most 15 minutes away. */
    private static BloodGlucoseEntity nearest(List<BloodGlucoseEntity> list, long time) {
        BloodGlucoseEntity found = null;
        for (BloodGlucoseEntity entity : list) {
            long distance = Math.abs(entity.getProcessedTimeMill() - time);
            // A reading 15 minutes away still counts; between two equally near ones the one
            // earlier in the list is kept.
            if (distance <= 15 * MINUTE && (found == null || distance < Math.abs(found.getProcessedTimeMill() - time))) {
                found = entity;
            }
        }
        return found;
    }

    /** The last reading at or before the time. */
    private static BloodGlucoseEntity before(List<BloodGlucoseEntity> list, long time) {
        BloodGlucoseEntity found = null;
        for (BloodGlucoseEntity entity : list) {
            // Keeps the last match in the list, which is the latest one when the list runs in time
            // order.
            if (entity.getProcessedTimeMill() <= time) {
                found = entity;
            }
        }
        return found;
    }

    private static String glucose(float mmol) {
        // Passes the value through GlucoseUnitConverter and shows the result with String.valueOf.
        return String.valueOf(GlucoseUnitConverter.convert(mmol));
    }

    private static String glucose(BloodGlucoseEntity entity) {
        // A missing reading shows as "-.-".
        return entity == null ? NONE : glucose(entity.getGlucoseValue());
    }

    private static String time(BloodGlucoseEntity entity) {
        return entity == null ? NONE : time(entity.getProcessedTimeMill());
    }

    private static String time(long millis) {
        return DateFormatHelper.formatDate(millis, "HH:mm");
    }

    private static String percent(float value) {
        // At most one decimal and no trailing zero: 20.0 gives "20%", 66.666 gives "66.7%".
        return new DecimalFormat("#.#").format(value) + "%";
    }

    /** The time that many readings stand for, "XhYmin". */
    private static String duration(int readings) {
        int minutes = readings * READING_MINUTES;
        // Example: 30 readings give 150 minutes, shown as "2h30min".
        return minutes / 60 + "h" + minutes % 60 + "min";
    }
}
