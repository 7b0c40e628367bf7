/*
 * Turns personal-center actions into either remote calls on two API services or local database
 * queries. Network methods build the service call, often wrapping a bean or a small JSON map as a
 * request body, and hand it with the caller's callback to the inherited request helpers. Database
 * methods pass a DAO query to DbTaskRunner together with a ListCallback. Many calls take the user
 * id from UserSession rather than from a parameter, and the view model given to the constructor
 * goes only to the base class.
 */
package unnamed;

import com.solvelin.base.BaseViewModel;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbTaskRunner;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.common.entity.clcok.ClockEntity;
import com.solvelin.common.entity.personalcenter.AppUpdateEntity;
import com.solvelin.common.entity.personalcenter.DictTypeEntity;
import com.solvelin.common.entity.personalcenter.DoctorDetailEntity;
import com.solvelin.common.entity.personalcenter.LifeEventEntity;
import com.solvelin.common.entity.personalcenter.MyFollowListEntity;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.solvelin.common.entity.personalcenter.ReportListEntity;
import com.solvelin.common.net.DeviceApiService;
import com.solvelin.common.net.PersonalCenterApiService;
import com.solvelin.personalcenter.entity.UpdateFollowRequestBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 我的数据仓库处理
 */
public class PersonalCenterRepository extends BaseRepository {

    /**
     * Both services are created in the constructor from the same RetrofitClient instance, and both
     * fields are public and reassignable.
     */
    public PersonalCenterApiService personalCenterApi;
    public DeviceApiService deviceApi;

    public PersonalCenterRepository(BaseViewModel viewModel) {
        super(viewModel);
        this.personalCenterApi = RetrofitClient.getInstance().create(PersonalCenterApiService.class);
        this.deviceApi = RetrofitClient.getInstance().create(DeviceApiService.class);
    }

    /**
     * 更新关注状态
     *
     * @param id       关注id
     * @param bean     关注状态
     * @param callback 回调接口
     */
    public void updateFollow(String id, UpdateFollowRequestBean bean, ResponseCallback<Object, Object> callback) {

        // The id goes in as its own argument, while the bean is converted to a body by the
        // inherited toRequestBody.
        request(personalCenterApi.updateFollow(id, toRequestBody(bean)), callback);
    }

    public void updateUserInfo(PersonalInfoEntity bean, ResponseCallback<Object, Object> callback) {

        // Targets the user id from UserSession, and the bean only supplies the body.
        request(personalCenterApi.updateUserInfo(UserSession.getUserId(), toRequestBody(bean)), callback);
    }

    public void uploadAvatar(String filePath, ResponseCallback<Object, Object> callback) {
        File file = new File(filePath);
        // The whole file is sent as one form-data part named "file" under the file's own name, and
        // no check is made here that the path exists.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        request(personalCenterApi.uploadAvatar(part), callback);
    }

    public void addFollow(String followedUserId, String notes, ResponseCallback<Object, Object> callback) {
        // Builds the JSON body by hand from the followed user id, the notes and a "source" value
        // that is always "android".
        Map<String, Object> map = new HashMap<>();
        map.put("followedUserId", followedUserId);
        map.put("source", "android");
        map.put("notes", notes);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString());
        request(personalCenterApi.addFollow(requestBody), callback);
    }

    public void bindDoctor(String userId, String inviteCodeId, ResponseCallback<Object, Object> callback) {
        Map<String, Object> map = new HashMap<>();
        // Only the invite code goes into the body, and the user id travels as a separate call
        // argument.
        map.put("inviteCode", inviteCodeId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString());
        request(personalCenterApi.bindDoctor(userId, requestBody), callback);
    }

    public void checkAppUpdate(int vercode, ResponseCallback<AppUpdateEntity, Object> callback) {
        // The first two arguments are fixed constants, and only the caller's version code varies.
        request(personalCenterApi.checkAppUpdate("GJDG", 0, vercode), callback);
    }

    public void queryAllClocks(ListCallback<List<ClockEntity>> callback) {
        // Reads the session user's clocks from the local database rather than over the network.
        DbTaskRunner.runQuery(AppDatabase.getInstance().clockDao().findAllClock(UserSession.getUserId()), callback);
    }

    public void getLifeEvents(int pageNo, int size, ResponseCallback<LifeEventEntity, Object> callback) {
        // Argument order is user id, size, page number, then user id again, so size comes before
        // page number, as it also does in getFollowers and getReportList.
        request(personalCenterApi.getLifeEvents(UserSession.getUserId(), size, pageNo, UserSession.getUserId()), callback);
    }

    public void queryDevices(String userId, ListCallback<List<DeviceEntity>> callback) {
        DbTaskRunner.runQuery(AppDatabase.getInstance().deviceDao().findAllDeviceByUserId(userId), callback);
    }

    public void queryBloodGlucose(ListCallback<List<BloodGlucoseEntity>> callback) {
        // Filters by the session user, the current device's name and a constant 0, so
        // DeviceManager must already hold a device entity for the chained call to reach
        // getDeviceName.
        DbTaskRunner.runQuery(AppDatabase.getInstance().bloodGlucoseDao().getValidBloodGlucose(UserSession.getUserId(), DeviceManager.getInstance().getDeviceEntity().getDeviceName(), 0), callback);
    }

    public void getDeviceStatus(String deviceName, ListCallback<Integer> callback) {
        DbTaskRunner.runQuery(AppDatabase.getInstance().deviceDao().getDeviceStatus(deviceName), callback);
    }

    public void getDictTypes(String dictKey, ResponseCallback<List<DictTypeEntity>, Object> callback) {
        request(personalCenterApi.getDictTypeList(dictKey), callback);
    }

    public void getDoctorDetail(ResponseCallback<DoctorDetailEntity, Object> callback) {
        request(personalCenterApi.getDoctor(), callback);
    }

    public void getFollowers(int pageNo, int size, ResponseCallback<MyFollowListEntity, Object> callback) {
        request(personalCenterApi.getFollowMe(size, pageNo), callback);
    }

    public void getUserInfo(boolean force, ResponseCallback<PersonalInfoEntity, Object> callback) {
        // Uses requestWithFlag so the caller's force flag reaches the base class along with the
        // call.
        requestWithFlag(personalCenterApi.getUserInfo(UserSession.getUserId()), force, callback);
    }

    public void getReportById(long id, ResponseCallback<String, Object> callback) {
        // The only call here that goes through the device service instead of the personal-center
        // service.
        request(deviceApi.getReportById(id), callback);
    }

    public void getReportList(String userId, int pageNo, int size, ResponseCallback<ReportListEntity, Object> callback) {
        request(personalCenterApi.getReportListByUserId(userId, size, pageNo), callback);
    }

    public void getUserIdByPhone(String phoneNumber, ResponseCallback<String, Object> callback) {
        request(personalCenterApi.getUserIdByPhoneNumber(phoneNumber), callback);
    }

    public void insertClock(ClockEntity clockEntity) {
        // runTask gets no callback, so callers learn nothing of the insert's success or failure.
        DbTaskRunner.runTask(AppDatabase.getInstance().clockDao().insert(clockEntity));
    }

    public void shareQrcode(ResponseCallback<String, Object> callback) {
        request(personalCenterApi.shareQrcode(), callback);
    }

    public void stopSignDoctor(String signDoctorId, ResponseCallback<Boolean, Object> callback) {
        request(personalCenterApi.stopSignDoctor(signDoctorId), callback);
    }
}
