/*
 * Reads the signed-in user's blood glucose records for one date from the local database. The
 * records are either shown in records, keeping only valid ones, or written in full to a
 * spreadsheet that is then shared. Export runs from exportBloodGlucose to handleRecords to
 * exportXls, which writes on an IO thread. Every exit from that path hides the loading indicator
 * shown at its start. Both entry points return before showing loading when the date is empty.
 */
package com.solvelin.personalcenter.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.database.DbExecutor;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ExcelUtils;
import unnamed.FileShareUtils;
import unnamed.PersonalCenterRepository;
import unnamed.StringUtils;
import unnamed.UserSession;

public class ViewBloodGlucoseViewModel extends BaseViewModel<PersonalCenterRepository> {

    public MutableLiveData<List<BloodGlucoseEntity>> records = new MutableLiveData<>();

    public ViewBloodGlucoseViewModel(Application application) {
        super(application);
    }

    @Override
    public PersonalCenterRepository createModel() {
        return new PersonalCenterRepository(this);
    }



    /**
     * 导出血糖记录数据
     */
    public void exportBloodGlucose(Context context, String date, boolean hasNodes){

        if (StringUtils.isEmpty(date)){

            return;
        }

        // Shown before the database query, so the indicator covers both the read and the file
        // write.
        showLoading("正在导出...");

        // Unlike loadValidBloodGlucose, this uses the DAO query for all records, not only the
        // valid ones.
        DbExecutor.execute(AppDatabase.getInstance().bloodGlucoseDao().getAllBloodGlucose(UserSession.getUserId(), date), list -> {

            handleRecords(context, date, hasNodes, list);
        });
    }

    private void handleRecords(Context context, String date, boolean hasNodes, List<BloodGlucoseEntity> list) {
        // With no records nothing is exported, so the loading started by exportBloodGlucose has to
        // be hidden here. Otherwise exportXls hides it once the file is written or the write fails.
        if (StringUtils.isEmptyList(list)){
            hideLoading();
            return;
        }

        // calib is always false on this path, so the full twelve-column header is written, and the
        // date becomes the title that names the file.
        exportXls(context,date,false,hasNodes,list);

    }

    /**
     * 加载有效血糖记录数据.
     */
    public void loadValidBloodGlucose(String date){

        if (StringUtils.isEmpty(date)){

            return;
        }
        showLoading("");

        DbExecutor.execute(AppDatabase.getInstance().bloodGlucoseDao().getAllValidBloodGlucose(UserSession.getUserId(), date), list -> {

            // Loading is hidden before the empty check so it never stays up. An empty result
            // clears records, so the previous date's readings are not shown.
            hideLoading();

            if (StringUtils.isEmptyList(list)){
                records.setValue(new ArrayList<>());
                return;
            }

            records.setValue(list);
        });
    }


    /**
     * 生成表格文件.
     *
     * @param list        血糖数据
     */
    public void exportXls(Context context, String title,
                          boolean calib,
                          boolean hasNodes,
                          List<BloodGlucoseEntity> list) {

        // File work runs through ThreadUtils.executeByIo. The path comes back in onSuccess for
        // sharing, and a throw comes back in onFail.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {

            @Override
            public String doInBackground() throws Throwable {
                //存储地址
                String savePath = context.getExternalFilesDir(null) + "/cgm_data";
                File path = new File(savePath);
                if (!path.exists()) {
                    path.mkdirs();
                }
                //文件名
                String fileName = "/AcmeCGM-" + title + "-" + AppUtils.getAppVersionName() + ".xls";
                //表格头部标签
                String[] headers = new String[]{"index笔数", "血糖时间", "电流值", "血糖值", "温度", "敏感度", "电量", "温度预警", "电流预警", "血糖预警", "血糖趋势", "血糖状态"
                        };
                // With calib set, only the time and glucose headers are written. calib is also
                // passed to writeRecords, so the rows follow the same flag.
                if (calib) headers = new String[]{"血糖时间","血糖值"};

                // The name joins a fixed prefix, the title and the app version with .xls, then
                // takes the folder path in front. Exporting the same title on the same version
                // therefore targets the same file.
                fileName = savePath+fileName;
                //写入表头
                ExcelUtils.writeHeader(fileName, headers);
                //数据
                ExcelUtils.writeRecords(context, list, fileName, context,calib,hasNodes);

                // The full path is returned so that onSuccess shares this exact file.
                return fileName;
            }

            @Override
            public void onSuccess(String filePath) {

                // Loading is hidden, then the file is shared by its full path.
                hideLoading();

                //分享文件

                FileShareUtils.shareFile(context,new File(filePath));
            }

            @Override
            public void onFail(Throwable t) {
                // A throw from the header or record write lands here, which hides loading and
                // shows a short failure toast.
                hideLoading();
                ToastUtils.showShort("导出失败");
            }
        });

    }

}
