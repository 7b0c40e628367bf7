package unnamed;

/**
 * A row of the range times: a glucose range (its name, its bounds in the user's unit and its
 * colour), the share of the day's readings in it (percent) and the time they stand for.
 */
public class RangeTimeItem {
    private final String title;
    private final String range;
    private final int color;
    private float percent;
    private String duration;

    public RangeTimeItem(String title, String range, int color) {
        this.title = title;
        this.range = range;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getRange() {
        return range;
    }

    public int getColor() {
        return color;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
