package unnamed;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import java.util.List;

/**
 * The readings around a clock-in record: startMill is the record's start, bgList the readings from
 * one hour before it to four hours after it.
 */
public class CurveData {
    private final long startMill;
    private final List<BloodGlucoseEntity> bgList;

    public CurveData(long startMill, List<BloodGlucoseEntity> bgList) {
        this.startMill = startMill;
        this.bgList = bgList;
    }

    public long getStartMill() {
        return startMill;
    }

    public List<BloodGlucoseEntity> getBgList() {
        return bgList;
    }
}
