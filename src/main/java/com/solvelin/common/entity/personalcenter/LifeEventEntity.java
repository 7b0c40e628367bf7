/*
 * Holds one page of life-event records, each an id, a name and a time string, as the server sends
 * them.
 */
package com.solvelin.common.entity.personalcenter;

import java.util.List;

/**
 * One page of a user's life events.
 */
public class LifeEventEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private long id;
        private String eventName;
        private String eventTime;
    }
}
