/*
 * Contract for a per-call show decision, plus the selector codes that ShowLogicFacade maps to
 * concrete instances.
 */
package com.prisavan.ad.interstitial;

public interface ShowLogic {
    public static final int LOGIC_DEFAULT = 0;

    public static final int LOGIC_FIRST_PRIOR = 1;
    public static final int LOGIC_DEFAULT_ALL_LOCATION = 2;
    public static final int LOGIC_FIRST_PRIOR_ALL_LOCATION = 3;

    public boolean isShowTime(String location);
}
