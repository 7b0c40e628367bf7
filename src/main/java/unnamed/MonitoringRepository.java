/*
 * Gives the monitoring screens their server and local-database access. The constructor builds two
 * Retrofit services and hands the view model to BaseRepository. Server calls go through the
 * inherited request or requestWithFlag with a ResponseCallback. Local queries run on DbExecutor
 * and answer through a ListCallback. getDeviceList turns a ResponseCallback into a ListCallback,
 * and getBoundDevice cuts a list down to its first element.
 */
package unnamed;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbExecutor;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.drug.DrugLibEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.common.net.MonitoringApiService;
import com.solvelin.common.net.PersonalCenterApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The monitoring side's repository: clock-in records, devices and the drug library, on the server
 * and in the local database.
 */
public class MonitoringRepository extends BaseRepository {
    public MonitoringApiService monitoringApi;
    public PersonalCenterApiService personalCenterApi;

    public MonitoringRepository(BaseViewModel viewModel) {
        super(viewModel);
        // Both services come from the same RetrofitClient instance.
        this.monitoringApi = RetrofitClient.getInstance().create(MonitoringApiService.class);
        this.personalCenterApi = RetrofitClient.getInstance().create(PersonalCenterApiService.class);
    }

    /** The user's devices from the server; nothing is handed on when the request fails. */
    public void getDeviceList(String userId, ListCallback<List<DeviceEntity>> callback) {
        request(monitoringApi.getDeviceList(userId), new ResponseCallback<List<DeviceEntity>, Object>() {
            @Override
            public void onSuccess(List<DeviceEntity> data, String message) {
                // The server's list is passed on as received, whether empty or null.
                callback.response(data);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void uploadActionRecord(ActionRecordEntity entity, String deviceSn, List<String> imageUrls, boolean isClock, ResponseCallback<String, Object> callback) {
        // The body is one map with the keys record, deviceSn, imageUrls and isClock, passed
        // through toRequestBody. The key names must match what the server reads. A HashMap keeps
        // no fixed key order.
        Map<String, Object> body = new HashMap<>();
        body.put("record", entity);
        body.put("deviceSn", deviceSn);
        body.put("imageUrls", imageUrls);
        body.put("isClock", isClock);
        request(monitoringApi.uploadActionRecord(toRequestBody(body)), callback);
    }

    public void searchDrugLib(String type, int current, int size, String content, ResponseCallback<DrugLibEntity, Object> callback) {
        // The paging arguments current and size and the search text go to the API unchanged; the
        // answer is a single DrugLibEntity.
        request(monitoringApi.searchDrugLib(type, current, size, content), callback);
    }

    public void getPersonalInfo(boolean force, ResponseCallback<PersonalInfoEntity, Object> callback) {
        // Uses the session's user id rather than an argument; force is handed to requestWithFlag
        // unchanged.
        requestWithFlag(personalCenterApi.getUserInfo(UserSession.getUserId()), force, callback);
    }

    /** The member's records that start within [start, end], from the local database. */
    public void queryActionRecords(String memberId, long start, long end, ListCallback<List<ActionRecordEntity>> callback) {
        DbExecutor.execute(AppDatabase.getInstance().actionRecordDao().getActionRecord(memberId, start, end), callback);
    }

    /** The member's bound device from the local database: the first stored one, or null. */
    public void getBoundDevice(String memberId, ListCallback<DeviceEntity> callback) {
        // All stored devices of the member are loaded and all but the first dropped. With several
        // devices, which one comes first depends on the order the DAO returns.
        DbExecutor.execute(AppDatabase.getInstance().deviceDao().findAllDeviceByUserId(memberId),
                devices -> callback.response(devices.isEmpty() ? null : devices.get(0)));
    }
}
