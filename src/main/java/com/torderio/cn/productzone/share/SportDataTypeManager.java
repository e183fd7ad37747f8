/*
 * Lazily builds and holds, in a static map, one SportDataAdd descriptor per sport type. Each
 * descriptor combines a fixed icon list with parallel resource arrays matched by index, and
 * getSportDataAdd returns null for types not in that map. computeCalorie is independent of the
 * cache: it turns a count into calories with a fixed multiplier per type.
 */
package com.torderio.cn.productzone.share;

import android.content.Context;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;

import java.util.HashMap;

public class SportDataTypeManager {

    /**
     * Created on the first getInstance call.
     */
    private static SportDataTypeManager instance;
    /**
     * Static, so it is shared by every caller and context and built only once while it holds
     * entries.
     */
    private static HashMap<Integer, SportDataAdd> cache = new HashMap<Integer, SportDataAdd>();

    /**
     * Position i pairs with index i of each resource array read in buildCache. Each of those
     * arrays needs at least as many entries as this list, or buildCache throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] iconIds = new int[]{
            R.mipmap.icon_sportdata_1,
            R.mipmap.icon_sportdata_2,
            R.mipmap.icon_sportdata_3,
            R.mipmap.icon_sportdata_4,
            R.mipmap.icon_sportdata_5,
            R.mipmap.icon_sportdata_6,
            R.mipmap.icon_sportdata_7,
            R.mipmap.icon_sportdata_8,
            R.mipmap.icon_sportdata_9,
            R.mipmap.icon_sportdata_10,
            R.mipmap.icon_sportdata_11,
            R.mipmap.icon_sportdata_12,
            R.mipmap.icon_sportdata_13,
            R.mipmap.icon_sportdata_14,
            R.mipmap.icon_sportdata_15,
            R.mipmap.icon_sportdata_16,
            R.mipmap.icon_sportdata_17,
            R.mipmap.icon_sportdata_18,
            R.mipmap.icon_sportdata_19,
            R.mipmap.icon_sportdata_20,
            R.mipmap.icon_sportdata_21,
            R.mipmap.icon_sportdata_22,
            R.mipmap.icon_sportdata_23,
            R.mipmap.icon_sportdata_24,
            R.mipmap.icon_sportdata_25};

    public static SportDataTypeManager getInstance() {
        if (instance == null) {
            instance = new SportDataTypeManager();
        }

        return instance;
    }

    private HashMap<Integer, SportDataAdd> getCachedMap(Context context) {

        // An empty cache triggers the build, so the first lookup pays the cost of reading the
        // resources.
        if (cache.size() == 0) {
            return buildCache(context);
        }

        return cache;
    }

    public SportDataAdd getSportDataAdd(Context context, int sportDataAddType) {
        HashMap<Integer, SportDataAdd> cachedMap = getCachedMap(context);
        return cachedMap.get(sportDataAddType);
    }

    private HashMap<Integer, SportDataAdd> buildCache(Context context) {
        // Each icon position gives one descriptor. If sport_type repeats a value, the later index
        // overwrites the earlier descriptor.
        for (int i = 0; i < iconIds.length; i++) {
            SportDataAdd sportDataAdd = new SportDataAdd();
            sportDataAdd.setImageRecourse(iconIds[i]);

            int[] type = context.getResources().getIntArray(R.array.sport_type);

            sportDataAdd.setType(type[i]);
            sportDataAdd.setSportDataAddName(context.getResources().getStringArray(R.array.sport_data_add)[i]);
            sportDataAdd.setSportDataAddType(context.getResources().getIntArray(R.array.sport_oxygen_type)[i]);

            sportDataAdd.setSportDataUnit(context.getResources().getStringArray(R.array.sport_data_unit)[i]);

            // The key is the type value from resources, not the loop index, so lookups use
            // server-side type numbers.
            cache.put(type[i], sportDataAdd);
        }

        return cache;
    }

    // 按运动类型和数量计算消耗的卡路里，未知类型返回 0
    public float computeCalorie(int num, int sportType) {
        // Types without a case, such as 1, 17, 19 and 20, fall through and return 0.
        float ret = 0.0f;
        switch (sportType) {
            // Types 2 and 3 share a factor. Example: type 6 with a count of 10 gives 10 × 6.6 =
            // 66.0.
            case 2:
            case 3:
                ret = (float) (num * 1.5);
                break;
            case 4:
                ret = (float) (num * 5);
                break;
            case 5:
                ret = (float) (num * 9);
                break;
            case 6:
                ret = (float) (num * 6.6);
                break;
            case 7:
                ret = (float) (num * 6);
                break;
            case 8:
                ret = (float) (num * 5.8);
                break;
            case 9:
                ret = (float) (num * 5);
                break;
            case 10:
                ret = (float) (num * 3.3);
                break;
            case 11:
                ret = (float) (num * 6.7);
                break;
            case 12:
                ret = (float) (1.5 * num);
                break;
            // From here on, cases with whole-number factors multiply in int and only then widen to
            // float. A product past the int range would wrap before the conversion.
            case 13:
                ret = 2 * num;
                break;
            case 14:
                ret = 6 * num;
                break;
            case 15:
                ret = 2 * num;
                break;
            case 16:
                ret = (float) (2.8 * num);
                break;
            case 18:
                ret = 11 * num;
                break;
            case 21:
                ret = num * 5;
                break;
            case 22:
                ret = 13 * num;
                break;
            case 23:
                ret = 16 * num;
                break;
            case 24:
                ret = 5 * num;
                break;
            case 25:
                ret = 5 * num;
                break;
            case 26:
                ret = 14 * num;
                break;
            case 27:
                ret = 11 * num;
                break;
            case 28:
                ret = 3 * num;
                break;
        }
        return ret;
    }
}
