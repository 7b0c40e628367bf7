package com.solvelin.common.entity.personalcenter;

/**
 * One option of a server dictionary (e.g. "complications"): its label and value.
 */
public class DictTypeEntity {
    private String dictType;
    private String dictLabel;
    private String dictValue;

    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }
}
