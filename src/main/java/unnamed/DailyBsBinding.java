/*
 * Hand-written binding for the daily report screen. The constructor looks up every view once,
 * wrapping each included section's root in a small holder, and collects twenty text views in a
 * fixed order. setVariable stores the view model and schedules a pass. executeBindings then
 * registers each LiveData text at the local field index of its text view, with syncState after
 * them, and copies their current values in. Any LiveData change only sets one dirty flag, so all
 * texts are rebound together.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.solvelin.dailybs.viewmodel.DailyBsViewModel;

import java.util.Arrays;
import java.util.List;

/**
 * The binding of the layout dailybs_fragment (the daily report tab): the header views, a binding
 * per included section (found by the include's id), and the view model's texts on their text
 * views; the sync state shows or hides the sync tip. Local field i is the i-th text of
 * {@link #texts(DailyBsViewModel)}, the last one the sync state; any change rebinds them all.
 */
public class DailyBsBinding extends ViewDataBinding {
    public final View statusBarView;
    public final View dateView;
    public final View dayBeforeView;
    public final View dayNextView;
    /**
     * Each section holder looks its views up inside that include's root, so ids such as
     * recycler_view and chart, used in several sections, resolve to the right view.
     */
    public final Quality bsQuality;
    public final DailyChart dailyChart;
    public final RangeTime rangeTime;
    public final RiskEvents riskEvents;
    public final ClockIn clockIn;
    public final MealCurve dietCurve;
    public final ExerciseCurve exerciseCurve;
    public final NightCurve nightCurve;
    /**
     * Set through setVariable; while null, a pass clears every text and hides the sync tip.
     */
    public DailyBsViewModel viewModel;
    private final TextView syncTip;
    /** In the order of {@link #texts(DailyBsViewModel)}. */
    private final TextView[] textViews;
    /**
     * Read and written only under synchronized (this).
     */
    private boolean dirty;

    /** The day's status, events summary and main figures (dailybs_section_quality). */
    public static class Quality {
        public final StatusDotView statusView;

        Quality(View root) {
            statusView = root.findViewById(R.id.status_view);
        }
    }

    /** The day's curve (dailybs_section_chart). */
    public static class DailyChart {
        public final LineChart chart;
        public final View extendButton;

        DailyChart(View root) {
            chart = root.findViewById(R.id.chart);
            extendButton = root.findViewById(R.id.iv_extend);
        }
    }

    /** Range times and swings (dailybs_section_range_time). */
    public static class RangeTime {
        public final RecyclerView recyclerView;
        public final View rangeExplainButton;
        public final View waveExplainButton;

        RangeTime(View root) {
            recyclerView = root.findViewById(R.id.recycler_view);
            rangeExplainButton = root.findViewById(R.id.iv_range_explain);
            waveExplainButton = root.findViewById(R.id.iv_wave_explain);
        }
    }

    /** Event count and risk events (dailybs_section_risk_events). */
    public static class RiskEvents {
        public final View eventExplainButton;
        public final TabLayout tabLayout;
        public final RecyclerView recyclerView;

        RiskEvents(View root) {
            eventExplainButton = root.findViewById(R.id.iv_event_explain);
            tabLayout = root.findViewById(R.id.tab_layout);
            recyclerView = root.findViewById(R.id.recycler_view);
        }
    }

    /** Clock-ins (dailybs_section_clock_in). */
    public static class ClockIn {
        public final RecyclerView recyclerView;

        ClockIn(View root) {
            recyclerView = root.findViewById(R.id.recycler_view);
        }
    }

    /** After meals (dailybs_section_diet_curve). */
    public static class MealCurve {
        public final LineChart chart;
        public final View contentLayout;
        public final RecyclerView mealRecyclerView;
        public final RecyclerView bottomRecyclerView;

        MealCurve(View root) {
            chart = root.findViewById(R.id.chart);
            contentLayout = root.findViewById(R.id.content_layout);
            mealRecyclerView = root.findViewById(R.id.meal_recycler_view);
            bottomRecyclerView = root.findViewById(R.id.bottom_recycler_view);
        }
    }

    /** After exercise (dailybs_section_exercise_curve). */
    public static class ExerciseCurve {
        public final LineChart chart;
        public final View contentLayout;
        public final RecyclerView exerciseRecyclerView;
        public final RecyclerView bottomRecyclerView;

        ExerciseCurve(View root) {
            chart = root.findViewById(R.id.chart);
            contentLayout = root.findViewById(R.id.content_layout);
            exerciseRecyclerView = root.findViewById(R.id.exercise_recycler_view);
            bottomRecyclerView = root.findViewById(R.id.bottom_recycler_view);
        }
    }

    /** The night (dailybs_section_night_curve). */
    public static class NightCurve {
        public final LineChart chart;
        public final RecyclerView bottomRecyclerView;
        public final TextView tipTextView;

        NightCurve(View root) {
            chart = root.findViewById(R.id.chart);
            bottomRecyclerView = root.findViewById(R.id.bottom_recycler_view);
            tipTextView = root.findViewById(R.id.tv_night_tip);
        }
    }

    public DailyBsBinding(DataBindingComponent bindingComponent, View root) {
        // 21 local fields: indexes 0 to 19 are the text LiveDatas and 20 is syncState, as
        // registered in executeBindings.
        super(bindingComponent, root, 21);
        statusBarView = root.findViewById(R.id.status_bar_view);
        dateView = root.findViewById(R.id.ll_date);
        dayBeforeView = root.findViewById(R.id.tv_day_before);
        dayNextView = root.findViewById(R.id.tv_day_next);
        bsQuality = new Quality(root.findViewById(R.id.bs_quality));
        dailyChart = new DailyChart(root.findViewById(R.id.daily_chart));
        rangeTime = new RangeTime(root.findViewById(R.id.range_time));
        riskEvents = new RiskEvents(root.findViewById(R.id.risk_events));
        clockIn = new ClockIn(root.findViewById(R.id.clock_in));
        dietCurve = new MealCurve(root.findViewById(R.id.diet_curve));
        exerciseCurve = new ExerciseCurve(root.findViewById(R.id.exercise_curve));
        nightCurve = new NightCurve(root.findViewById(R.id.night_curve));
        syncTip = root.findViewById(R.id.tv_sync_tip);
        // The order must match texts(): index i here and there name the same field. For example, 3
        // is tv_date with dateText, and 19 is tv_night_tip with tipText.
        int[] ids = {R.id.tv_year, R.id.tv_month, R.id.tv_day, R.id.tv_date, R.id.tv_exception, R.id.tv_avg_bs,
                R.id.tv_max_bs, R.id.tv_min_bs, R.id.tv_gmi, R.id.tv_tir, R.id.tv_tar, R.id.tv_tbr, R.id.tv_in_range,
                R.id.tv_above_range, R.id.tv_below_range, R.id.tv_sd, R.id.tv_cv, R.id.tv_mage, R.id.tv_event_count, R.id.tv_night_tip};
        textViews = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            textViews[i] = root.findViewById(ids[i]);
        }
        setRootTag(root);
        // Schedules the first pass, so the views get their texts before any change arrives.
        invalidateAll();
    }

    /**
     * Builds the list anew from the view model's current fields; its length must equal
     * textViews.length, which executeBindings indexes it by.
     */
    private static List<LiveData<String>> texts(DailyBsViewModel vm) {
        return Arrays.asList(vm.yearText, vm.monthText, vm.dayText, vm.dateText, vm.exceptionText, vm.avgBsText,
                vm.maxBsText, vm.minBsText, vm.gmiText, vm.tirText, vm.tarText, vm.tbrText, vm.inRangeText,
                vm.aboveRangeText, vm.belowRangeText, vm.sdText, vm.cvText, vm.mageText, vm.eventCountText, vm.tipText);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            // Any other variable id is refused with false.
            return false;
        }
        viewModel = (DailyBsViewModel) variable;
        // A new view model invalidates everything, because every registration must be redone
        // against its LiveData.
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every local field, 0 to 20, sets the same flag, so one changed text rebinds all of
            // them; returning true asks for a rebind.
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the view model is read, so a change arriving during this pass sets it
            // again.
            dirty = false;
        }
        DailyBsViewModel vm = viewModel;
        // With no view model, texts stays null; each registration gets null, which drops that
        // field's observer and empties its view.
        List<LiveData<String>> texts = vm == null ? null : texts(vm);
        for (int i = 0; i < textViews.length; i++) {
            LiveData<String> text = texts == null ? null : texts.get(i);
            // Registration index i equals the view index, so a change in texts.get(i) comes back
            // as local field i.
            updateLiveDataRegistration(i, text);
            textViews[i].setText(text == null ? null : text.getValue());
        }
        // syncState takes the slot just past the texts: 20 with twenty text views.
        updateLiveDataRegistration(textViews.length, vm == null ? null : vm.syncState);
        // Boolean.TRUE.equals treats a null value as false.
        syncTip.setVisibility(vm != null && Boolean.TRUE.equals(vm.syncState.getValue()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }
}
