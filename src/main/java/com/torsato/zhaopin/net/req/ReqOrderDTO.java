/*
 * List request carrying Count and StartIndex on top of the base data; both stay 0 unless set.
 */
package com.torsato.zhaopin.net.req;

public class ReqOrderDTO extends ReqBaseDTO {

    private int Count;
    private int StartIndex;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int startIndex) {
        StartIndex = startIndex;
    }
}
