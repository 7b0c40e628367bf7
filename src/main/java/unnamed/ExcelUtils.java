package unnamed;

import android.content.Context;

import com.solvelin.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes glucose readings to an .xls file (jxl): writeHeader starts the file with its header row,
 * writeRecords adds one row per reading below it.
 */
public class ExcelUtils {

    public static void writeHeader(String fileName, String[] headers) throws Exception {
        WritableWorkbook book = Workbook.createWorkbook(new File(fileName));
        WritableSheet sheet = book.createSheet("cgm_data", 0);
        for (int i = 0; i < headers.length; i++) {
            sheet.addCell(new Label(i, 0, headers[i]));
        }
        book.write();
        book.close();
    }

    /**
     * Rows follow the header: index, time ("yyyy-MM-dd HH:mm:ss"), current, glucose (mmol/L),
     * temperature, sensitivity, battery, the three warnings, trend and alarm status; in calib mode
     * only time and glucose. With hasNodes only the valid readings (the curve's nodes) are written.
     */
    public static void writeRecords(Context context, List<BloodGlucoseEntity> list, String fileName, Context ctx,
                                    boolean calib, boolean hasNodes) throws Exception {
        File file = new File(fileName);
        Workbook old = Workbook.getWorkbook(file);
        WritableWorkbook book = Workbook.createWorkbook(file, old);
        old.close();
        WritableSheet sheet = book.getSheet(0);
        int row = sheet.getRows();
        for (BloodGlucoseEntity bg : list) {
            if (hasNodes && bg.getValidIndex() <= 0) {
                continue;
            }
            String time = DateUtils.format(bg.getProcessedTimeMill(), "yyyy-MM-dd HH:mm:ss");
            if (calib) {
                sheet.addCell(new Label(0, row, time));
                sheet.addCell(new Number(1, row, bg.getGlucoseValue()));
            } else {
                double[] values = {bg.getCurrent(), bg.getGlucoseValue(), bg.getTemperature(), bg.getSensitivity(),
                        bg.getBattery(), bg.getTemperatureWarning(), bg.getCurrentWarning(), bg.getGlucoseWarning(),
                        bg.getGlucoseTrend(), bg.getAlarmStatus()};
                sheet.addCell(new Number(0, row, bg.getIndex()));
                sheet.addCell(new Label(1, row, time));
                for (int i = 0; i < values.length; i++) {
                    sheet.addCell(new Number(i + 2, row, values[i]));
                }
            }
            row++;
        }
        book.write();
        book.close();
    }
}
