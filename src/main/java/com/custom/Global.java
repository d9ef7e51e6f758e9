/*
 * Holds static preference key names and default text settings; the adapter uses PREF_NIGHT_MODE as
 * a preference key. The fields are not final, so any code can reassign them.
 */
package com.custom;

public class Global {
    public static String PREF_NIGHT_MODE = "modegelap";
    public static String PREF_TUTORIAL = "tutorial1";
    public static String PREF_FULL_MODE = "modefull";
    public static String PREF_TEBAL_MODE = "tebal";
    public static String PREF_FONT_COLOR = "fontcolor";
    public static String PREF_FONT_SIZE = "fontsize";
    public static String PREF_LINE_SPACE = "linespace";
    public static String PREF_ARRAY_FAVORITE = "array_favorite1";
    public static String NORMAL_FONT_COLOR = "#972424";
    public static int NORMAL_FONT_SIZE = 17;
    public static int NORMAL_LINE_SPACE = 5;
}
