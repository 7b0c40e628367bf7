/*
 * Shows one day of blood glucose data on a screen built from several sections: a full-day curve,
 * time-in-range rows, clock-in events, low and high risk events, post-meal and post-exercise
 * curves, and an overnight curve from 00:00 to 06:00. The init methods called from initViews build
 * each chart, adapter and backing list once. The observers in observeData then copy view model
 * LiveData into those lists and charts. A day change, whether from the calendar popup or the
 * previous/next buttons, updates startMill, prevStartMill and endMill on the view model, calls
 * resetData to blank every section, and then asks the view model to load the new day.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.solvelin.common.entity.BloodGlucoseEntity.BgEvent;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.view.popup.BsCalendarPop;
import com.solvelin.common.view.popup.CommonExplainPop;
import com.solvelin.dailybs.CurveType;
import com.solvelin.dailybs.viewmodel.DailyBsViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers the fragment with ARouter under this path, so other screens can open it by path
 * instead of by class.
 */
@Route(path = "/dbs/Dbs")
public class DailyBsFragment extends BaseBindingFragment<DailyBsBinding, DailyBsViewModel> implements View.OnClickListener, BsCalendarPop.CalendarListener, DailyBsView {
    /**
     * Calendar popup content; it is created in initCalendarPop and used both to pick a date and to
     * step day by day while pickingDate is set.
     */
    private BsCalendarPop calendarPop;
    /**
     * Set when the date header opens the calendar. While it is true, switchDay moves the
     * calendar's selection instead of changing the loaded day directly.
     */
    private boolean pickingDate;
    /**
     * Popup wrapper around calendarPop; the date header click shows it, and it dismisses on an
     * outside touch.
     */
    private BasePopupView popupView;
    /**
     * Created, attached, set up and started in initViews in that order; the unitChangeData
     * observer later calls update on it.
     */
    private UnitSwitchHelper unitSwitchHelper;

    /**
     * Broadcast key shared by register in initViews and unregister in onDestroy; both must use the
     * same string.
     */
    private static final String EXTRA_BS_UNIT_IS_CHANGE = "bs_unit_is_change";
    /**
     * Set by the unit-change broadcast and consumed in onHiddenChanged, which re-initialises the
     * charts once and then clears the flag.
     */
    private boolean needsRefresh = false;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms; drawChart starts its window one hour before the event start.
     */
    private long oneHourMillis = 60 * 60 * 1000;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms; drawChart ends its window four hours after the event
     * start, so each window covers five hours.
     */
    private long fourHoursMillis = 4 * 60 * 60 * 1000;

    //x轴标签个数
    private static final int CHART_X_AXIS_COUNT = 6;
    /**
     * Seven forced labels on the overnight axis; over the 360 minutes from 00:00 to 06:00 they
     * fall 60 minutes apart, one on each hour.
     */
    private static final int NIGHT_CHART_X_AXIS_COUNT = 7;


    /**
     * Backing lists are owned by the fragment and handed to the adapters by reference. Observers
     * must mutate them in place and then notify the adapter, never replace them.
     */
    private List<RangeTimeItem> rangeTimeList = new ArrayList<>();
    private List<BgEvent> bgEventList = new ArrayList<>();
    private List<ClockInItem> clockInList = new ArrayList<>();
    private List<MealTimeItem> exerciseMealList = new ArrayList<>();
    private List<BottomItem> exerciseBottomList = new ArrayList<>();
    private List<BottomItem> nightBottomList = new ArrayList<>();
    private List<MealItem> mealList = new ArrayList<>();
    private List<BottomItem> dailyBottomList = new ArrayList<>();
    /**
     * Each adapter wraps one of the lists above; they are created in the init methods, so
     * observers and resetData can only run after initViews.
     */
    private RangeTimeAdapter rangeTimeAdapter;
    private RiskAdapter riskAdapter;
    private ClockInAdapter clockInAdapter;
    private MealAdapter mealAdapter;
    private BottomListAdapter bottomListAdapter;
    private MealTimeAdapter exerciseMealAdapter;
    private ExerciseBottomAdapter exerciseBottomAdapter;
    private NightBottomAdapter nightBottomAdapter;

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailybs_fragment;
    }

    /**
     * Builds every section before any data arrives. The adapters and calendarPop created here are
     * dereferenced later by the observers and by resetData.
     */
    @Override
    public void initViews() {
        super.initViews();

        StatusBarUtils.adjust(binding.statusBarView);
        initCalendarPop();
        initDailyChart();
        initRangeTime();
        initClockIn();
        initRiskEvents();
        initDietChart();
        initExerciseChart();
        initNightChart();
        // 添加点击事件
        binding.dateView.setOnClickListener(this);
        binding.dayBeforeView.setOnClickListener(this);
        binding.dayNextView.setOnClickListener(this);
        binding.dailyChart.extendButton.setOnClickListener(this);
        binding.rangeTime.rangeExplainButton.setOnClickListener(this);
        binding.rangeTime.waveExplainButton.setOnClickListener(this);
        binding.riskEvents.eventExplainButton.setOnClickListener(this);

        // The helper is attached to this fragment before setup and start, so it has its host when
        // it begins work.
        unitSwitchHelper = new UnitSwitchHelper();
        unitSwitchHelper.attach(this);
        unitSwitchHelper.setup();
        unitSwitchHelper.start();
        // The receiver only raises needsRefresh; the redraw is deferred to the next time the
        // fragment becomes visible, in onHiddenChanged.
        BroadcastHelper.getInstance(getActivity()).register(EXTRA_BS_UNIT_IS_CHANGE, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                needsRefresh = true;
            }
        });

    }

    /**
     * Binds each view model LiveData to its section, with this fragment as the lifecycle owner.
     * Bottom-value observers write into fixed lists by index, and list observers refill the shared
     * lists in place.
     */
    @Override
    public void observeData() {
        viewModel.calendarBgData.observe(this, new Observer<List<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(List<BloodGlucoseEntity> bloodGlucoseValues) {
                // Reads viewModel.calendarDayMap rather than the delivered list, so the map must
                // already be filled when calendarBgData changes.
                calendarPop.setData(viewModel.calendarDayMap);
            }
        });

        //日图
        viewModel.dailyCurveData.observe(this, new Observer<List<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(List<BloodGlucoseEntity> list) {
                //更新血糖值曲线图
                LineChart chart = binding.dailyChart.chart;
                // Replaces the full-day curve with the new points; the axis range comes separately
                // from the DAILY_CURVE branch of the curveTypeData observer.
                ChartUtils.setLineData(chart, list);
                ChartUtils.invalidateChart(chart, false);
            }
        });

        //区间时间
        viewModel.rangeTimeData.observe(this, new Observer<List<RangeTimeItem>>() {
            @Override
            public void onChanged(List<RangeTimeItem> list) {
                // Cleared and refilled in place because rangeTimeAdapter holds this same list
                // instance.
                rangeTimeList.clear();
                rangeTimeList.addAll(list);
                rangeTimeAdapter.notifyDataSetChanged();
            }
        });

        //餐后1、2小时
        viewModel.mealData.observe(this, new Observer<List<MealItem>>() {
            @Override
            public void onChanged(List<MealItem> list) {
                mealList.clear();
                mealList.addAll(list);
                mealAdapter.notifyDataSetChanged();
            }
        });
        // Diet and exercise curves go through drawChart, which sets the axis from the record's
        // start time; the daily and night curves do not use it.
        viewModel.dietCurveData.observe(this, new Observer<CurveData>() {
            @Override
            public void onChanged(CurveData value) {
                //更新图表
                drawChart(binding.dietCurve.chart, value.getStartMill(), value.getBgList(), true);
            }
        });
        // Copies values by position into the five items built in initDietChart, keeping their
        // titles. The incoming list must have at least five entries, or get(i) throws.
        viewModel.dietBottomData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                for (int i = 0; i < dailyBottomList.size(); i++) {
                    BottomItem bottomItem = dailyBottomList.get(i);
                    bottomItem.setValue(list.get(i));
                }

                bottomListAdapter.notifyDataSetChanged();
            }
        });

        // 运动后1、2小时
        viewModel.exerciseData.observe(this, new Observer<List<MealTimeItem>>() {
            @Override
            public void onChanged(List<MealTimeItem> list) {
                exerciseMealList.clear();
                exerciseMealList.addAll(list);
                exerciseMealAdapter.notifyDataSetChanged();
            }
        });
        viewModel.exerciseCurveData.observe(this, new Observer<CurveData>() {
            @Override
            public void onChanged(CurveData value) {
                //更新图表
                drawChart(binding.exerciseCurve.chart, value.getStartMill(), value.getBgList(), false);
            }
        });
        viewModel.exerciseBottomData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // The same index copy for the four exercise items; the incoming list needs at
                // least four entries.
                for (int i = 0; i < exerciseBottomList.size(); i++) {
                    BottomItem bottomItem = exerciseBottomList.get(i);
                    bottomItem.setValue(list.get(i));
                }
                exerciseBottomAdapter.notifyDataSetChanged();
            }
        });

        //夜间反低图
        viewModel.nightCurveData.observe(this, new Observer<List<BloodGlucoseEntity>>() {
            @Override
            public void onChanged(List<BloodGlucoseEntity> list) {
                LineChart chart = binding.nightCurve.chart;
                ChartUtils.setLineData(chart, list);
                ChartUtils.invalidateChart(chart, false);
            }
        });
        viewModel.nightBottomData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // The same index copy for the five night items, from 00:00 value through lowest
                // time; the incoming list needs at least five entries.
                for (int i = 0; i < nightBottomList.size(); i++) {
                    BottomItem bottomItem = nightBottomList.get(i);
                    bottomItem.setValue(list.get(i));
                }
                nightBottomAdapter.notifyDataSetChanged();
            }
        });
        // Sets each chart's x range when the view model reports which curve it is preparing. Daily
        // and night axes are in whole minutes since the epoch, while diet and exercise axes use a
        // fixed 0 to 60 scale that matches drawChart.
        viewModel.curveTypeData.observe(this, new Observer<CurveType>() {
            @Override
            public void onChanged(CurveType curveType) {
                if (curveType == CurveType.DAILY_CURVE) {
                    LineChart chart = binding.dailyChart.chart;
                    // Dividing by 60000 turns milliseconds into minutes, so one day spans about
                    // 1440 axis units.
                    chart.getXAxis().setAxisMaximum(viewModel.endMill / 60000);
                    chart.getXAxis().setAxisMinimum(viewModel.startMill / 60000);
                } else if (curveType == CurveType.NIGHT_CURVE) {
                    LineChart chart = binding.nightCurve.chart;
                    //夜间反低
                    String startTime = viewModel.selectedDate + " 00:00:00";
                    String endTime = viewModel.selectedDate + " 06:00:59";
                    long startMill = TimeHelper.parseMillis(startTime, "yyyy-MM-dd HH:mm:ss");
                    long endMill = TimeHelper.parseMillis(endTime, "yyyy-MM-dd HH:mm:ss");
                    chart.getXAxis().setAxisMaximum(endMill / 60000);
                    chart.getXAxis().setAxisMinimum(startMill / 60000);
                } else if (curveType == CurveType.DIET_CURVE) {
                    LineChart chart = binding.dietCurve.chart;
                    // Diet and exercise share the 0 to 60 scale that drawChart also sets, so
                    // either order of the two calls gives the same range.
                    chart.getXAxis().setAxisMaximum(60);
                    chart.getXAxis().setAxisMinimum(0);
                } else {
                    LineChart chart = binding.exerciseCurve.chart;
                    chart.getXAxis().setAxisMaximum(60);
                    chart.getXAxis().setAxisMinimum(0);
                }
            }
        });

        //异常事件
        viewModel.bgEventGroupData.observe(this, new Observer<BgEventGroups>() {
            @Override
            public void onChanged(BgEventGroups groups) {
                // Shows the status dot that resetData hid; the fill colour and text below depend
                // on which of the three event lists are non-empty.
                binding.bsQuality.statusView.setVisibility(View.VISIBLE);
                List<BgEvent> hypoList = groups.getHypoList();
                List<BgEvent> hyperList = groups.getHyperList();
                List<BgEvent> glucoseCountList = groups.getGlucoseCountList();
                // The branches cover all eight empty/non-empty combinations of hypo, hyper and
                // glucose-count events, so every group sets a colour and exceptionText. The last
                // branch handles two combinations: hypo with count, and all three together.
                if (CollectionHelper.isEmpty(hypoList) &&
                        CollectionHelper.isEmpty(hyperList) &&
                        CollectionHelper.isEmpty(glucoseCountList)) {
                    // No events of any kind: color_00D5B8 and the no-exception text.
                    binding.bsQuality.statusView.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_00D5B8));
                    viewModel.exceptionText.setValue(getActivity().getString(R.string.dailybs_not_exception));
                } else if (CollectionHelper.isNotEmpty(hypoList) &&
                        CollectionHelper.isEmpty(hyperList) &&
                        CollectionHelper.isEmpty(glucoseCountList)) {
                    // Hypo events only: color_FF4848, with the hypo count in the text.
                    binding.bsQuality.statusView.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_FF4848));
                    viewModel.exceptionText.setValue(getActivity().getString(R.string.dailybs_exception_event3, hypoList.size()));
                } else if (CollectionHelper.isEmpty(hypoList) &&
                        CollectionHelper.isEmpty(hyperList) &&
                        CollectionHelper.isNotEmpty(glucoseCountList)) {
                    // Glucose-count events only: color_FF8800, with that count in the text.
                    binding.bsQuality.statusView.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_FF8800));
                    viewModel.exceptionText.setValue(getActivity().getString(R.string.dailybs_exception_event4, glucoseCountList.size()));
                } else if (CollectionHelper.isEmpty(hypoList) &&
                        CollectionHelper.isNotEmpty(hyperList) &&
                        CollectionHelper.isEmpty(glucoseCountList)) {
                    // Hyper events only: color_FF8800, with the hyper count in the text.
                    binding.bsQuality.statusView.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_FF8800));
                    viewModel.exceptionText.setValue(getActivity().getString(R.string.dailybs_exception_event5, hyperList.size()));
                } else if (CollectionHelper.isEmpty(hypoList) &&
                        CollectionHelper.isNotEmpty(hyperList) &&
                        CollectionHelper.isNotEmpty(glucoseCountList)) {
                    // Hyper and glucose-count events: color_FF4848, with both counts passed to the
                    // string.
                    binding.bsQuality.statusView.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_FF4848));
                    viewModel.exceptionText.setValue(getActivity().getString(R.string.dailybs_exception_event6, hyperList.size(), glucoseCountList.size()));
                } else if (CollectionHelper.isNotEmpty(hypoList) &&
                        CollectionHelper.isNotEmpty(hyperList) &&
                        CollectionHelper.isEmpty(glucoseCountList)) {
                    // Hypo and hyper events without count events: color_FF8800, with the hypo and
                    // hyper counts.
                    binding.bsQuality.statusView.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_FF8800));
                    viewModel.exceptionText.setValue(getActivity().getString(R.string.dailybs_exception_event1, hypoList.size(), hyperList.size() ));
                } else if ((CollectionHelper.isNotEmpty(hypoList) &&
                        CollectionHelper.isEmpty(hyperList) &&
                        CollectionHelper.isNotEmpty(glucoseCountList)) ||
                        (CollectionHelper.isNotEmpty(hypoList) &&
                                CollectionHelper.isNotEmpty(hyperList) &&
                                CollectionHelper.isNotEmpty(glucoseCountList))) {
                    // Hypo with count events, with or without hyper events: color_FF4848, with the
                    // hypo and count sizes formatted into the text.
                    binding.bsQuality.statusView.setFillColor(ContextCompat.getColor(getActivity(), R.color.color_FF4848));
                    viewModel.exceptionText.setValue(getActivity().getString(R.string.dailybs_exception_event2, hypoList.size(), glucoseCountList.size()));
                }
            }
        });

        //风险事件列表
        viewModel.riskEventData.observe(this, new Observer<List<BgEvent>>() {
            @Override
            public void onChanged(List<BgEvent> list) {
                // The list is always cleared, so a null or empty result leaves the risk list blank
                // after the notify below.
                bgEventList.clear();
                if (CollectionHelper.isNotEmpty(list)) {
                    bgEventList.addAll(list);
                    // The adapter is told the current tab only when there are events to show.
                    riskAdapter.switchTab(viewModel.selectedTab);
                }

                riskAdapter.notifyDataSetChanged();
            }
        });
        viewModel.unitChangeData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unitChanged) {
                // The Boolean value is not read; any change makes the helper update.
                unitSwitchHelper.update();
            }
        });

        //打卡事件列表
        viewModel.clockInData.observe(this, new Observer<List<ClockInItem>>() {
            @Override
            public void onChanged(List<ClockInItem> list) {
                // A null or empty list leaves the current items in place; on a day change,
                // resetData has already cleared them.
                if (CollectionHelper.isNotEmpty(list)) {
                    clockInList.clear();
                    clockInList.addAll(list);
                    clockInAdapter.notifyDataSetChanged();
                }
            }
        });

        //餐后区域是否显示
        viewModel.dietVisibleData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // The diet section stays GONE from resetData until the view model reports it
                // visible.
                binding.dietCurve.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.exerciseVisibleData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                binding.exerciseCurve.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Anchors the screen on today. It sets the day bounds on the view model and then requests 90
     * days of history ending today.
     */
    @Override
    public void initData() {
        viewModel.startMill = TimeHelper.getDayStart(new Date()).getTime();
        // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so one day can be subtracted without a
        // long literal.
        viewModel.prevStartMill = viewModel.startMill - 24 * 60 * 60 * 1000;
        // The history window below needs the L suffix: 90 days is 7,776,000,000 ms, which is
        // larger than an int can hold.
        viewModel.endMill = TimeHelper.getDayEnd(new Date()).getTime();

        //加载近90天的数据
        viewModel.loadHistoryData(viewModel.startMill - 90 * 24 * 60 * 60 * 1000L, viewModel.endMill);
    }

    /**
     * Creates the calendar popup once. The listener routes a picked date to onDateSelected, and
     * the builder sets a top slide-in animation and outside-touch dismissal.
     */
    @Override
    public void initCalendarPop() {

        calendarPop = new BsCalendarPop(getContext());
        calendarPop.setCalendarListener(this::onDateSelected);
        popupView = new PopupHelper.Builder(getContext())
                .popupAnimation(PopupAnimationType.TranslateFromTop)
                .dismissOnTouchOutside(true)
                .asCustom(calendarPop);

    }

    @Override
    public void initDailyChart() {
        LineChart chart = binding.dailyChart.chart;
        // Touch is disabled after init, and the target band is drawn from the user's current upper
        // and lower limits, so a unit change needs this method to run again.
        ChartUtils.initChart(getActivity(), chart, true);
        ChartUtils.setTouchEnabled(chart, false);
        ChartUtils.setTargetRange(chart, UserSession.getUpperLimit(), UserSession.getLowerLimit());

    }

    /**
     * Range-time rows are a vertical list backed by rangeTimeList; resetData zeroes these rows but
     * does not remove them.
     */
    @Override
    public void initRangeTime() {
        RecyclerView recyclerView = binding.rangeTime.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rangeTimeAdapter = new RangeTimeAdapter(R.layout.dailybs_item_bs_range_time, rangeTimeList);
        recyclerView.setAdapter(rangeTimeAdapter);
    }

    @Override
    public void initClockIn() {
        /**
         * 打卡事件
         */
        binding.clockIn.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When clockInList is empty, the adapter shows the inflated empty view with the
        // no-clock-in text.
        clockInAdapter = new ClockInAdapter(R.layout.dailybs_item_clock_in, clockInList);
        binding.clockIn.recyclerView.setAdapter(clockInAdapter);
        // Inflated with a null parent and attachToRoot false because the adapter, not this method,
        // places the view.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null, false);
        TextView tvTip = emptyView.findViewById(R.id.tv_empty_tip);
        tvTip.setText(getActivity().getString(R.string.dailybs_not_clock_in_data));
        clockInAdapter.setEmptyView(emptyView);
    }


    @Override
    public void initRiskEvents() {
        // Tab order defines the index stored in viewModel.selectedTab: 0 for the hypoglycemia
        // title, 1 for the hyperglycemia title.
        String[] titles = new String[]{
                getActivity().getString(R.string.dailybs_hypoglycemia_event),
                getActivity().getString(R.string.dailybs_hyperglycemia_event)
        };
        /**
         * 异常事件
         */
        TabLayout tabLayout = binding.riskEvents.tabLayout;
        int count = titles.length;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tabLayout.addTab(tab);
        }

        /**
         * 风险事件列表
         */
        binding.riskEvents.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The risk adapter shares bgEventList with the riskEventData observer and resetData.
        riskAdapter = new RiskAdapter(R.layout.dailybs_item_risk_of_bs, bgEventList);
        binding.riskEvents.recyclerView.setAdapter(riskAdapter);

        // Only a new selection reloads events; unselect and reselect do nothing, so tapping the
        // current tab again does not reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is stored before loading, so the riskEventData observer can pass
                // the same index to switchTab.
                viewModel.selectedTab = tab.getPosition();
                viewModel.loadRiskEvents(viewModel.selectedTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Builds the post-exercise chart, its horizontal record picker and a four-cell bottom grid. It
     * can run again from onHiddenChanged after a unit change.
     */
    @Override
    public void initExerciseChart() {

        /**
         * 运动后图表
         */
        LineChart chart = binding.exerciseCurve.chart;
        ChartUtils.initChart(getActivity(), chart, true);
        ChartUtils.setTouchEnabled(chart, false);
        // Six forced labels over the 0 to 60 axis fall 12 units apart.
        chart.getXAxis().setLabelCount(CHART_X_AXIS_COUNT, true);
        Transformer leftAxis = chart.getTransformer(YAxis.AxisDependency.LEFT);

        // Extra bottom space and the custom x renderer, built with the left-axis transformer, give
        // the axis labels room below the plot.
        chart.setExtraBottomOffset(20f);
        chart.setXAxisRenderer(new LeftAxisXRenderer(chart.getViewPortHandler(), chart.getXAxis(), leftAxis));
        ChartUtils.setTargetRange(chart, UserSession.getUpperLimit(), UserSession.getLowerLimit());

        /**
         * 运动后1、2小时
         */
        binding.exerciseCurve.exerciseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The exercise picker reuses the meal-time item layout and shares exerciseMealList with
        // the exerciseData observer.
        exerciseMealAdapter = new MealTimeAdapter(R.layout.dailybs_item_meal_time, exerciseMealList);
        binding.exerciseCurve.exerciseRecyclerView.setAdapter(exerciseMealAdapter);

        // Marks only the tapped record as selected. It then clears the chart so the old curve is
        // not left up while loading, and asks the view model for the curve starting at that
        // record's start time.
        exerciseMealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < exerciseMealList.size(); i++) {
                    MealTimeItem selectedMealItem = exerciseMealList.get(i);
                    if (position == i) {
                        selectedMealItem.setSelected(true);
                    } else {
                        selectedMealItem.setSelected(false);
                    }
                }
                exerciseMealAdapter.notifyDataSetChanged();
                //清空图表数据
                binding.exerciseCurve.chart.clear();

                viewModel.loadExerciseCurve(exerciseMealList.get(position).getRecord().getStartTime());
            }
        });

        /**
         * 运动后底部指标
         */
        binding.exerciseCurve.bottomRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Cleared first so that re-running this method after a unit change rebuilds exactly four
        // items instead of appending four more.
        exerciseBottomList.clear();
        for (int i = 0; i < 4; i++) {
            BottomItem bottomItem = new BottomItem();
            switch (i) {
                case 0:
                    bottomItem.setTitle("运动前血糖");
                    break;
                case 1:
                    bottomItem.setTitle("运动后2小时");
                    break;
                case 2:
                    bottomItem.setTitle("最低血糖");
                    break;
                case 3:
                    bottomItem.setTitle("最高血糖");
                    break;
                default:
                    break;
            }

            // Every cell starts with the placeholder "-.-" until exerciseBottomData fills it by
            // index.
            bottomItem.setValue("-.-");
            exerciseBottomList.add(bottomItem);
        }

        exerciseBottomAdapter = new ExerciseBottomAdapter(R.layout.dailybs_item_bottom_list, exerciseBottomList);
        binding.exerciseCurve.bottomRecyclerView.setAdapter(exerciseBottomAdapter);


    }

    /**
     * Builds the overnight chart and its five bottom items. Like the other chart inits, it
     * reapplies the user's target range when it is called again.
     */
    @Override
    public void initNightChart() {
        /**
         * 夜间反低图表
         */
        LineChart chart = binding.nightCurve.chart;
        ChartUtils.initChart(getActivity(), chart, true);
        ChartUtils.setTouchEnabled(chart, false);

        // Paired with the 00:00 to 06:00 range in the NIGHT_CURVE branch, so the labels land on
        // each hour.
        chart.getXAxis().setLabelCount(NIGHT_CHART_X_AXIS_COUNT, true);
        ChartUtils.setTargetRange(chart, UserSession.getUpperLimit(), UserSession.getLowerLimit());

        binding.nightCurve.bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Cleared before rebuilding, for the same reason as the exercise list: a re-init must not
        // duplicate the five items.
        nightBottomList.clear();
        for (int i = 0; i < 5; i++) {
            BottomItem bottomItem = new BottomItem();
            switch (i) {
                case 0:
                    bottomItem.setTitle("00:00血糖");
                    bottomItem.setValue("-.-");
                    break;
                case 1:
                    bottomItem.setTitle("06:00血糖");
                    bottomItem.setValue("-.-");
                    break;
                case 2:
                    bottomItem.setTitle("平均血糖");
                    bottomItem.setValue("-.-");
                    break;
                case 3:
                    bottomItem.setTitle("最低血糖");
                    bottomItem.setValue("-.-");
                    break;
                case 4:
                    bottomItem.setTitle("最低时刻");
                    bottomItem.setValue("-.-");
                    break;
                default:
                    break;
            }
            nightBottomList.add(bottomItem);
        }
        nightBottomAdapter = new NightBottomAdapter(R.layout.dailybs_item_bottom_list, nightBottomList);
        binding.nightCurve.bottomRecyclerView.setAdapter(nightBottomAdapter);


    }

    /**
     * Builds the post-meal chart, the horizontal meal picker and the five bottom values. Its chart
     * setup matches initExerciseChart.
     */
    @Override
    public void initDietChart() {
        LineChart chart = binding.dietCurve.chart;
        ChartUtils.initChart(getActivity(), chart, true);
        ChartUtils.setTouchEnabled(chart, false);
        chart.getXAxis().setLabelCount(CHART_X_AXIS_COUNT, true);
        Transformer leftAxis = chart.getTransformer(YAxis.AxisDependency.LEFT);

        chart.setExtraBottomOffset(20f);
        chart.setXAxisRenderer(new LeftAxisXRenderer(chart.getViewPortHandler(), chart.getXAxis(), leftAxis));
        ChartUtils.setTargetRange(chart, UserSession.getUpperLimit(), UserSession.getLowerLimit());

        /**
         * 餐后1、2小时
         */
        binding.dietCurve.mealRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mealAdapter = new MealAdapter(R.layout.dailybs_item_meal_time, mealList);
        binding.dietCurve.mealRecyclerView.setAdapter(mealAdapter);

        // Marks only the tapped meal as selected and takes its start time, clears the chart, and
        // loads that meal's curve.
        mealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stays 0 only if no index matches position; a valid tap always sets it in the
                // loop.
                long startTime = 0;
                for (int i = 0; i < mealList.size(); i++) {
                    MealItem selectedMealItem = mealList.get(i);
                    if (position == i) {
                        startTime = selectedMealItem.getRecord().getStartTime();
                        selectedMealItem.setSelected(true);
                    } else {
                        selectedMealItem.setSelected(false);
                    }
                }
                mealAdapter.notifyDataSetChanged();
                //清空图表数据
                binding.dietCurve.chart.clear();

                // The result comes back through dietCurveData and curveTypeData, which redraw
                // through drawChart.
                viewModel.loadMealCurve(startTime);
            }
        });
        /**
         * 餐后1、2小时参数指标
         */
        binding.dietCurve.bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Rebuilt from empty so the bottom list always holds five items, in the same order that
        // dietBottomData indexes.
        dailyBottomList.clear();
        for (int i = 0; i < 5; i++) {
            BottomItem bottomItem = new BottomItem();
            switch (i) {
                case 0:
                    bottomItem.setTitle("餐前血糖");
                    break;
                case 1:
                    bottomItem.setTitle("餐后1小时");
                    break;
                case 2:
                    bottomItem.setTitle("餐后2小时");
                    break;
                case 3:
                    bottomItem.setTitle("最高血糖");
                    break;
                case 4:
                    bottomItem.setTitle("最高时刻");
                    break;
                default:
                    break;
            }
            bottomItem.setValue("-.-");
            dailyBottomList.add(bottomItem);
        }
        bottomListAdapter = new BottomListAdapter(R.layout.dailybs_item_bottom_list, dailyBottomList);
        binding.dietCurve.bottomRecyclerView.setAdapter(bottomListAdapter);
    }

    /**
     * Draws one post-meal or post-exercise curve over a window from one hour before startMill to
     * four hours after it. The x axis is fixed at 0 to 60, and the two time bounds are passed to
     * ChartUtils.setMealLineData to place the points. The diet flag only selects the label
     * formatter.
     */
    private void drawChart(LineChart chart, long startMill, List<BloodGlucoseEntity> bgList, boolean isDiet) {
        // With startMill at a meal's start, the window runs from start minus 3,600,000 ms to start
        // plus 14,400,000 ms, which is five hours in all.
        long axisMaximum = startMill + fourHoursMillis;
        long axisMinimum = startMill - oneHourMillis;
        AxisLabelFormatter valueFormatter;
        if (isDiet) {
            valueFormatter = new DayAxisFormatter(startMill);
        } else {
            valueFormatter = new HourAxisFormatter(startMill);
        }
        chart.getXAxis().setValueFormatter(valueFormatter);
        // The same 0 to 60 range the curveTypeData observer sets for these two charts.
        int dailyMaxAxis = 60;
        chart.getXAxis().setAxisMaximum(dailyMaxAxis);
        chart.getXAxis().setAxisMinimum(0);
        // Receives both the axis size and the time window, so the points are placed relative to
        // startMill and not in raw epoch minutes.
        ChartUtils.setMealLineData(chart, bgList, dailyMaxAxis, axisMaximum, axisMinimum);
        ChartUtils.invalidateChart(chart, false);
    }

    /**
     * Dispatches on view ids. The date header opens the calendar, the arrows step one day, the
     * extend icon opens the full chart screen, and the three explain icons open text popups.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opening the calendar sets pickingDate, so later arrow taps move the calendar selection
        // instead of reloading the day directly.
        if (id == R.id.ll_date) {
            pickingDate = true;
            // The current day is formatted as yyyy-MM-dd and split on "-" into year, month and
            // day, which are parsed as ints to preselect the calendar.
            String dateString = DateFormatHelper.formatDate(viewModel.startMill, "yyyy-MM-dd");
            String[] split = dateString.split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            CalendarDay calendarDay = calendarPop.getCalendarDay(year, month, day);
            calendarPop.setCalendar(calendarDay);
            popupView.show();
        } else if (id == R.id.tv_day_before) {
            switchDay(true);
        } else if (id == R.id.tv_day_next) {
            switchDay(false);
        } else if (id == R.id.iv_extend) {
            // Opens the extended chart with hour 0, the current day bounds and the view model's
            // full reading list as a Parcelable list.
            ARouter.getInstance().build("/bsm/chart/extend")
                    .withInt("hour", 0)
                    .withLong("startMill", viewModel.startMill)
                    .withLong("endMill", viewModel.endMill)
                    .withParcelableArrayList("bsDataList", viewModel.bsDataList)
                    .navigation();

        } else if (id == R.id.iv_range_explain) {
            showExplainPopup(getActivity().getString(R.string.common_bs_range_time), getActivity().getString(R.string.common_bs_range_explain));
        } else if (id == R.id.iv_wave_explain) {
            showExplainPopup(getActivity().getString(R.string.common_bs_wave), getActivity().getString(R.string.common_bs_wave_explain));
        } else if (id == R.id.iv_event_explain) {
            showExplainPopup(getActivity().getString(R.string.common_bs_event_num), getActivity().getString(R.string.common_bs_event_num_explain));
        }
    }

    /**
     * Steps one day back or forward. While the calendar is in use it only moves the calendar's
     * selection. Otherwise it changes the loaded day, but only when calendarDayMap has an entry
     * for the target day.
     */
    private void switchDay(boolean before) {
        if (pickingDate) {
            if (before) {
                calendarPop.selectPreviousDay();
            } else {
                calendarPop.selectNextDay();
            }
        } else {
            // The map is keyed by yyyyMMdd strings, so the adjacent day's start is formatted the
            // same way for the lookup.
            CalendarDay data;
            //前一天
            if (before) {
                data = viewModel.calendarDayMap.get(DateFormatHelper.formatDate(viewModel.startMill - 24 * 60 * 60 * 1000, "yyyyMMdd"));
            } else {
                data = viewModel.calendarDayMap.get(DateFormatHelper.formatDate(viewModel.startMill + 24 * 60 * 60 * 1000, "yyyyMMdd"));
            }

            // A missing entry shows a toast and leaves the current day and data untouched.
            if (data == null) {
                ToastUtils.showShort(getActivity().getString(R.string.common_current_day_not_data));
            } else {
                if (before) {
                    viewModel.startMill -= 24 * 60 * 60 * 1000;
                } else {
                    viewModel.startMill += 24 * 60 * 60 * 1000;
                }
                // The same bounds that initData and onDateSelected set: previous day start, and
                // the end of the new day.
                viewModel.prevStartMill = viewModel.startMill - 24 * 60 * 60 * 1000;
                viewModel.endMill = TimeHelper.getDayEnd(new Date(viewModel.startMill)).getTime();
                // Calendar months are zero-based, so the month passed to getCalendarDay below is
                // get(MONTH) + 1.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(viewModel.startMill);
                viewModel.setSelectedCalendar(calendar);

                //更新选中日期
                CalendarDay calendarDay = calendarPop.getCalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                // Keeps the popup's selection on the day the arrows moved to, so the next time it
                // opens it shows that day.
                calendarPop.setCalendar(calendarDay);
                resetData();
                viewModel.loadDayData(viewModel.prevStartMill, viewModel.endMill);
            }
        }
    }

    /**
     * Applies a date picked in the calendar. It fills the header texts, resets the day bounds from
     * selectTime, blanks the screen, and loads from the previous day's start to the picked day's
     * end.
     */
    @Override
    public void onDateSelected(int year, int month, int day, long selectTime) {
        String monthStr = "";
        String dayStr = "";

        viewModel.yearText.setValue(year + "");

        // Pads to two digits: month 3 becomes "03" and month 12 stays "12"; the day is padded the
        // same way below.
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = "" + month;
        }

        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = "" + day;
        }

        viewModel.monthText.setValue(monthStr);
        viewModel.dayText.setValue(dayStr);

        viewModel.dateText.setValue(DateFormatHelper.getDateString(selectTime));

        // Bounds come from selectTime itself; year, month and day are used only for the header
        // texts.
        viewModel.startMill = TimeHelper.getDayStart(new Date(selectTime)).getTime();
        viewModel.prevStartMill = viewModel.startMill - 24 * 60 * 60 * 1000;
        viewModel.endMill = TimeHelper.getDayEnd(new Date(selectTime)).getTime();
        resetData();
        viewModel.loadDayData(viewModel.prevStartMill, viewModel.endMill);
    }

    /**
     * Each call builds a new explain popup with the given title and body and shows it right away.
     */
    private void showExplainPopup(String title, String content) {
        CommonExplainPop explainPop = new CommonExplainPop(getActivity(), title, content);
        new PopupHelper.Builder(getActivity()).asCustom(explainPop).show();
    }

    /**
     * Returns every section to its empty state before a new day loads, so values from the previous
     * day are not shown while the new data arrives. Fixed lists keep their items but get
     * placeholder values, while data lists are emptied.
     */
    @Override
    public void resetData() {
        // The view model clears its own data first, then each text LiveData gets the "-.-"
        // placeholder.
        viewModel.clearData();
        viewModel.tipText.setValue("");

        // INVISIBLE keeps the dot's space in the layout; the bgEventGroupData observer makes it
        // visible again.
        binding.bsQuality.statusView.setVisibility(View.INVISIBLE);
        viewModel.exceptionText.setValue("-.-");
        viewModel.avgBsText.setValue("-.-");
        viewModel.maxBsText.setValue("-.-");
        viewModel.minBsText.setValue("-.-");
        viewModel.sdText.setValue("-.-");
        viewModel.cvText.setValue("-.-");
        viewModel.mageText.setValue("-.-");
        // Set to "-.-" here, but the meal section below sets it to "0", which is the value left
        // after a reset.
        viewModel.eventCountText.setValue("-.-");
        viewModel.tirText.setValue("-.-");
        viewModel.tarText.setValue("-.-");
        viewModel.tbrText.setValue("-.-");
        viewModel.gmiText.setValue("-.-");

        /**
         * 血糖值曲线图
         */
        binding.dailyChart.chart.clear();

        /**
         * 区间时间
         */
        if (CollectionHelper.isNotEmpty(rangeTimeList)) {
            // The rows stay in the list with zero percent and "0h0min", so the layout keeps its
            // rows until rangeTimeData replaces them.
            for (RangeTimeItem item : rangeTimeList) {
                item.setPercent(0);
                item.setDuration("0h0min");
            }
            rangeTimeAdapter.notifyDataSetChanged();
        }
        viewModel.inRangeText.setValue("-.-");
        viewModel.aboveRangeText.setValue("-.-");
        viewModel.belowRangeText.setValue("-.-");

        /**
         * 异常事件
         */
        bgEventList.clear();
        riskAdapter.notifyDataSetChanged();

        /**
         * 打卡事件
         */
        clockInList.clear();
        clockInAdapter.notifyDataSetChanged();

        /**
         * 餐后1、2小时
         */
        viewModel.eventCountText.setValue("0");
        binding.dietCurve.chart.clear();
        mealList.clear();
        // The diet and exercise sections are hidden until dietVisibleData or exerciseVisibleData
        // shows them again.
        binding.dietCurve.contentLayout.setVisibility(View.GONE);
        mealAdapter.notifyDataSetChanged();

        for (BottomItem bottomItem : dailyBottomList) {
            bottomItem.setValue("-.-");
        }
        bottomListAdapter.notifyDataSetChanged();

        /**
         * 运动后1、2小时
         */
        binding.exerciseCurve.chart.clear();
        exerciseMealList.clear();
        binding.exerciseCurve.contentLayout.setVisibility(View.GONE);
        exerciseMealAdapter.notifyDataSetChanged();

        for (BottomItem bottomItem : exerciseBottomList) {
            bottomItem.setValue("-.-");
        }
        exerciseBottomAdapter.notifyDataSetChanged();

        /**
         * 夜间反低
         */
        binding.nightCurve.tipTextView.setText(getActivity().getString(R.string.dailybs_sleep_not_clock_in));
        // The overnight tip is reset to the no-sleep-clock-in text before the chart is cleared.
        binding.nightCurve.chart.clear();

        for (BottomItem bottomItem : nightBottomList) {
            bottomItem.setValue("-.-");
        }
        nightBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Unregisters with the same key used in initViews, so the unit-change receiver does not
     * outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.getInstance(getActivity()).unregister(EXTRA_BS_UNIT_IS_CHANGE);
    }

    /**
     * Runs each time the fragment becomes visible again. It reinitialises the charts if a unit
     * change arrived while hidden, then reloads 90 days of history ending today.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //单位切换后重新初始化图表
            if (needsRefresh) {
                // Re-running the four chart inits reapplies the user's limits to each target band.
                // Their bottom lists are cleared and rebuilt inside each init, so no items are
                // duplicated.
                initDailyChart();
                initDietChart();
                initExerciseChart();
                initNightChart();
                // Sync state is refreshed for the current user along with the redraw.
                viewModel.syncState.setValue(SyncManager.getInstance().getState(UserSession.getUserId()));
                needsRefresh = false;
            }

            // The window is recomputed from today, not from viewModel.startMill, so the history
            // always ends today even if another day is selected.
            long startLong = TimeHelper.getDayStart(new Date()).getTime();
            long endLong = TimeHelper.getDayEnd(new Date()).getTime();
            // 90L keeps the product in long arithmetic; 90 days is 7,776,000,000 ms, which is
            // larger than an int can hold.
            viewModel.loadHistoryData(startLong - 90L * 24 * 60 * 60 * 1000, endLong);
        }
    }
}
