/*
 * Plain holder for a start value, an end value and an interval.
 */
package com.prisavan.ad.json.stat;

public class OpStat {

    public String start;
    public String end;
    public int interval;

}
