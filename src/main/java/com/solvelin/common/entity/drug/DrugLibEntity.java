/*
 * Holds the drug records of one search page as the server sends them; only each record's id can be
 * read here.
 */
package com.solvelin.common.entity.drug;

import java.util.List;

/**
 * One page of a drug-library search.
 */
public class DrugLibEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }
    }
}
