/*
 * Drives the blood glucose monitoring screen: it turns BLE connection events, glucose readings,
 * database queries and local broadcasts into observable text, visibility flags and one-shot events
 * for a view to bind to. Readings arrive through the listener callbacks and go through a
 * BleDataHelper, and the resulting callbacks update the current value, the chart list, the max/min
 * summary and the alarm state. setViewState keeps the six screen panels mutually exclusive, and
 * most callbacks start by picking one. onCreate must run before the listener callbacks and
 * playAlarm, because it builds the sound pool, the vibrator and the helper they use. The cached
 * recent readings, the max/min values, the warning count and the sensorInvalid flag are shared
 * across these paths.
 */
package com.solvelin.bsmonitoring.viewmodel;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.solvelin.base.BaseViewModel;
import com.solvelin.bsmonitoring.entity.BehaviorEventBean;
import com.solvelin.bsmonitoring.view.EventRecordProgressView;
import com.solvelin.common.ble.BleManager;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbExecutor;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.common.entity.Device.DeviceEntity;
import com.solvelin.common.entity.Device.DeviceManager;
import com.solvelin.common.entity.actionRecord.ActionRecordEntity;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;
import com.solvelin.common.entity.actionRecord.ActionRecordRepository;
import com.solvelin.common.entity.personalcenter.PersonalInfoEntity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AlarmColors;
import unnamed.AnalyticsEvents;
import unnamed.BleDataHelper;
import unnamed.BleStatusListener;
import unnamed.BluetoothState;
import unnamed.BsMonitoringModel;
import io.reactivex.rxjava3.functions.Action;
import unnamed.DateRange;
import unnamed.DateUtils;
import unnamed.DisplayUtils;
import unnamed.GlucoseColorStrategies;
import unnamed.GlucoseColorStrategy;
import unnamed.GlucoseDataListener;
import unnamed.GlucoseDataUtils;
import unnamed.GlucoseNotifier;
import unnamed.GlucoseStatistics;
import unnamed.GlucoseUnitConverter;
import unnamed.IdResources;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.JsonList;
import unnamed.JsonMap;
import unnamed.ListCallback;
import unnamed.LiveEvent;
import unnamed.LocalBroadcasts;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.NumberFormatter;
import unnamed.ObservableValue;
import unnamed.RawResources;
import unnamed.ResponseCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.UserDataCache;
import unnamed.UserSession;

/**
 * Acts as both the BLE status listener and the glucose data listener, and registers itself with
 * BleManager in onCreate. The public fields are bound by the view, and LiveEvent fields carry
 * one-shot events rather than state.
 */
public class BsMonitoringViewModel extends BaseViewModel<BsMonitoringModel> implements BleStatusListener, GlucoseDataListener {

    public ObservableValue<String> remainingTimeText = new ObservableValue<>("-.-");
    public MutableLiveData<String> deviceNameText = new MutableLiveData<>("-.-");
    public ObservableValue<String> connectionStatusText = new ObservableValue<>("");
    public ObservableValue<String> glucoseValueText = new ObservableValue<>("-.-");
    public ObservableValue<String> riskTitle = new ObservableValue<>("高风险高血糖");
    public ObservableValue<String> riskDescription = new ObservableValue<>("高血糖时间较久可能影响神经、血管，在医生指导下平稳降糖可以预防并发症，偶尔高一下不要太担心。");
    public ObservableValue<String> rateText = new ObservableValue<>("-.-");
    public ObservableValue<Integer> selectedHours = new ObservableValue<>(6);
    public ObservableValue<String> glucoseDiffText = new ObservableValue<>("-.-");
    public ObservableValue<String> maxTimeText = new ObservableValue<>("-.-");
    public ObservableValue<String> maxValueText = new ObservableValue<>("-.-");
    public ObservableValue<String> minTimeText = new ObservableValue<>("-.-");
    public ObservableValue<String> minValueText = new ObservableValue<>("-.-");
    public LiveEvent<List<BloodGlucoseEntity>> bloodGlucoseList = new LiveEvent<>();
    public LiveEvent<List<ActionRecordEntity>> actionRecordList = new LiveEvent<>();
    public LiveEvent<ActionRecordEntity> latestActionRecord = new LiveEvent<>();
    public ObservableArrayList<BehaviorEventBean> behaviorEvents = new ObservableArrayList<>();
    public LiveEvent<ActionRecordEnum> actionRecordType = new LiveEvent<>();
    public ObservableValue<String> lastUpdateText = new ObservableValue<>("");
    public ObservableValue<String> clockInTip = new ObservableValue<>("今日还未打卡");
    public ObservableValue<String> indexText = new ObservableValue<>("-.-");
    public ObservableValue<String> updateTimeText = new ObservableValue<>("-.-");
    public MutableLiveData<Integer> syncProgress = new MutableLiveData<>();
    public MutableLiveData<Integer> syncTotal = new MutableLiveData<>();
    public LiveEvent<BloodGlucoseEntity> alarmEntity = new LiveEvent<>();
    public LiveEvent<int[]> alarmColors = new LiveEvent<>();
    public MutableLiveData<String> syncText = new MutableLiveData<>();
    public MutableLiveData<String> syncCountText = new MutableLiveData<>();
    public MutableLiveData<String> syncUnitText = new MutableLiveData<>();
    public LiveEvent<DeviceEntity> bindDeviceEvent = new LiveEvent<>();
    public LiveEvent<Integer> glucoseTrend = new LiveEvent<>();
    public LiveEvent<Void> refreshEvent = new LiveEvent<>();
    public LiveEvent<Float> highAlarmValue = new LiveEvent<>();
    public LiveEvent<Float> lowAlarmValue = new LiveEvent<>();
    public MutableLiveData<String> alarmTitle = new MutableLiveData<>();
    public MutableLiveData<Integer> alarmTextSize = new MutableLiveData<>();
    public MutableLiveData<Integer> alarmTextColor = new MutableLiveData<>();
    public MutableLiveData<Boolean> normalStateVisible = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> alarmStateVisible = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> warningVisible = new MutableLiveData<>(false);
    public MutableLiveData<String> warningCountText = new MutableLiveData<>();
    public MutableLiveData<Boolean> warningDotVisible = new MutableLiveData<>(false);
    public MutableLiveData<String> warningDescText = new MutableLiveData<>();
    public MutableLiveData<String> pageAlertTitle = new MutableLiveData<>();
    public MutableLiveData<String> pageAlertMessage = new MutableLiveData<>();
    public MutableLiveData<String> sensorAlertText = new MutableLiveData<>();
    public MutableLiveData<String> sensorStatusText = new MutableLiveData<>(getApp().getString(StringResources.bsmonitoring_sensor_disconnect));
    public MutableLiveData<Boolean> reconnectVisible = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> stateSyncVisible = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> pageAlertVisible = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> stateAlarmVisible = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> stateUnconnectedVisible = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> statePromptVisible = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> stateLoadingVisible = new MutableLiveData<>(false);
    /**
     * True from the start of loadValidHistory until onHistoryLoaded runs, so onGlucoseData does
     * not start a second history load while one is in flight.
     */
    public boolean historyLoading;
    /**
     * Set once the first history load has started, so onGlucoseData starts at most one history
     * load.
     */
    public boolean initialHistoryDone;
    /**
     * Grows by 5 for each entity fed from history and is passed as the count to the history query.
     */
    public int historyIndexCount;
    /**
     * Holds the converted maximum and minimum shown in the summary. Both start at 0, so until a
     * range is loaded a positive reading replaces the maximum but can never go below the minimum.
     */
    public float maxGlucose;
    public float minGlucose;
    public SoundPool soundPool;
    public int soundStreamId;
    public HashMap<Integer, Integer> soundIdMap;
    public Vibrator vibrator;
    public DeviceEntity currentDevice;
    /**
     * Time of the previous qualifying alarm check in this instance. It is separate from the
     * persisted last alarm time that UserSession holds.
     */
    public long lastAlarmTime;
    /**
     * Once true, bindDevice and onBleDisconnected do nothing, so an invalid sensor keeps its alert
     * or prompt instead of being reconnected.
     */
    public boolean sensorInvalid;
    public BleDataHelper bleHelper;
    public int warningCount;
    /**
     * Window in hours for the chart and for the cut-off in onGlucoseUpdate. It is passed to the
     * extended chart screen.
     */
    public int historyHours = 3;
    /**
     * Cache of the readings in the current window. onGlucoseUpdate appends to it and re-emits the
     * same list object, and a reload replaces its contents.
     */
    public ArrayList<BloodGlucoseEntity> recentBloodGlucose = new ArrayList<>();
    public int clockInCount;
    public boolean unitChanged = false;
    public LiveEvent<Integer> hoursEvent = new LiveEvent<>();

    public BsMonitoringViewModel(Application application) {
        super(application);
    }


    /**
     * Keeps only records whose one-hour repeat flag is 0 and always emits a list, so a null or
     * empty input publishes an empty list rather than nothing.
     */
    private void filterRepeatRecords(List<ActionRecordEntity> records) {
        List<ActionRecordEntity> filtered = new ArrayList<>();
        if (StringUtils.isNotEmpty(records)) {
            for (ActionRecordEntity entity : records) {
                if (entity.getOneHoursRepeatClockIn() == 0) {
                    filtered.add(entity);
                }
            }
        }
        actionRecordList.setValue(filtered);
    }

    /**
     * A null or empty result counts as zero, so the tip falls back to the "not clocked in today"
     * text.
     */
    private void updateClockInCount(List<ActionRecordEntity> records) {
        if (StringUtils.isEmpty(records)) {
            clockInCount = 0;
        } else {
            clockInCount = records.size();
        }
        updateClockInTip();
    }

    /**
     * Only valid readings feed the statistics. The third slot of stats, times 100 and formatted to
     * one decimal, becomes the rate text, so 0.734 shows as "73.4%". An empty input or an empty
     * valid subset leaves the previous text unchanged.
     */
    private void updateGlucoseStats(List<BloodGlucoseEntity> glucoseList) {
        if (StringUtils.isEmpty(glucoseList)) {
            return;
        }
        List<BloodGlucoseEntity> validList = GlucoseDataUtils.filterValid(glucoseList);
        if (StringUtils.isEmpty(validList)) {
            return;
        }
        float[] values = new float[validList.size()];
        float[] stats = new float[5];
        long[] counts = new long[5];
        for (int i = 0; i < validList.size(); i++) {
            values[i] = validList.get(i).getGlucoseValue();
        }
        GlucoseStatistics.calculate(values, stats, counts);
        float percent = stats[2] * 100.0F;
        String rateFormatted = NumberFormatter.format(percent, 1);
        rateText.set(rateFormatted + "%");
    }

    /**
     * Replays each loaded reading into GlucoseNotifier and adds 5 to historyIndexCount per
     * reading, then clears historyLoading even when the list is empty.
     */
    private void onHistoryLoaded(List<BloodGlucoseEntity> entities) {
        if (StringUtils.isNotEmpty(entities)) {
            for (BloodGlucoseEntity entity : entities) {
                GlucoseNotifier.getInstance().update(entity);
                historyIndexCount += 5;
            }
        }
        historyLoading = false;
    }

    /**
     * Returns the sign of the value difference and is used to sort readings from low to high.
     * Equal values give 0, so their order is left to the sort.
     */
    public static int compareGlucose(BloodGlucoseEntity a, BloodGlucoseEntity b) {
        if (a.getGlucoseValue() - b.getGlucoseValue() > 0) {
            return 1;
        }
        if (a.getGlucoseValue() - b.getGlucoseValue() < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Shows the raw reading value, which is not passed through GlucoseUnitConverter as the summary
     * values are.
     */
    public void updateGlucoseText(BloodGlucoseEntity entity) {
        glucoseValueText.set(entity.getGlucoseValue() + "");
        remainingTimeText.set(formatRemainingTime(entity.getIndex()));
    }

    /**
     * Minutes left are 20160 minus the index. For example, 20100 gives "60分", 19000 gives 1160
     * minutes or "19时", 17280 gives exactly 2880 or "2天", and 18000 gives 2160, which rounds up to
     * "2天". An index above 20160 makes the value negative, and down to -1439 it falls into the
     * hour branch, so -30 gives "0时".
     */
    public final String formatRemainingTime(int index) {
        int minutes = 20160 - index;
        if (minutes >= 0 && minutes <= 60) {
            return minutes + "分";
        } else if (minutes / 24 / 60 == 0) {
            return minutes / 60 + "时";
        } else if (minutes % (24 * 60) == 0) {
            return minutes / (24 * 60) + "天";
        } else {
            return (minutes / (24 * 60) + 1) + "天";
        }
    }

    /**
     * 更新最高血糖的数值及时间
     */
    public final void updateMaxGlucose(BloodGlucoseEntity entity) {
        // The value is capped at 25 before conversion, so a reading of 27.3 is shown and stored as
        // the converted 25.
        float glucoseValue = entity.getGlucoseValue();
        if (glucoseValue > 25) {
            glucoseValue = 25;
        }
        glucoseValue = GlucoseUnitConverter.convert(glucoseValue);
        maxGlucose = glucoseValue;
        maxValueText.set(maxGlucose + "");
        maxTimeText.set(DateUtils.formatTime(entity.getProcessedTimeMill(), "MM-dd HH:mm"));
    }

    /**
     * 更新最低血糖的数值及时间
     */
    public final void updateMinGlucose(BloodGlucoseEntity entity) {
        // The value is floored at 2.2 before conversion, so 1.8 is shown and stored as the
        // converted 2.2.
        float glucoseValue = entity.getGlucoseValue();
        if (glucoseValue < 2.2f) {
            glucoseValue = 2.2f;
        }
        glucoseValue = GlucoseUnitConverter.convert(glucoseValue);
        minGlucose = glucoseValue;
        minValueText.set(minGlucose + "");
        minTimeText.set(DateUtils.formatTime(entity.getProcessedTimeMill(), "MM-dd HH:mm"));
    }

    /**
     * 更新最高/最低血糖的差值
     */
    public final void updateGlucoseDiff() {
        // Going through String.valueOf keeps the float's printed digits, so 12.3 minus 4.5 gives
        // exactly 7.8 after half-up rounding to one place, and abs keeps it positive if the
        // minimum ever exceeds the maximum.
        BigDecimal max = new BigDecimal(String.valueOf(maxGlucose));
        BigDecimal min = new BigDecimal(String.valueOf(minGlucose));
        glucoseDiffText.set(max.subtract(min).setScale(1, BigDecimal.ROUND_HALF_UP).abs().toString());
    }

    /**
     * The difference is computed last because it reads the fields that the two updates have just
     * set.
     */
    public final void updateRangeStats(BloodGlucoseEntity maxEntity, BloodGlucoseEntity minEntity) {
        updateMaxGlucose(maxEntity);
        updateMinGlucose(minEntity);
        updateGlucoseDiff();
    }

    /**
     * Sorts the caller's list in place. Callers pass the filtered valid list, so the first and
     * last items are the lowest and highest valid readings.
     */
    public final void sortAndUpdateRange(List<BloodGlucoseEntity> entities) {
        if (StringUtils.isNotEmpty(entities)) {
            // 排序处理，从小到大的规则排序
            Collections.sort(entities, (a, b) -> compareGlucose(a, b));
            BloodGlucoseEntity minEntity = entities.get(0);
            // 获取最后一条数据，也就是最大值
            BloodGlucoseEntity maxEntity = entities.get(entities.size() - 1);
            updateRangeStats(maxEntity, minEntity);
        }
    }

    /**
     * 检查血糖范围
     */
    public void checkGlucoseRange(BloodGlucoseEntity entity) {
        // The converted value is compared because maxGlucose and minGlucose are stored after
        // conversion.
        float value = GlucoseUnitConverter.convert(entity.getGlucoseValue());
        if (value > maxGlucose) {
            updateMaxGlucose(entity);
        }
        if (value < minGlucose) {
            updateMinGlucose(entity);
        }
        //更新最高低血糖的差值
        updateGlucoseDiff();
    }

    /**
     * Stops the stream started by the last sound played in playAlarm. It relies on the pool from
     * onCreate not yet being released by onDestroy.
     */
    public void stopAlarmSound() {
        soundPool.stop(soundStreamId);
    }


    /**
     * The window ends at the next whole hour of epoch time: at 10:20 the end is 11:00, and at
     * exactly 10:00 it is also 11:00. The start lies the given number of hours before that end.
     * With no device or no device name, only hoursEvent is sent and no query runs.
     */
    public void loadBloodGlucoseHistory(final int hours, final boolean showLoading) {
        historyHours = hours;
        selectedHours.set(hours);
        long now = System.currentTimeMillis();
        long endTime = now + 60 * 60 * 1000L - now % (60 * 60 * 1000L);
        long startTime = endTime - hours * 60 * 60 * 1000L;
        DeviceEntity deviceEntity = DeviceManager.getInstance().getDeviceEntity();
        if(deviceEntity == null){
           hoursEvent.setValue(historyHours);
            return;
        }
        String deviceName = deviceEntity.getDeviceName();
        if (StringUtils.isEmptyText(deviceName)){
            hoursEvent.setValue(historyHours);
            return;
        }
        String memberId = UserSession.getMemberId();
        if (showLoading){
            showLoading(getApp().getString(StringResources.common_loading));
        }
        // The callback replaces the cache and emits every reading, including invalid ones, but the
        // max/min summary uses only valid readings. With none, the summary resets to "-.-".
        DbExecutor.execute(AppDatabase.getInstance().bloodGlucoseDao().getPeriodBloodGlucose(memberId, deviceName, startTime, endTime), new ListCallback<List<BloodGlucoseEntity>>() {

            @Override
            public void response(List<BloodGlucoseEntity> list) {
                if (showLoading) {
                    hideLoading();
                }
                recentBloodGlucose.clear();
                recentBloodGlucose.addAll(list);
                bloodGlucoseList.setValue(list);
                if (StringUtils.isEmpty(list)) {
                    resetSummaryTexts();
                } else {
                    List<BloodGlucoseEntity> dataList = GlucoseDataUtils.filterValid(list);
                    if (StringUtils.isEmpty(dataList)) {
                        resetSummaryTexts();
                    } else {
                        sortAndUpdateRange(dataList);
                    }
                }
            }
        });
    }

    /**
     * 加载用户信息
     */
    public void loadPersonalInfo() {
        // The result is saved to the session and passed on to the chat SDK. Errors and failures
        // are ignored, so the previous saved info stays.
        model.getPersonalInfo(false, new ResponseCallback<PersonalInfoEntity, Object>() {
            @Override
            public void onSuccess(PersonalInfoEntity personalInfoEntity, String message) {
                if (personalInfoEntity != null) {
                    UserSession.savePersonalInfo(personalInfoEntity);
                    // 同步用户信息至智能在线
                    syncUserInfoToChat(personalInfoEntity);
                }
            }

            @Override
            public void onError(String err) {

            }

            @Override
            public void onFailure(int code, String message, Object errData) {

            }
        });
    }

    /**
     * The four fields are serialized into the data string of YSFUserInfo, keyed by the member's
     * id. The email field is always sent as an empty string.
     */
    public final void syncUserInfoToChat(PersonalInfoEntity personalInfo) {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = personalInfo.getId();
        JsonList userInfoArray = buildUserInfoFields(
                personalInfo.getUserName(),
                personalInfo.getPhone(),
                "",
                personalInfo.getAvatar()
        );
        userInfo.data = userInfoArray.toJsonString();
        //调用以下接口，将用户信息上传
        Unicorn.setUserInfo(userInfo);
    }

    /**
     * Builds the fields in a fixed order: real name, phone, email, avatar. None is hidden or
     * indexed and none has a label or link.
     */
    public final JsonList buildUserInfoFields(String realName, String phone, String email, String avatar) {
        JsonList array = new JsonList();
        JsonMap userInfo;
        userInfo = buildUserInfoField("real_name", realName, false, -1, null, null);
        array.add(userInfo);
        userInfo = buildUserInfoField("mobile_phone", phone, false, -1, null, null);
        array.add(userInfo);
        userInfo = buildUserInfoField("email", email, false, -1, null, null);
        array.add(userInfo);
        userInfo = buildUserInfoField("avatar", avatar, false, -1, null, null);
        array.add(userInfo);
        return array;
    }

    /**
     * Only key and value are always present. hidden is added only when true, index only when 0 or
     * more, and label and href only when non-empty. So ("mobile_phone", v, false, -1, null, null)
     * gives just {"key":"mobile_phone","value":v}.
     */
    public final JsonMap buildUserInfoField(String key, Object value, boolean hidden, int index, String label, String url) {
        JsonMap info = new JsonMap();
        info.put("key", key);
        info.put("value", value);
        if (hidden) {
            info.put("hidden", true);
        }
        if (index >= 0) {
            info.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            info.put("label", label);
        }
        if (!TextUtils.isEmpty(url)) {
            info.put("href", url);
        }
        return info;
    }

    /**
     * 加载今日打卡记录数量
     */
    public void loadTodayClockInCount() {
        // The day bounds come from the current date, so the count covers today only.
        long startTime = DateRange.startOfDay(new Date()).getTime();
        long endTime = DateRange.endOfDay(new Date()).getTime();
        model.queryActionRecords(UserSession.getMemberId(), startTime, endTime,
                records -> updateClockInCount(records));
    }

    /**
     * The view gets the same hour-aligned window as the chart before the query runs, so the
     * records and the time axis line up.
     */
    public void loadEventRecords(EventRecordProgressView recordView, int hours) {
        long now = System.currentTimeMillis();
        long endTime = now + 60 * 60 * 1000L - now % (60 * 60 * 1000L);
        long startTime = endTime - hours * 60 * 60 * 1000L;
        recordView.setTimeRange(startTime, endTime, hours);
        // 查询事件记录
        model.queryActionRecords(UserSession.getMemberId(), startTime, endTime,
                records -> filterRepeatRecords(records));
    }

    public void loadBoundDevice() {
        // A missing device shows the page alert. Status 2 marks the sensor invalid and shows an
        // alert. Status 4 marks it invalid and shows the sensor prompt. Any other status shows the
        // unconnected panel, and if Bluetooth is on, it also hides the reconnect action and asks
        // for a bind.
        model.getBoundDevice(UserSession.getMemberId(), new ListCallback<DeviceEntity>() {
            @Override
            public void response(DeviceEntity deviceEntity) {
                if (deviceEntity == null) {
                    showAlert(getApp().getString(StringResources.bsmonitoring_sensor_not_click_connect), getApp().getString(StringResources.bsmonitoring_click_connect_sensor));
                } else {
                    currentDevice = deviceEntity;
                    deviceNameText.setValue(deviceEntity.getDeviceName());
                    int status = currentDevice.getDeviceStatus();
                    if (status == 2) {
                        sensorInvalid = true;
                        showAlert(getApp().getString(StringResources.bsmonitoring_sensor_invalid), getApp().getString(StringResources.bsmonitoring_connect_new_sensor));
                    } else if (status == 4) {
                        sensorInvalid = true;
                        setSensorStatus(getApp().getString(StringResources.bsmonitoring_manual_connect_sensor));
                    } else if (BluetoothState.isEnabled()) {
                        connectionStatusText.set(getApp().getString(StringResources.common_ble_unconnected));
                        setViewState(4);
                        sensorStatusText.setValue(getApp().getString(StringResources.bsmonitoring_sensor_reconnect));
                        reconnectVisible.setValue(false);
                        bindDevice(currentDevice);
                    } else {
                        setViewState(4);
                    }
                }
            }
        });
    }
    
    /**
     * Appends seven beans in positions 0 to 6. It is called from onCreate, and calling it again
     * would add duplicates.
     */
    public void initBehaviorEvents() {
        for (int i = 0; i < 7; i++) {
            BehaviorEventBean bean = new BehaviorEventBean();
            bean.setPosition(i);
            if (i == 0) {
                bean.setBehavior(getApp().getString(StringResources.bsmonitoring_diet));
            } else if (i == 1) {
                bean.setBehavior(getApp().getString(StringResources.bsmonitoring_motion));
            } else if (i == 2) {
                bean.setBehavior(getApp().getString(StringResources.bsmonitoring_medication));
            } else if (i == 3) {
                bean.setBehavior(getApp().getString(StringResources.bsmonitoring_insulin));
            } else if (i == 4) {
                bean.setBehavior(getApp().getString(StringResources.bsmonitoring_finger_blood));
            } else if (i == 5) {
                bean.setBehavior(getApp().getString(StringResources.bsmonitoring_sleep));
            } else if (i == 6) {
                bean.setBehavior(getApp().getString(StringResources.bsmonitoring_body_status));
            }
            behaviorEvents.add(bean);
        }
    }

    /**
     * For states 1 to 6 exactly one panel flag is true. Any other number hides all six.
     */
    public final void setViewState(int state) {
        // 1:页面提示
        pageAlertVisible.setValue(state == 1);
        // 2:传感器提示
        statePromptVisible.setValue(state == 2);
        // 3:数据加载
        stateLoadingVisible.setValue(state == 3);
        // 4:未连接
        stateUnconnectedVisible.setValue(state == 4);
        // 5:血糖显示
        stateAlarmVisible.setValue(state == 5);
        // 6:同步状态
        stateSyncVisible.setValue(state == 6);
    }

    /**
     * Resets every summary text to the "-.-" placeholder that is shown when no valid data exists.
     */
    public final void resetSummaryTexts() {
        glucoseDiffText.set("-.-");
        maxValueText.set("-.-");
        maxTimeText.set("-.-");
        minValueText.set("-.-");
        minTimeText.set("-.-");
    }

    public final void setSensorStatus(String msg) {
        setViewState(2);
        sensorAlertText.setValue(msg);
    }
    
    @Override
    public BsMonitoringModel createModel() {
        return new BsMonitoringModel(this);
    }

    @Override
    public void onTemperatureAlarm(BloodGlucoseEntity bloodGlucoseEntity) {
        setViewState(5);
        alarmTextColor.setValue(AlarmColors.temperature[0]);
        if (bloodGlucoseEntity.getAlarmStatus() == 3) {
            alarmTitle.setValue(getApp().getString(StringResources.bsmonitoring_temperature_is_too_high));
        } else {
            alarmTitle.setValue(getApp().getString(StringResources.bsmonitoring_temperature_is_too_low));
        }
        alarmTextSize.setValue(DisplayUtils.dp2px(14.0F));
        normalStateVisible.setValue(false);
        alarmStateVisible.setValue(false);
        alarmColors.setValue(AlarmColors.temperature);
        alarmEntity.setValue(bloodGlucoseEntity);
    }

    @Override
    public void onExtremelyHigh(BloodGlucoseEntity bloodGlucoseEntity) {
        setViewState(5);
        loadGlucoseStats();
        alarmStateVisible.setValue(false);
        normalStateVisible.setValue(false);
        alarmTextSize.setValue(DisplayUtils.dp2px(14.0F));
        alarmTextColor.setValue(AlarmColors.extremelyHigh[0]);
        alarmTitle.setValue(getApp().getString(StringResources.bsmonitoring_bs_extremely_high));
        alarmColors.setValue(AlarmColors.extremelyHigh);
        alarmEntity.setValue(bloodGlucoseEntity);
    }

    @Override
    public void onExtremelyLow(BloodGlucoseEntity bloodGlucoseEntity) {
        setViewState(5);
        loadGlucoseStats();
        alarmStateVisible.setValue(false);
        normalStateVisible.setValue(false);
        alarmTextSize.setValue(DisplayUtils.dp2px(14.0F));
        alarmTextColor.setValue(AlarmColors.extremelyLow[0]);
        alarmTitle.setValue(getApp().getString(StringResources.bsmonitoring_bs_extremely_low));
        alarmColors.setValue(AlarmColors.extremelyLow);
        alarmEntity.setValue(bloodGlucoseEntity);
    }

    @Override
    public void onNormalGlucose(BloodGlucoseEntity bloodGlucoseEntity) {
        setViewState(5);
        loadGlucoseStats();
        float glucoseValue = bloodGlucoseEntity.getGlucoseValue();
        int trend = bloodGlucoseEntity.getGlucoseTrend();
        glucoseTrend.setValue(trend);
        alarmStateVisible.setValue(true);
        normalStateVisible.setValue(true);
        alarmTextSize.setValue(DisplayUtils.dp2px(28.0F));
        alarmTextColor.setValue(Color.BLACK);
        alarmTitle.setValue(GlucoseUnitConverter.convert(glucoseValue) + "");
        GlucoseColorStrategy strategy = GlucoseColorStrategies.forType(UserSession.getGlucoseRangeType());
        int[] colors = strategy.getColors(glucoseValue);
        alarmColors.setValue(colors);
        alarmEntity.setValue(bloodGlucoseEntity);
    }

    public void loadGlucoseStats() {
        GlucoseDataUtils.loadRecent(list -> updateGlucoseStats(list));
    }

    /**
     * Needs a current device entity, because its name is read directly for the query. The count is
     * the historyIndexCount at the time of the call.
     */
    public void loadValidHistory(int count) {
        historyLoading = true;
        DbExecutor.load(AppDatabase.getInstance().bloodGlucoseDao().getValidBloodGlucose(UserSession.getMemberId(),
                        DeviceManager.getInstance().getDeviceEntity().getDeviceName(),
                        count),
                this::onHistoryLoaded
        );
    }

    /**
     * Updates only on indexes that are multiples of 5 and at least 60, and shows the valid index
     * minus 11. Other indexes keep the previous text.
     */
    public void updateIndexText(BloodGlucoseEntity bloodGlucoseEntity) {
        int index = bloodGlucoseEntity.getIndex();
        if (index % 5 == 0 && index >= 60) {
            int validIndex = bloodGlucoseEntity.getValidIndex();
            indexText.set(getApp().getString(StringResources.bsmonitoring_bs_index, validIndex - 11));
        }
    }

    /**
     * 添加事件到列表
     */
    public void addRecordToList(ActionRecordEntity record) {
        // Repeat clock-ins still raise the daily count but are not published as the latest record,
        // which matches the filter in filterRepeatRecords.
        if (record.getOneHoursRepeatClockIn() == 0) {
            latestActionRecord.setValue(record);
        }
        clockInCount += 1;
        updateClockInTip();
    }

    /**
     * 刷新警告数量
     */
    public final void refreshWarningCount() {
        // A count of zero changes nothing here, and clearWarnings hides the badge. Counts above 99
        // show "..." so the badge stays short, while the description keeps the full number.
        if (warningCount != 0) {
            warningVisible.setValue(true);
            if (warningCount > 99) {
                warningCountText.setValue("...");
            } else {
                warningCountText.setValue(warningCount + "");
            }
            warningDotVisible.setValue(true);
            warningDescText.setValue(getApp().getString(StringResources.bsmonitoring_number_of_warning, warningCount));
        }
    }

    public void clearWarnings() {
        warningCount = 0;
        UserSession.setWarningCount(warningCount);
        warningVisible.setValue(false);
        warningDotVisible.setValue(false);
    }

    @Override
    public void onCreate() {
        // The sound pool and helper are created before BLE registration, because readings and
        // alarms arriving through the callbacks use them.
        super.onCreate();
        initSoundPool();
        warningCount = UserSession.getWarningCount();
        refreshWarningCount();
        lastUpdateText.set(UserDataCache.getInstance().getText(UserSession.getMemberId()));
        bleHelper = new BleDataHelper(this);
        initBehaviorEvents();
        BleManager.getInstance().addCallback(this);
        BleManager.getInstance().addScanListener(this);
        loadPersonalInfo();
        LocalBroadcasts.getInstance(getApp()).register("bs_unit_is_change", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 表示切换了血糖单位
                unitChanged = true;
            }
        });
        LocalBroadcasts.getInstance(getApp()).register("sensor_exception_and_invalid_broad_cast", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any reason other than "sensor_invalid" shows the manual-connect prompt. In both
                // cases the summary is cleared and later binds and disconnect handling stop.
                String reason = intent.getStringExtra("String");
                if (reason.equals("sensor_invalid")) {
                    showAlert(getApp().getString(StringResources.bsmonitoring_sensor_invalid), getApp().getString(StringResources.bsmonitoring_connect_new_sensor));
                } else {
                    setSensorStatus(getApp().getString(StringResources.bsmonitoring_manual_connect_sensor));
                }
                glucoseDiffText.set("-.-");
                maxTimeText.set("-.-");
                maxValueText.set("-.-");
                minTimeText.set("-.-");
                minValueText.set("-.-");
                sensorInvalid = true;
            }
        });
        LocalBroadcasts.getInstance(getApp()).register("clock_in_broad_cast", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Food, medication and insulin records only go into the list and the count. Every
                // other type is marked with upload state -1, then saved and uploaded.
                ActionRecordEntity record = intent.getParcelableExtra("result");
                if (record != null) {
                    int action = record.getType();
                    if (action == ActionRecordEnum.FOOD.getType()
                            || action == ActionRecordEnum.MEDICATIONS.getType()
                            || action == ActionRecordEnum.INSULIN.getType()) {
                        addRecordToList(record);
                    } else {
                        record.setUploadService(-1);
                        saveActionRecord(record, true);
                    }
                }
            }
        });
    }

    /**
     * Switches to the page-alert panel, which hides every other panel, before setting its texts.
     */
    public final void showAlert(String title, String message) {
        setViewState(1);
        pageAlertTitle.setValue(title);
        pageAlertMessage.setValue(message);
    }

    /**
     * Loads ten sounds under keys 0 to 9. playAlarm looks them up by the saved alarm sound, so
     * that setting must be one of these keys.
     */
    public final void initSoundPool() {
        soundIdMap = new HashMap<>();
        SoundPool.Builder builder = new SoundPool.Builder();
        // At most three alarm streams play at once. They are routed as the alarm stream type.
        builder.setMaxStreams(3);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_ALARM);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();
        soundIdMap.put(0, soundPool.load(getApp(), RawResources.alarm_voice0, 1));
        soundIdMap.put(1, soundPool.load(getApp(), RawResources.alarm_voice1, 1));
        soundIdMap.put(2, soundPool.load(getApp(), RawResources.alarm_voice2, 1));
        soundIdMap.put(3, soundPool.load(getApp(), RawResources.alarm_voice3, 1));
        soundIdMap.put(4, soundPool.load(getApp(), RawResources.alarm_voice4, 1));
        soundIdMap.put(5, soundPool.load(getApp(), RawResources.alarm_voice5, 1));
        soundIdMap.put(6, soundPool.load(getApp(), RawResources.alarm_voice6, 1));
        soundIdMap.put(7, soundPool.load(getApp(), RawResources.alarm_voice7, 1));
        soundIdMap.put(8, soundPool.load(getApp(), RawResources.alarm_voice8, 1));
        soundIdMap.put(9, soundPool.load(getApp(), RawResources.alarm_voice9, 1));
        vibrator = (Vibrator) getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public final void playAlarm() {
        // Mode 0 plays sound only, mode 1 vibrates for one second, and any other mode does both.
        // Sound plays at half volume on both channels with the saved loop count, and the stream id
        // is kept for stopAlarmSound.
        int alarmType = UserSession.getAlarmMode();
        int loop = UserSession.getAlarmLoop();
        if (alarmType == 0) {
            soundStreamId = soundPool.play(soundIdMap.get(UserSession.getAlarmSound()), 0.5f, 0.5f,
                    0, loop, 1.0f);
        } else if (alarmType == 1) {
            vibrator.vibrate(1000);
        } else {
            soundStreamId = soundPool.play(soundIdMap.get(UserSession.getAlarmSound()), 0.5f, 0.5f,
                    0, loop, 1.0f);
            vibrator.vibrate(1000);
        }
    }

    public final void uploadActionRecord(final ActionRecordEntity record, final boolean beNeedReplaceHistory) {
        // Needs a current device entity for its id.
        String deviceId = DeviceManager.getInstance().getDeviceEntity().getDeviceId();
        // 上传打卡记录
        model.uploadActionRecord(record, deviceId, null, beNeedReplaceHistory,
                new ResponseCallback<String, Object>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // 设置该条数据已经上传
                        record.setUploadService(1);
                        ActionRecordRepository.getInstance().insert(record);
                        ToastUtils.showShort("同步成功");

                    }

                    @Override
                    public void onError(String err) {
                        ToastUtils.showShort("同步失败");
                    }

                    @Override
                    public void onFailure(int code, String message, Object errData) {
                        ToastUtils.showShort("同步失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The receivers are unregistered by the same names used in onCreate, and the BLE callback
        // and scan listener are removed. The sound pool is released, so playAlarm and
        // stopAlarmSound must not run after this.
        BleManager.getInstance().removeCallback(this);
        BleManager.getInstance().removeScanListener(this);
        LocalBroadcasts.getInstance(getApp()).unregister("bs_unit_is_change");
        GlucoseNotifier.getInstance().release();
        LocalBroadcasts.getInstance(getApp()).unregister("sensor_exception_and_invalid_broad_cast");
        LocalBroadcasts.getInstance(getApp()).unregister("clock_in_broad_cast");
        soundPool.release();
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Does nothing without a device or after the sensor is marked invalid. Otherwise it only emits
     * bindDeviceEvent for an observer to act on.
     */
    public final void bindDevice(DeviceEntity deviceEntity) {
        if (deviceEntity == null) {
            return;
        }
        if (sensorInvalid) {
            return;
        }
        bindDeviceEvent.setValue(deviceEntity);
    }

    /**
     * Without a known device nothing changes. Otherwise the helper is marked connected before it
     * starts, and observers get a refresh event.
     */
    public final void onBleConnected(){
        if(currentDevice==null){
            return;
        }
        bleHelper.setConnected(true);
        refreshEvent.call();
        deviceNameText.setValue(currentDevice.getDeviceName());
        connectionStatusText.set(getApp().getString(StringResources.common_ble_connected));
        bleHelper.start();
    }

    public final void onBleDisconnected(){
        // Loading is hidden before the checks, so the overlay from onConnecting is cleared even
        // when there is no device or the sensor is invalid.
        hideLoading();
        if(currentDevice==null){
            return;
        }
        if(sensorInvalid){
            return;
        }
        connectionStatusText.set(getApp().getString(StringResources.common_ble_unconnected));
        setViewState(4);
        sensorStatusText.setValue(getApp().getString(StringResources.bsmonitoring_sensor_not_connect_please_check));
        reconnectVisible.setValue(true);
    }

    @Override
    public void onConnecting() {
        showLoading(getApp().getString(StringResources.common_ble_connecting));
    }

    @Override
    public void onDataLoading() {
        setViewState(3);
    }

    @Override
    public void onConnected() {
        showSuccess(getApp().getString(StringResources.common_ble_connected));
        onBleConnected();
    }

    @Override
    public void onDisconnected(boolean byUser) {
        onBleDisconnected();
    }

    @Override
    public void onGlucoseReceived(BloodGlucoseEntity bloodGlucoseEntity) {
        // Every raw reading goes to the helper, which drives the display, data, alarm and update
        // callbacks below.
        bleHelper.handle(bloodGlucoseEntity);
    }

    @Override
    public void onSensorInit(int minutes) {
        // The remaining value is 60 minus minutes, so minutes = 45 shows 15 with the unit "分钟".
        int remainingMinutes = 60 - minutes;
        setViewState(6);
        syncProgress.setValue(minutes);
        syncTotal.setValue(60);
        syncText.setValue(getApp().getString(StringResources.bsmonitoring_sensor_init, String.valueOf(remainingMinutes)));
        syncCountText.setValue(String.valueOf(remainingMinutes));
        syncUnitText.setValue("分钟");
    }

    @Override
    public void onSyncProgress(int done, int total, String percent, BloodGlucoseEntity bloodGlucoseEntity) {
        setViewState(6);
        syncText.setValue(getApp().getString(StringResources.bsmonitoring_in_data_synchronization_one_moment_please));
        syncProgress.setValue(done);
        syncTotal.setValue(total);
        syncCountText.setValue(percent);
        syncUnitText.setValue("%");
    }

    @Override
    public void onGlucoseDisplay(BloodGlucoseEntity bloodGlucoseEntity) {
        // The index text is refreshed before the value and remaining time.
        updateIndexText(bloodGlucoseEntity);
        updateGlucoseText(bloodGlucoseEntity);
    }

    @Override
    public void onGlucoseData(BloodGlucoseEntity bloodGlucoseEntity) {
        // The first reading seen while idle only starts the history load and is not itself passed
        // on. After that, readings whose index is a multiple of 5 go to GlucoseNotifier.
        if(!historyLoading && !initialHistoryDone){
            loadValidHistory(historyIndexCount);
            initialHistoryDone = true;
        }else if (bloodGlucoseEntity.getIndex() % 5 == 0) {
            GlucoseNotifier.getInstance().update(bloodGlucoseEntity);
        }
    }

    @Override
    public void onAlarmCheck(BloodGlucoseEntity bloodGlucoseEntity) {
        boolean checkInterLock = UserSession.alarmInterlocked;
        int alarmStatus = bloodGlucoseEntity.getAlarmStatus();
        float glucoseValue = bloodGlucoseEntity.getGlucoseValue();
        int index = bloodGlucoseEntity.getIndex();
        float upAlarm = UserSession.getHighAlarm();
        float downAlarm = UserSession.getLowAlarm();
        // Only every fifth index from 60 on, and only alarm statuses 1, 5 or 6, are checked. A
        // bell needs no interlock, more than the saved interval in minutes since the persisted
        // last alarm, and more than 60 seconds since the previous check here.
        if (index >= 60 && index % 5 == 0) {
            if (alarmStatus == 1 || alarmStatus == 5 || alarmStatus == 6) {
                long lastAlarmTime = UserSession.getLastAlarmTime();
                int repeatTime = UserSession.getAlarmInterval();
                long currentTime = System.currentTimeMillis();
                boolean canBell = false;
                if (!checkInterLock && currentTime - lastAlarmTime > repeatTime * 60 * 1000 &&
                        currentTime - this.lastAlarmTime > 60 * 1000) {
                    canBell = true;
                }
                // Updated on every qualifying check, rung or not, so the 60-second gap counts from
                // the last check and not from the last bell.
                this.lastAlarmTime = currentTime;
                boolean alarmEnabled = UserSession.isAlarmEnabled();
                // A threshold of 0 turns that side off. Each side that fires adds one to the
                // persisted warning count, even when no bell plays.
                if (upAlarm != 0 && glucoseValue > upAlarm && alarmEnabled) {
                    if (!checkInterLock) {
                        GlucoseNotifier.getInstance().alert(glucoseValue);
                    }
                    if (canBell) {
                        highAlarmValue.setValue(glucoseValue);
                        playAlarm();
                    }
                    warningCount += 1;
                    UserSession.setWarningCount(warningCount);
                }
                if (downAlarm != 0 && glucoseValue < downAlarm && alarmEnabled) {
                    if (!checkInterLock) {
                        GlucoseNotifier.getInstance().alert(glucoseValue);
                    }
                    if (canBell) {
                        lowAlarmValue.setValue(glucoseValue);
                        playAlarm();
                    }
                    warningCount += 1;
                    UserSession.setWarningCount(warningCount);
                }
                refreshWarningCount();
            }
        }
    }

    @Override
    public void onGlucoseUpdate(BloodGlucoseEntity bloodGlucoseEntity) {
        // The update time always changes, but readings older than the current window do not touch
        // the chart or the range.
        updateTimeText.set(getApp().getString(StringResources.bsmonitoring_bs_update_time, DateUtils.formatTime(bloodGlucoseEntity.getProcessedTimeMill(), "MM-dd HH:mm")));
        if (System.currentTimeMillis() - bloodGlucoseEntity.getProcessedTimeMill() > historyHours * 60 * 60 * 1000L) {
            return;
        }
        // With an empty cache the whole window is reloaded quietly, and the reload includes this
        // reading. Otherwise it is appended and the same list is re-emitted.
        if (StringUtils.isEmpty(recentBloodGlucose)) {
            loadBloodGlucoseHistory(historyHours, false);
        } else {
            recentBloodGlucose.add(bloodGlucoseEntity);
            bloodGlucoseList.setValue(recentBloodGlucose);
        }
        checkGlucoseRange(bloodGlucoseEntity);
    }

    @Override
    public void onIndexUpdate(BloodGlucoseEntity bloodGlucoseEntity) {
        updateIndexText(bloodGlucoseEntity);
    }

    public void saveActionRecord(ActionRecordEntity entity, boolean beNeedReplaceHistory) {
        // The insert runs on an IO thread and its completion on the main thread, so the toast, the
        // list update and the upload all run on the main thread.
        AppDatabase.getInstance().actionRecordDao().insert(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                ToastUtils.showShort("打卡成功");
                addRecordToList(entity);
                // 上传数据
                uploadActionRecord(entity,beNeedReplaceHistory);
            }
        });
    }

    /**
     * Zero uses the plain tip, and any other count is formatted into the second tip.
     */
    public final void updateClockInTip() {
        if (clockInCount == 0) {
            clockInTip.set(getApp().getString(StringResources.bsmonitoring_clock_tip1));
        } else {
            clockInTip.set(getApp().getString(StringResources.bsmonitoring_clock_tip2, clockInCount));
        }
    }

    public void onViewClick(View view) {
        // The four range buttons load 3, 6, 12 and 24 hours with the loading overlay. Manual
        // connect goes through bindDevice, so it does nothing for an invalid sensor.
        int id = view.getId();
        if (id == IdResources.rb_six) {
            loadBloodGlucoseHistory(3, true);
        } else if (id == IdResources.rb_twelve) {
            loadBloodGlucoseHistory(6, true);
        } else if (id == IdResources.rb_twenty_four) {
            loadBloodGlucoseHistory(12, true);
        } else if (id == IdResources.rb_forty_eight) {
            loadBloodGlucoseHistory(24, true);
        } else if (id == IdResources.tv_manual_connect) {
            bindDevice(currentDevice);
        } else if (id == IdResources.tv_click_con_new_sr) {
            ARouter.getInstance().build("/launch/guide").navigation();
        } else if (id == IdResources.tv_click_change_sensor) {
            MobclickAgent.onEvent(getApp(), AnalyticsEvents.events[1][0], AnalyticsEvents.events[1][1]);
            ARouter.getInstance().build("/scan/main").withBoolean("bind_new_device", true).navigation();
        } else if (id == IdResources.iv_bs_warning) {
            clearWarnings();
            MobclickAgent.onEvent(getApp(), AnalyticsEvents.events[10][0], AnalyticsEvents.events[10][1]);
            ARouter.getInstance().build("/personal/center/alarm/events").navigation();
        } else if (id == IdResources.iv_extend) {
            MobclickAgent.onEvent(getApp(), AnalyticsEvents.events[2][0], AnalyticsEvents.events[2][1]);
            // Passes the current window and cached readings to the extended chart, so that chart
            // shows what this screen holds.
            ARouter.getInstance().build("/bsm/chart/extend").withInt("hour", historyHours).withParcelableArrayList("bsDataList", recentBloodGlucose).navigation();
        }
    }
}
