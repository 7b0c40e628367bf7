package com.solvelin.bsmonitoring.entity;

import java.util.List;

/**
 * A group of the drug tree in the assets "medicine" and "Insulin": {groupName, childs}.
 */
public class JsonTreeEntity {
    private String groupName;
    private List<JsonTreeChildEntity> childs;

    public String getGroupName() {
        return groupName;
    }

    public List<JsonTreeChildEntity> getChilds() {
        return childs;
    }
}
