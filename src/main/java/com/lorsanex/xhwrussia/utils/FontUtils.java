/*
 * Applies fonts loaded from the asset folder to TextViews, with an optional default font path set
 * through setDefaultFont. Every load goes through createTypefaceFromAsset, which keeps one
 * soft-referenced Typeface per path. Repeated calls reuse the same object until the garbage
 * collector clears it.
 */
package com.lorsanex.xhwrussia.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FontUtils {
    //default Font path
    private static String defaultFontPath;


    private static Map<String, SoftReference<Typeface>> mCache = new HashMap<>();

    public static String getDefaultFontPath(){
        return defaultFontPath;
    }

    /**
     * set font path
     * @param fontPath
     */
    public static void setDefaultFont(String fontPath)
    {
        defaultFontPath = fontPath;
    }

    /**
     * use default font to replace by default
     */
    public static void replaceFontFromAsset(TextView text)
    {
        replaceFontFromAsset(text, defaultFontPath);
    }

    /**
     * replace text font by fontPath
     * @param text
     * @param fontPath
     */
    public static void replaceFontFromAsset(TextView text,String fontPath)
    {
        replaceFont(text, createTypefaceFromAsset(text.getContext(), fontPath));
    }


    /**
     * Keeps the view's current style, such as bold, when swapping the typeface, and falls back to
     * NORMAL if no typeface is set. A null view or null typeface leaves the view unchanged.
     */
    private static void replaceFont(TextView text, Typeface typeface) {

        if (null != text && typeface != null) {
            text.setTypeface(typeface, text.getTypeface() != null ? text.getTypeface().getStyle() : Typeface.NORMAL);
        }
    }

    /**
     * get default font
     */
    public static Typeface getDefaultFont(Context context)
    {
        return createTypefaceFromAsset(context, defaultFontPath);
    }

    /**
     * get Typeface by fontPath, cached with soft references
     */
    public static Typeface createTypefaceFromAsset(Context context, String fontPath) {
        // A missing entry and a cleared soft reference both count as a miss and cause a reload,
        // whose result replaces the old entry.
        SoftReference<Typeface> reference = mCache.get(fontPath);
        Typeface typeface = reference == null ? null : reference.get();

        if (typeface != null) {
            return typeface;
        }

        typeface = Typeface.createFromAsset(context.getAssets(), fontPath);

        reference = new SoftReference<Typeface>(typeface);
        mCache.put(fontPath, reference);

        return typeface;
    }

}
