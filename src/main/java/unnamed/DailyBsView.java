package unnamed;

/**
 * The view of the daily report: sets up its calendar popup, charts and lists, and clears what a
 * day showed before another day loads.
 */
public interface DailyBsView {
    void initCalendarPop();

    void initDailyChart();

    void initRangeTime();

    void initClockIn();

    void initRiskEvents();

    void initExerciseChart();

    void initNightChart();

    void initDietChart();

    void resetData();
}
