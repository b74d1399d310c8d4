/*
 * Copies alarm thresholds from CloudPrefs once, at construction, and also holds four list fields
 * and static scratch arrays. Later changes in CloudPrefs are not seen until a new instance is
 * built. The static arrays start null. initBuffers replaces them with fresh five-element arrays,
 * and all instances share them.
 */
package com.mimeren.qmjkcloud.util;

import android.content.Context;

import com.mimeren.qmjkcloud.common.CloudPrefs;

import java.util.ArrayList;
import java.util.List;

public class DataCalculator {
    /**
     * Settings 1 to 8 hold, in order: oxygen min and max, rate min and max, low min and max, high
     * min and max.
     */
    private  int cachedSetting1;
    private  int cachedSetting2;
    private  int cachedSetting3;
    private  int cachedSetting4;
    private  int cachedSetting5;
    private  int cachedSetting6;
    private  int cachedSetting7;
    private  int cachedSetting8;
    private static int[] intBuffer;
    private static int[] intValues;
    private static float[] floatBuffer;
    private static float[] floatValues;
    private static float[] floatHistory;
    private static int lastIndex = 0;
    private static int pendingCount = 0;
    private static final String TAG = DataCalculator.class
            .getSimpleName();
    private List dataList1, dataList2, dataList3, dataList4;
    private static int frameIndex = 0;
    private static int sizeLimit = 0;
    private static int offset = 0;
    private static int sampleCount = 0;
    private Context context;
    public DataCalculator(Context context) {
        this.context = context;
        cachedSetting1 = CloudPrefs.initialize(context)
                .getOxygenAlarmMin();
        cachedSetting2 = CloudPrefs.initialize(context)
                .getOxygenAlarmMax();
        cachedSetting3 = CloudPrefs.initialize(context)
                .getRateAlarmMin();
        cachedSetting4 = CloudPrefs.initialize(context)
                .getRateAlarmMax();
        cachedSetting5 = CloudPrefs.initialize(context)
                .getLowAlarmMin();
        cachedSetting6 = CloudPrefs.initialize(context)
                .getLowAlarmMax();
        cachedSetting7 = CloudPrefs.initialize(context)
                .getHighAlarmMin();
        cachedSetting8 = CloudPrefs.initialize(context)
                .getHighAlarmMax();
        dataList1 = new ArrayList();
        dataList2 = new ArrayList();
        dataList3 = new ArrayList();
        dataList4 = new ArrayList();
    }

    /**
     * Each call makes new zeroed arrays, so any values already held are dropped.
     */
    public static void initBuffers(){
            floatValues = new float[5];
            floatBuffer = new float[5];
            intValues = new int[5];
            intBuffer = new int[5];
            floatHistory = new float[5];
    }

}
