/*
 * Loads remote images into ImageViews with Glide, using the application instance as context, in
 * three shapes: corners rounded by 8 dp, corners rounded by 16 dp, or a circle. Each method first
 * returns without loading when both XmRoot flags are false. It then changes the URL on
 * pre-Lollipop devices before building the request.
 */
package com.sollenor.nicebook.normalkit;

import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;

public class PictureBoard {

    public static void carryPicture(String url, ImageView imageView) {
        // Nothing is loaded, and the view keeps whatever it showed, unless at least one of the two
        // flags is true.
        if(!XmRoot.getPictureTag() && !XmRoot.getXmPased()) return;
        String urls = url;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // String.replace swaps every occurrence of "https" in the URL, not only the scheme
            // prefix.
            urls = url.replace("https", "http");
        }
        Glide.with(XmAp.instance).load(urls).placeholder(R.mipmap.xm_sheet_normal)
                .transform(new CenterCrop(), new RoundedCorners(RoofInfos.dp2Px(8)))
                .error(R.mipmap.xm_sheet_normal).into(imageView);
    }

    public static void carryPictureLar(String url, ImageView imageView) {
        if(!XmRoot.getPictureTag() && !XmRoot.getXmPased()) return;
        String urls = url;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            urls = url.replace("https", "http");
        }
        Glide.with(XmAp.instance).load(urls).placeholder(R.mipmap.xm_sheet_normal)
                .transform(new CenterCrop(), new RoundedCorners(RoofInfos.dp2Px(16)))
                .error(R.mipmap.xm_sheet_normal).into(imageView);

    }

    public static void carryPictureCircle(String url, ImageView imageView) {
        if(!XmRoot.getPictureTag() && !XmRoot.getXmPased()) return;
        String urls = url;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            urls = url.replace("https", "http");
        }
        // Unlike the other two methods, the placeholder here is a plain colour and the error image
        // is a different drawable.
        Glide.with(XmAp.instance).load(urls).placeholder(R.color.xm_backgroud_D8D8D8)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.xm_sheet_lit)
                .into(imageView);
    }
}
