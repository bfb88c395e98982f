/*
 * Clamps sp to 10–80 and maps it linearly to a color; 80 gives alpha 180 and RGB 10,10,0.
 */
package com.sollenor.nicebook.normalkit;

import android.graphics.Color;

public class XmCor {
    public static int xmCor(int sp) {
        if (sp<10){
            sp=10;
        }
        if (sp>80){
            sp=80;
        }
        float v=(float)sp/80;
        return Color.argb((int)(180*v),(int)(200-190*v),(int)(180-170*v),(int)(60-60*v));
    }
}
