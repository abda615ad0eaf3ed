package com.lorvonix.biz.order.impl.common.tab.drawable;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

/**
 * Makes the gradient shaders that SDWrapper fills its shapes with, spanning a view's size.
 */
public class ShaderHelper {

    public enum LinearDirection {
        /** From the top left corner to the bottom right one. */
        DIAGONAL
    }

    public static Shader getLinearGradientShader(View view, int startColor, int endColor, LinearDirection direction) {
        return new LinearGradient(0, 0, view.getWidth(), view.getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
    }
}
