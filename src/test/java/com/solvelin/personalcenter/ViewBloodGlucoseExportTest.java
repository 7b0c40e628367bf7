/*
 * Checks the day export of ViewBloodGlucoseViewModel against readings stored in the app database
 * for user bg-export. The first test exports one day and follows the share chooser's stream Uri to
 * the written .xls, then reads that file back with jxl to check its rows and cells. The second
 * test puts a plain file where the cgm_data folder goes so the write fails, then checks the
 * loading events and the failure toast. It ends by checking that loading a day with no readings
 * leaves an empty records list.
 */
package com.solvelin.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Screens.waitFor;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.solvelin.common.database.AppDatabase;
import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import com.solvelin.personalcenter.viewmodel.ViewBloodGlucoseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;
import unnamed.Screens;
import unnamed.UserSession;

/** The glucose export: the day's readings written to an .xls under cgm_data and shared. */
@RunWith(RobolectricTestRunner.class)
public class ViewBloodGlucoseExportTest {

    /**
     * Builds a reading for user bg-export whose validIndex is index / 5, so indexes 60, 65 and 70
     * give 12, 13 and 14. The time is parsed with the yyyy-MM-dd HH:mm pattern.
     */
    private static BloodGlucoseEntity reading(int index, String time, float glucose) {
        BloodGlucoseEntity entity = new BloodGlucoseEntity();
        entity.setUserId("bg-export");
        entity.setDeviceName("CGM-X1");
        entity.setIndex(index);
        entity.setValidIndex(index / 5);
        entity.setProcessedTimeMill(DateUtils.parseToMillis(time, "yyyy-MM-dd HH:mm"));
        entity.setGlucoseValue(glucose);
        return entity;
    }

    @Test
    public void exportWritesAReadableSheetAndSharesIt() throws Exception {
        UserSession.setUserId("bg-export");
        List<BloodGlucoseEntity> readings = new ArrayList<>();
        // Two readings fall on 2024-05-20 and one on 2024-05-21, so the 05-20 export holds a
        // header row plus two data rows, which gives the 3 rows asserted below.
        readings.add(reading(60, "2024-05-20 08:00", 6.5f));
        readings.add(reading(65, "2024-05-20 08:05", 7.25f));
        readings.add(reading(70, "2024-05-21 08:10", 9f));
        // blockingAwait makes the rows committed before the view model queries them.
        AppDatabase.getInstance().bloodGlucoseDao().insert(readings).subscribeOn(Schedulers.io()).blockingAwait();
        FragmentActivity activity = Screens.activity();
        ViewBloodGlucoseViewModel model = Screens.viewModel(activity, ViewBloodGlucoseViewModel.class);

        model.exportBloodGlucose(activity, "2024-05-20", false);
        // The export runs asynchronously, so this polls until an activity start has been recorded.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        // The chooser carries the share intent in EXTRA_INTENT, and that intent carries the file
        // Uri in EXTRA_STREAM.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.solvelin.cgm.fileprovider/cgm_data/AcmeCGM-2024-05-20-1.1.0.xls", uri.toString());
        // This is the same path as the Uri above, read under the external files directory, so the
        // shared file is the written file.
        Sheet sheet = Workbook.getWorkbook(new File(activity.getExternalFilesDir(null), "cgm_data/AcmeCGM-2024-05-20-1.1.0.xls")).getSheet(0);
        assertEquals(3, sheet.getRows());
        assertEquals("血糖值", sheet.getCell(3, 0).getContents());
        // jxl's getCell takes (column, row): column 0 of row 1 holds the first reading's index 60
        // as a numeric cell.
        assertEquals(60, ((NumberCell) sheet.getCell(0, 1)).getValue(), 0.001);
        // Row 2 is the 08:05 reading, and its time text includes seconds.
        assertEquals("2024-05-20 08:05:00", sheet.getCell(1, 2).getContents());
        assertEquals(7.25, ((NumberCell) sheet.getCell(3, 2)).getValue(), 0.001);
    }

    @Test
    public void failedWriteEndsTheLoadingWithAMessageAndAnEmptyDayClearsTheList() throws Exception {
        UserSession.setUserId("bg-export");
        AppDatabase.getInstance().bloodGlucoseDao().insert(Arrays.asList(reading(60, "2024-05-20 08:00", 6.5f)))
                .subscribeOn(Schedulers.io()).blockingAwait();
        FragmentActivity activity = Screens.activity();
        ViewBloodGlucoseViewModel model = Screens.viewModel(activity, ViewBloodGlucoseViewModel.class);
        List<Boolean> loading = new ArrayList<>();
        model.showLoadingEvent.observe(activity, message -> loading.add(true));
        model.hideLoadingEvent.observe(activity, nothing -> loading.add(false));

        // a file where the export folder should be: the sheet cannot be written
        assertTrue(new File(activity.getExternalFilesDir(null), "cgm_data").createNewFile());
        model.exportBloodGlucose(activity, "2024-05-20", false);
        waitFor(() -> loading.size() == 2);
        // Exactly one show followed by one hide: a failed write still ends the loading.
        assertEquals(Arrays.asList(true, false), loading);
        assertEquals("导出失败", BsParamViewModelTest.toast());

        // The 05-20 load must set records first, so that getValue() in the next wait is not null
        // when isEmpty is called.
        model.loadValidBloodGlucose("2024-05-20");
        waitFor(() -> model.records.getValue() != null);
        // No readings were stored for 2024-05-22, so the records become an empty list.
        model.loadValidBloodGlucose("2024-05-22");
        waitFor(() -> model.records.getValue().isEmpty());
    }
}
