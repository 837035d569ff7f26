/*
 * Contract for reporting one event by market id, action, id and source id.
 */
package com.prisavan.ad.stat;

/**
 * 统计实现
 */
public interface Statistic {

    void onStat(int marketId, String action, String id, String fromId);
}
