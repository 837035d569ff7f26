/*
 * Hands out one shared instance per logic type, so every caller asking for the same type advances
 * the same counters for the life of the class.
 */
package com.prisavan.ad.interstitial;

public class ShowLogicFacade {
    /**
     * These are built at class load, so the no-argument constructors read their display count from
     * UmengParamUtils once at that point.
     */
    private static DefaultShowLogic defaultShowLogic = new DefaultShowLogic();
    private static DefaultShowLogic defaultShowLogicAllLocation = new DefaultShowLogic(false);
    private static FirstPriorShowLogic firstPriorShowLogic = new FirstPriorShowLogic();
    private static FirstPriorShowLogic firstPriorShowLogicAllLocation = new FirstPriorShowLogic(false);

    public static ShowLogic getShowLogic(int type) {
        // Any unrecognised code falls back to the default per-location logic, as does
        // LOGIC_DEFAULT.
        ShowLogic s = defaultShowLogic;
        switch (type) {
            case ShowLogic.LOGIC_FIRST_PRIOR:
                s = firstPriorShowLogic;
                break;
            case ShowLogic.LOGIC_DEFAULT_ALL_LOCATION:
                s = defaultShowLogicAllLocation;
                break;
            case ShowLogic.LOGIC_FIRST_PRIOR_ALL_LOCATION:
                s = firstPriorShowLogicAllLocation;
                break;
        }
        return s;
    }
}
