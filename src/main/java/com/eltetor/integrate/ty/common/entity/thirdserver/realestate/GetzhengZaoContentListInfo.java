/*
 * Wraps one list of Cell objects, kept by reference; getCell returns null until setCell has been
 * called.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

import java.util.List;

/**
 * The licenses held under one certificate number: one Cell per license.
 */
public class GetzhengZaoContentListInfo {
    private List<Cell> cell;

    public List<Cell> getCell() {
        return cell;
    }

    public void setCell(List<Cell> cell) {
        this.cell = cell;
    }
}
