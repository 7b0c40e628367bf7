package com.solvelin.common.entity.personalcenter;

import java.util.List;

/**
 * One page of the users who follow the signed-in user. A follow of status 1 is new and not yet
 * seen.
 */
public class MyFollowListEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String userId;
        private String nickName;
        private String notes;
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
