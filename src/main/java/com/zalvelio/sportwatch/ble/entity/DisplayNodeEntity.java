package com.zalvelio.sportwatch.ble.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the watch display and its sub-types.
 */
public class DisplayNodeEntity {
    private int type;
    private List<Integer> subTypeList = new ArrayList<>();

    public int getType() {
        return type;
    }

    public List<Integer> getSubTypeList() {
        return subTypeList;
    }
}
