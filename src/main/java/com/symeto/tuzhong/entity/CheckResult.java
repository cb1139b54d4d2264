/*
 * Keeps vehicle check results as static int arrays, one per section, sized from the section lists
 * in AppState.paramList when the class first loads. The state is shared program-wide, not per
 * instance, and cleanRes swaps in fresh zero-filled arrays of the same sizes.
 */
package com.symeto.tuzhong.entity;

import com.symeto.tuzhong.base.ApiResponse;
import com.symeto.tuzhong.util.AppState;

public class CheckResult extends ApiResponse {
    /**
     * Counts are read once during static initialization and each is declared before its array so
     * the array sees it; paramList must be populated by then, and later list changes do not resize
     * anything.
     */
    static int surfaceCount = AppState.paramList.getSurface().size();
    /**
     * Each surface item gets a row of six ints, for example 10 items give a 10 by 6 array of 60
     * slots, all 0.
     */
    public static int[][] surface = new int[surfaceCount][6];

    static int enginebayCount = AppState.paramList.getEnginebay().size();
    public static int[] enginebay = new int[enginebayCount];

    static int cockpitCount = AppState.paramList.getCockpit().size();
    public static int[] cockpit = new int[cockpitCount];

    static int startupCount = AppState.paramList.getStartup().size();
    public static int[] startup = new int[startupCount];

    static int roadtestCount = AppState.paramList.getRoadtest().size();
    public static int[] roadtest = new int[roadtestCount];

    static int chassisCount = AppState.paramList.getChassis().size();
    public static int[] chassis = new int[chassisCount];

    static int partsCount = AppState.paramList.getParts().size();
    public static int[] parts = new int[partsCount];

    /**
     * Reassigns the fields rather than zeroing them in place, so code still holding an old array
     * keeps the old values.
     */
    public static void cleanRes() {
        surface = new int[surfaceCount][6];
        enginebay = new int[enginebayCount];
        cockpit = new int[cockpitCount];
        startup = new int[startupCount];
        roadtest = new int[roadtestCount];
        chassis = new int[chassisCount];
        parts = new int[partsCount];
    }
}
