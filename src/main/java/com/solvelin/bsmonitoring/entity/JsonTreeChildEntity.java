package com.solvelin.bsmonitoring.entity;

/**
 * A drug of the drug tree: {childName, childSecondaryName}.
 */
public class JsonTreeChildEntity {
    private String childName;
    private String childSecondaryName;

    public String getChildName() {
        return childName;
    }

    public String getChildSecondaryName() {
        return childSecondaryName;
    }
}
