/*
 * Hosts DailyBsFragment in an activity and checks its figures, charts, events, day navigation and
 * meal curve against readings and clock-ins stored in the local database. Each test writes whole
 * days of five-minute readings with store, then calls open, which attaches the fragment and waits
 * for nightBottomData as the sign that the first load has finished. Results are read as view text
 * through the binding, as adapter data, or as view-model LiveData. The last test checks
 * CustomChartMarkView on its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;
import com.solvelin.common.view.CustomChartMarkView;
import com.solvelin.dailybs.viewmodel.DailyBsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.IntFunction;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The daily report tab hosted in an activity, on readings and clock-ins of the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyBsFragmentTest {
    private static final long MINUTE = 60_000L;
    /**
     * The start of the current day, taken when the test instance is created, so every test day is
     * aligned to midnight.
     */
    private final long today = TimeHelper.getDayStart(new Date()).getTime();
    private DailyBsFragment fragment;
    private DailyBsViewModel vm;

    /** A reading every five minutes of the day, valued by its number (0 = 00:00). */
    private static void store(String user, long dayStart, IntFunction<Float> value) {
        List<BloodGlucoseEntity> readings = new ArrayList<>();
        // 288 readings cover 24 hours at one every five minutes. Reading i is at dayStart + 5i
        // minutes with validIndex i + 1. The device name includes dayStart, so each stored day has
        // its own device.
        for (int i = 0; i < 288; i++) {
            BloodGlucoseEntity entity = new BloodGlucoseEntity();
            entity.setUserId(user);
            entity.setDeviceName(user + dayStart);
            entity.setIndex(i * 5);
            entity.setValidIndex(i + 1);
            entity.setProcessedTimeMill(dayStart + i * 5 * MINUTE);
            entity.setGlucoseValue(value.apply(i));
            readings.add(entity);
        }
        // blockingAwait makes the rows exist before the fragment's first query.
        AppDatabase.getInstance().bloodGlucoseDao().insert(readings).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private void open(String user) throws InterruptedException {
        UserSession.setUserId(user);
        FragmentActivity activity = Screens.activity();
        fragment = new DailyBsFragment();
        // commitNow attaches the fragment synchronously, so its viewModel and binding are ready on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        vm = fragment.viewModel;
        waitFor(() -> vm.nightBottomData.getValue() != null);
    }

    private String text(int id) {
        // Flushes pending data binding so the text reflects the latest LiveData values.
        fragment.binding.executePendingBindings();
        return ((TextView) fragment.binding.getRoot().findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<String> values(RecyclerView list) {
        List<String> values = new ArrayList<>();
        // Reads the bottom figures in adapter order from the quick adapter's data.
        for (BottomItem item : ((BaseQuickAdapter<BottomItem, ?>) list.getAdapter()).getData()) {
            values.add(item.getValue());
        }
        return values;
    }

    /**
     * Lows 02:00-02:25 (3.0), highs 10:00-10:25 (12.0) and 16:40-17:05 (15.0), else 6.0.
     */
    @Test
    public void dayFiguresEventsNightAndRiskTabs() throws InterruptedException {
        // Index i is minute 5i: 24 to 29 is 02:00 to 02:25, 120 to 125 is 10:00 to 10:25, and 200
        // to 205 is 16:40 to 17:05.
        store("daily-day", today, i -> i >= 24 && i < 30 ? 3f : i >= 120 && i < 126 ? 12f : i >= 200 && i < 206 ? 15f : 6f);
        open("daily-day");

        // The sum is 270 × 6 + 6 × 3 + 6 × 12 + 6 × 15 = 1800, and 1800 / 288 = 6.25, shown as
        // 6.3.
        assertEquals("6.3", text(R.id.tv_avg_bs));
        assertEquals("15.0", text(R.id.tv_max_bs));
        assertEquals("3.0", text(R.id.tv_min_bs));
        // 18 of 288 readings are out of range, so 270 / 288 = 93.75% is shown as 93.8%, and 270 ×
        // 5 minutes = 22h30min.
        assertEquals("93.8%", text(R.id.tv_tir));
        assertEquals("22h30min", text(R.id.tv_in_range));
        assertEquals(1, vm.bgEventGroupData.getValue().getHypoList().size());
        assertEquals(fragment.getString(R.string.dailybs_exception_event2, 1, 1), text(R.id.tv_exception));
        // Three events in all: the one low and the two highs.
        assertEquals("3", text(R.id.tv_event_count));

        // The 5.8 fits a night average of 5.75 (66 readings of 6.0 and six of 3.0), with 3.0 as
        // the night minimum reached at 02:00.
        assertEquals(List.of("6.0", "6.0", "5.8", "3.0", "02:00"), values(fragment.binding.nightCurve.bottomRecyclerView));
        XAxis day = fragment.binding.dailyChart.chart.getXAxis();
        XAxis night = fragment.binding.nightCurve.chart.getXAxis();
        assertEquals("00:00", day.getValueFormatter().getFormattedValue(day.getAxisMinimum()));
        assertEquals("00:00", night.getValueFormatter().getFormattedValue(night.getAxisMinimum()));
        assertEquals("06:00", night.getValueFormatter().getFormattedValue(night.getAxisMaximum()));
        // No sleep clock-in was stored, so the tip for a missing one is shown.
        assertEquals(fragment.getString(R.string.dailybs_sleep_not_clock_in), text(R.id.tv_night_tip));

        RecyclerView risks = fragment.binding.riskEvents.recyclerView;
        // The first tab lists the one low event, the second the two highs, the first of which is
        // the 12.0 event.
        assertEquals(1, risks.getAdapter().getItemCount());
        fragment.binding.riskEvents.tabLayout.getTabAt(1).select();
        assertEquals(2, risks.getAdapter().getItemCount());
        assertEquals(12f, vm.riskEventData.getValue().get(0).getValue(), 0);
    }

    /** Lows until 00:55 and from 02:00 to 02:25, no readings between: two low events. */
    @Test
    public void aGapInTheReadingsEndsAnEvent() throws InterruptedException {
        // This day starts 23 hours before today, so its all-low readings run from 01:00 yesterday
        // until 00:55 today.
        store("daily-gap", today - 23 * 60 * MINUTE, i -> 3f);
        // Today from 02:00, only the first six readings (02:00 to 02:25) are low. The hour with no
        // readings between 00:55 and 02:00 splits the lows into two events.
        store("daily-gap", today + 2 * 60 * MINUTE, i -> i < 6 ? 3f : 6f);
        open("daily-gap");
        assertEquals(2, vm.bgEventGroupData.getValue().getHypoList().size());
    }

    @Test
    public void previousDayWithoutDataToastsAndWithDataLoads() throws InterruptedException {
        store("daily-prev", today, i -> 6f);
        open("daily-prev");

        fragment.binding.dayBeforeView.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(fragment.getString(R.string.common_current_day_not_data), toast.getText().toString());
        // With no readings for the day before, the view stays on today.
        assertEquals(today, vm.startMill);

        long yesterday = today - 24 * 60 * MINUTE;
        store("daily-prev", yesterday, i -> 8f);
        // onHiddenChanged(false) reloads the calendar map of days that have data; the wait keys on
        // yesterday's yyyyMMdd date.
        fragment.onHiddenChanged(false);
        waitFor(() -> vm.calendarDayMap.containsKey(DateUtils.format(yesterday, "yyyyMMdd")));
        fragment.binding.dayBeforeView.performClick();
        // Now that yesterday has data, the click moves the start to it, and its 8.0 readings make
        // the average 8.0.
        assertEquals(yesterday, vm.startMill);
        waitFor(() -> "8.0".equals(vm.avgBsText.getValue()));
        assertEquals(DateUtils.format(yesterday, "yyyy-MM-dd"), text(R.id.tv_date));
    }

    /**
     * Breakfast at 07:00 and lunch at 12:00; readings 6.0 but 11.0 from 12:30 to 13:30.
     */
    @Test
    public void mealClickFillsTheMealCurveAndItsFigures() throws InterruptedException {
        // Readings 150 to 162 are 12:30 to 13:30, valued 11.0.
        store("daily-meal", today, i -> i >= 150 && i <= 162 ? 11f : 6f);
        for (int hour : new int[]{7, 12}) {
            ActionRecordEntity meal = new ActionRecordEntity();
            meal.setUserId("daily-meal");
            meal.setType(ActionRecordEnum.FOOD.getType());
            meal.setName(ActionRecordEnum.FOOD.getName());
            // The event type depends on the hour, giving one meal record at 07:00 and one at
            // 12:00.
            meal.setEventType(hour == 7 ? "早餐" : "午餐");
            meal.setStartTime(today + hour * 60 * MINUTE);
            AppDatabase.getInstance().actionRecordDao().insert(meal).subscribeOn(Schedulers.io()).blockingAwait();
        }
        open("daily-meal");
        waitFor(() -> vm.dietBottomData.getValue() != null);
        assertEquals(View.VISIBLE, fragment.binding.dietCurve.contentLayout.getVisibility());

        RecyclerView meals = fragment.binding.dietCurve.mealRecyclerView;
        assertEquals(2, meals.getAdapter().getItemCount());
        // Clicking the second meal switches the figures to the lunch curve, whose first value
        // above 6.0 comes at 12:30.
        meals.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView figures = fragment.binding.dietCurve.bottomRecyclerView;
        waitFor(() -> "12:30".equals(values(figures).get(4)));
        assertEquals(List.of("6.0", "11.0", "6.0", "11.0", "12:30"), values(figures));
        List<Entry> curve = fragment.binding.dietCurve.chart.getData().getDataSets().get(0).getValues();
        // The meal curve has 61 points, the last at x = 60.
        assertEquals(61, curve.size());
        assertEquals(60f, curve.get(60).getX(), 0.001f);
    }

    @Test
    public void markerShowsTheReadingsTimeAndStatus() {
        UserSession.setUserId("daily-marker");
        BloodGlucoseEntity reading = new BloodGlucoseEntity();
        reading.setProcessedTimeMill(DateUtils.parseToMillis("2024-05-01 08:30", "yyyy-MM-dd HH:mm"));
        // The entry carries the reading as its data, and that data is where the marker takes the
        // MM-dd HH:mm time from.
        CustomChartMarkView marker = new CustomChartMarkView(Screens.activity(), true);
        marker.refreshContent(new Entry(0, 3.2f, reading), null);
        assertEquals("05-01 08:30", marker.timeText.getText().toString());
        assertEquals("3.2", marker.bsValueText.getText().toString());
        // 3.2 gets one status text and 10.5 the other, so the status follows the value against the
        // range.
        assertEquals("偏低", marker.bsStatusText.getText().toString());
        marker.refreshContent(new Entry(0, 10.5f, reading), null);
        assertEquals("偏高", marker.bsStatusText.getText().toString());
    }
}
