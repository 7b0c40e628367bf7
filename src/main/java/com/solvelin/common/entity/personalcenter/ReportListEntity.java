/*
 * Holds one page of report records, each an id, a name and a creation time string, as the server
 * sends them.
 */
package com.solvelin.common.entity.personalcenter;

import java.util.List;

/**
 * One page of a user's glucose reports.
 */
public class ReportListEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private long id;
        private String reportName;
        private String createTime;
    }
}
