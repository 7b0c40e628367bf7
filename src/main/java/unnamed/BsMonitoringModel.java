package unnamed;

import com.solvelin.base.BaseViewModel;

/**
 * The monitoring home's repository: {@link MonitoringRepository} under the name its view model uses.
 */
public class BsMonitoringModel extends MonitoringRepository {
    public BsMonitoringModel(BaseViewModel viewModel) {
        super(viewModel);
    }
}
