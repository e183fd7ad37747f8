/*
 * Turns a gradient description into an Android Drawable sized to an ERect. A string of the form
 * "type orientation color color ..." yields a GradientDrawable, and only the linear type is
 * returned. A map yields a ShapeDrawable whose paint carries a LinearGradient built from
 * fractional coordinates scaled by the rect's width and height. The helpers map names to accepted
 * types, orientations and tile modes, and makeLinear builds the shader. Input whose shape fails
 * the checks gives null.
 */
package com.hp.eos.android.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;

import com.hp.eos.android.adapter.ERect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public final class GradientUtils {

    private static final String TAG = "GradientUtils";

    /*
     * Accepts either a string "type orientation color color ..." or a map
     * with "type", "mode", "coordinate" and "color" entries.
     */
    public static Drawable getGradientDrawableFromObject(Object obj, ERect rect) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof String) {
            String str = ((String) obj).trim();
            if (StringUtils.isNotEmpty(str)) {
                // Splits on runs of whitespace, so "linear top #FF0000 #0000FF" gives four tokens:
                // type, orientation and two colors.
                String[] array = str.split("\\s+");
                // Fewer than four tokens means fewer than two colors, which a gradient needs.
                if (array.length < 4) {
                    return null;
                }
                String gradientType = array[0];
                String orientationStr = array[1];
                int[] colors = new int[array.length - 2];

                for (int i = 0; i < array.length; ++i) {
                    Log.d(TAG, array[i]);
                    if (i >= 2) {
                        try {
                            // Token i lands at colors[i - 2]; an unparseable color is logged and
                            // leaves 0, fully transparent, in its slot.
                            colors[i - 2] = Color.parseColor(array[i]);
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, "Unknown color: " + array[i]);
                        }
                    }
                }

                GradientDrawable gradientDrawable = new GradientDrawable(getOrientation(orientationStr), colors);
                // Only linear is returned here; any other type falls through to the final return
                // null.
                if (gradientType.equalsIgnoreCase("linear")) {
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    return gradientDrawable;
                }
            }
        } else if (obj instanceof Map) {
            Map map = (Map) obj;

            String gradientType = (String) map.get("type");
            // A missing or unrecognised type falls back to linear, while sweep and radical are
            // kept but get no shader further down.
            if (gradientType == null || !getGradientType(gradientType)) {
                gradientType = "linear";
            }
            String modeStr = (String) map.get("mode");
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            if (modeStr != null) {
                // Unknown mode names also resolve to CLAMP inside getShaderTileMode.
                mode = getShaderTileMode(modeStr);
            }

            float[] coordinates = null;
            Object coordsObj = map.get("coordinate");
            if (coordsObj instanceof String) {
                String coords = (String) coordsObj;

                if (coords == null || coords.trim().length() == 0) {
                    return null;
                }

                // Expects x1 y1 x2 y2 as fractions of the rect. For example, "0 0 1 1" on a 200 by
                // 100 rect gives 0, 0, 200, 100, a diagonal from top-left to bottom-right.
                String[] coordinateSplit = coords.split("\\s+");
                if (coordinateSplit.length != 4) {
                    //coordinates must be x1 y1 x2 y2
                    return null;
                }

                coordinates = new float[coordinateSplit.length];
                for (int i = 0; i < coordinateSplit.length; ++i) {
                    if (i == 0 || i == 2) {
                        //x
                        coordinates[i] = Float.parseFloat(coordinateSplit[i]) * rect.width;
                    } else {
                        coordinates[i] = Float.parseFloat(coordinateSplit[i]) * rect.height;
                    }

                    Log.d(TAG, "coordinates[i] " + coordinates[i]);
                }
            } else if (coordsObj instanceof List) {
                // Same scaling as the string form; each element is parsed from its toString, so
                // both a number 0.5 and a string "0.5" work.
                ArrayList<Object> coordsList = (ArrayList<Object>) coordsObj;
                if (coordsList.size() != 4) {
                    //coordinates must be x1 y1 x2 y2
                    return null;
                }
                coordinates = new float[coordsList.size()];
                for (int i = 0; i < coordsList.size(); ++i) {
                    if (i == 0 || i == 2) {
                        //x
                        coordinates[i] = Float.parseFloat(coordsList.get(i).toString()) * rect.width;
                    } else {
                        coordinates[i] = Float.parseFloat(coordsList.get(i).toString()) * rect.height;
                    }

                    Log.d(TAG, "coordinates[i] " + coordinates[i]);
                }
            }

            // A coordinate entry that is absent, or neither a string nor a list, leaves this null.
            if (coordinates == null) {
                return null;
            }

            int[] colors = null;
            Object colorsObj = map.get("color");
            if (colorsObj instanceof String) {
                String colorsStr = (String) colorsObj;

                if (colorsStr == null || colorsStr.trim().length() == 0) {
                    return null;
                }

                String[] colorArray = colorsStr.split("\\s+");
                // At least two colors are required; as in the string form, a bad color keeps 0 in
                // its slot.
                if (colorArray.length < 2) {
                    return null;
                }

                colors = new int[colorArray.length];
                for (int i = 0; i < colorArray.length; ++i) {
                    try {
                        colors[i] = Color.parseColor(colorArray[i]);
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "Unknown color: " + colorArray[i]);
                    }

                    Log.d(TAG, "colors[i] " + Integer.toHexString(colors[i]));
                }
            } else if (colorsObj instanceof List) {
                // List elements may be color strings or Doubles, as JSON numbers arrive; an
                // element of any other type leaves 0 in its slot.
                ArrayList<Object> colorsList = (ArrayList<Object>) colorsObj;
                if (colorsList.size() < 2) {
                    return null;
                }

                colors = new int[colorsList.size()];
                for (int i = 0; i < colorsList.size(); ++i) {
                    Object colorObj = colorsList.get(i);
                    if (colorObj instanceof  String) {
                        try {
                            colors[i] = Color.parseColor(colorsList.get(i).toString());
                        } catch (IllegalArgumentException e) {
                            Log.e(TAG, "Unknown color: " + colorsList.get(i).toString());
                        }
                    } else if (colorObj instanceof Double) {
                        //需要考虑只有RGB的情况
                        Double trueColorDouble = (Double) colorObj;
                        //eos传过来的是24位的，需要自行转换成ARGB。如果只有RGB，需要Alpha值：0xFF = 255
                        long trueColorLong = trueColorDouble.longValue();
                        int trueColorInt = (int) trueColorLong;
                        Log.d(TAG, "item is Double " + Integer.toHexString(trueColorInt));
                        // 24-bit RGB numbers get an opaque alpha. For example, 16711680.0
                        // (0xFF0000) becomes 0xFFFF0000. Larger numbers are kept as ARGB, using
                        // the low 32 bits of the value.
                        if (trueColorLong <= 0xFFFFFF) {
                            trueColorInt |= 0xFF000000;
                        }
                        colors[i] = trueColorInt;
                    }

                    Log.d(TAG, "colors[i] " + Integer.toHexString(colors[i]));
                }
            }

            if (colors == null) {
                return null;
            }

            // A RectShape fills the drawable's whole bounds, the same pixel space the scaled
            // coordinates use.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());

            Shader shader = null;
            // Only linear builds a shader, so sweep or radical return a plain rectangle with the
            // default paint.
            if (gradientType.equalsIgnoreCase("linear")) {
                shader = makeLinear(coordinates, colors, mode);
            }
            if (shader != null) {
                shapeDrawable.getPaint().setShader(shader);
            }
            return shapeDrawable;
        }

        // Objects that are neither String nor Map end here, as do blank strings and strings whose
        // type is not linear.
        return null;
    }

    /**
     * Reports whether the name is one of the three accepted types, ignoring case.
     */
    private static boolean getGradientType(String gradientType) {
        boolean bExisted = false;
        if (gradientType.equalsIgnoreCase("linear") ||
                gradientType.equalsIgnoreCase("sweep") ||
                gradientType.equalsIgnoreCase("radical")) {
            bExisted = true;
        }

        return bExisted;
    }

    /**
     * Maps the name of the starting edge or corner to an orientation. For example, "left" gives
     * LEFT_RIGHT, and unknown names fall back to TOP_BOTTOM.
     */
    private static GradientDrawable.Orientation getOrientation(String orientationStr) {
        if (orientationStr.equalsIgnoreCase("top")) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        } else if (orientationStr.equalsIgnoreCase("bottom")) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        } else if (orientationStr.equalsIgnoreCase("left")) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        } else if (orientationStr.equalsIgnoreCase("right")) {
            return GradientDrawable.Orientation.RIGHT_LEFT;
        } else if (orientationStr.equalsIgnoreCase("top-left")) {
            return GradientDrawable.Orientation.TL_BR;
        } else if (orientationStr.equalsIgnoreCase("bottom-right")) {
            return GradientDrawable.Orientation.BR_TL;
        } else if (orientationStr.equalsIgnoreCase("top-right")) {
            return GradientDrawable.Orientation.TR_BL;
        } else if (orientationStr.equalsIgnoreCase("bottom-left")) {
            return GradientDrawable.Orientation.BL_TR;
        }
        return GradientDrawable.Orientation.TOP_BOTTOM;
    }

    /**
     * Case-insensitive; anything other than repeat or mirror gives CLAMP.
     */
    private static Shader.TileMode getShaderTileMode(String mode) {
        if (mode.equalsIgnoreCase("clamp")) {
            return Shader.TileMode.CLAMP;
        } else if (mode.equalsIgnoreCase("repeat")) {
            return Shader.TileMode.REPEAT;
        } else if (mode.equalsIgnoreCase("mirror")) {
            return Shader.TileMode.MIRROR;
        } else {
            return Shader.TileMode.CLAMP;
        }
    }

    private static Shader makeLinear(float[] coordinates, int[] colors, Shader.TileMode mode) {
        // Passing null positions spreads the colors evenly from the start point to the end point.
        return new LinearGradient(coordinates[0], coordinates[1],
                coordinates[2], coordinates[3],
                colors,
                null, mode);
    }
}
