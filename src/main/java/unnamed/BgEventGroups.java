package unnamed;

import com.solvelin.common.entity.BloodGlucoseEntity.BgEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The glucose events of a day: low, high (peaking at or below 13.9 mmol/L) and very high (peaking
 * above it), each list in time order.
 */
public class BgEventGroups {
    private final List<BgEvent> hypoList = new ArrayList<>();
    private final List<BgEvent> hyperList = new ArrayList<>();
    private final List<BgEvent> glucoseCountList = new ArrayList<>();

    public List<BgEvent> getHypoList() {
        return hypoList;
    }

    public List<BgEvent> getHyperList() {
        return hyperList;
    }

    public List<BgEvent> getGlucoseCountList() {
        return glucoseCountList;
    }
}
