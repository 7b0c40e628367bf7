package com.solvelin.dailybs;

/**
 * The curves of the daily report: the day, the night (00:00-06:00), after a meal and after
 * exercise.
 */
public enum CurveType {
    DAILY_CURVE,
    NIGHT_CURVE,
    DIET_CURVE,
    EXERCISE_CURVE
}
