/*
 * Builds colors for views: a text color list that switches on the selected state, and a
 * channel-by-channel mix of two colors.
 */
package com.lorvonix.lib.ui.util;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ColorUtil {

    /**
     * @return a text color list using checkedColor when selected and normalColor otherwise,
     * or null if either color is 0.
     */
    public static ColorStateList getTextColor(int normalColor, int checkedColor) {
        AppMethodBeat.i(209432);
        // Zero counts as "no color", so a fully transparent black cannot be passed; the caller
        // gets null instead of a list.
        if (normalColor == 0 || checkedColor == 0) {
            AppMethodBeat.o(209432);
            return null;
        }
        // ColorStateList uses the first state set that matches, and colors[i] pairs with
        // states[i], so an unselected view gets normalColor and a selected one gets checkedColor.
        int[] colors = new int[]{normalColor, checkedColor, normalColor};
        int[][] states = new int[3][];
        states[0] = new int[]{-android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_selected};
        states[2] = new int[]{-android.R.attr.state_enabled};
        ColorStateList csl = new ColorStateList(states, colors);
        AppMethodBeat.o(209432);
        return csl;
    }

    /**
     * scroll color 线性融合
     * leftColor * ratio + rightColor * (1 - ratio)
     *
     * @param ratio (0.0, 1.0)
     */
    public static int blendColor(int leftColor, int rightColor, float ratio) {
        AppMethodBeat.i(209433);
        // 颜色的分段
        int redLeft = Color.red(leftColor);
        int greenLeft = Color.green(leftColor);
        int blueLeft = Color.blue(leftColor);

        // The ratio becomes an integer weight out of 255 for leftColor, and rightColor gets the
        // remainder, so for a ratio in 0..1 no channel can exceed 255 and spill into its
        // neighbour.
        int left = (int) (255 * ratio);
        int redRight = Color.red(rightColor);
        int greenRight = Color.green(rightColor);
        int blueRight = Color.blue(rightColor);

        int right = 255 - left;
        // With ratio 0.5, left is 127 and right is 128, so red channels 200 and 100 give 99 + 50 =
        // 149, because each term is truncated by integer division.
        int red = (redLeft * left / 255 + redRight * right / 255) << 16;
        int green = (greenLeft * left / 255 + greenRight * right / 255) << 8;
        int blue = (blueLeft * left / 255 + blueRight * right / 255);

        // The alpha of both inputs is dropped, and the result is always fully opaque.
        int ret = (red + green + blue) | 0xff000000;
        AppMethodBeat.o(209433);
        return ret;
    }

}
