/*
 * Represents a layout number that may be absolute, a percentage of a container, auto, or absent.
 * pnumWithObject parses numbers and strings such as "12", "50%", "auto" and "none" into instances.
 * getValue resolves an instance against a container size, with a fallback for the absent case.
 * NULL is a shared sentinel compared by identity.
 */
package com.hp.eos.android.model;

import java.io.Serializable;

import org.apache.commons.lang.math.NumberUtils;

public class PNum implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The absent value; isNull checks identity with this instance, so a separately built NaN
     * instance is not null.
     */
    public static final PNum NULL = new PNum(Float.NaN, false, false);

    public static final PNum ZERO = new PNum(0, false, false);

    public static PNum pnumWith(float value, boolean percentage) {
        return new PNum(value, percentage, false);
    }
    
    public static PNum pnumWithObject(Object obj) {
        return pnumWithObject(obj, NULL);
    }
    
    public static PNum pnumWithObject(Object obj, PNum defaultValue) {
        PNum pnum;
        if (obj instanceof Number) {
            pnum = new PNum(((Number) obj).floatValue(), false, false);
        } else if (obj instanceof String) {
            // "auto", a percentage, "none" or a number
            String str = (String) obj;
            if (str.equals("auto")) {
                pnum = new PNum(Float.NaN, false, true);
            } else if (str.endsWith("%")) {
                str = str.substring(0, str.length() - 1);
                // NumberUtils.toFloat yields 0 for text it cannot parse, so "abc%" becomes 0
                // percent and "abc" becomes 0.
                pnum = new PNum(NumberUtils.toFloat(str), true, false);
            } else if (str.equals("none")) {
                pnum = NULL;
            } else {
                pnum = new PNum(NumberUtils.toFloat(str), false, false);
            }
        } else {
            // Anything neither Number nor String, including null, gives the caller's default.
            pnum = defaultValue;
        }
        return pnum;
    }

    public final boolean auto;

    public final boolean percentage;

    public final float value;

    protected PNum(float v, boolean percentage, boolean auto) {
        this.value = v;
        this.percentage = percentage;
        this.auto = auto;
    }

    public float getValue(float container) {
        return getValue(container, Float.NaN);
    }

    public float getValue(float container, float defaultValue) {
        if (isNull()) {
            return defaultValue;
        } else if (this.percentage) {
            // Percentages scale the container: 50% of 200 gives 100.
            return container * this.value / 100f;
        } else {
            // Auto instances hold NaN, so they resolve to defaultValue just like the absent value.
            return Float.isNaN(this.value) ? defaultValue : this.value;
        }
    }

    public boolean isAuto() {
        return auto;
    }

    public boolean isFixedValue() {
        // Auto counts as fixed here, since it is neither NULL nor a percentage.
        return isNotNull() && !percentage;
    }

    public boolean isNotFixedValue() {
        return !isFixedValue();
    }

    public boolean isNotNull() {
        return !isNull();
    }

    public boolean isNotPercentage() {
        return !this.percentage;
    }

    public boolean isNull() {
        return this == NULL;
    }

    public boolean isPercentage() {
        return this.percentage;
    }

    @Override
    public String toString() {
        if (this == NULL) {
            return "none";
        } else if (this.auto) {
            return "auto";
        } else if (this.percentage) {
            // Prints the float form, so "50%" comes back as "50.0%", which parses to the same
            // value.
            return this.value + "%";
        } else {
            return String.valueOf(this.value);
        }
    }

}
