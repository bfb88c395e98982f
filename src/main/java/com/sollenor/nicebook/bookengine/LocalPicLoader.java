/*
 * Decodes bitmaps at reduced size from a resource id, an asset name or a file path. Each loader
 * first decodes only the image bounds, passes them to getInSample to choose a subsampling factor,
 * then decodes again with that factor. All three loaders therefore share one scaling rule.
 */
package com.sollenor.nicebook.bookengine;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sollenor.nicebook.XmAp;

import java.io.InputStream;

/**
 * 本地图片相关工具类
 */

public class LocalPicLoader {
    /**
     * 由图片id得到图片
     *
     * @param id 资源id
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     * @return 图片
     */
    public static Bitmap getThePictureInfo(int id,int reqWidth,int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeResource(XmAp.instance.getResources(), id, options);
        options.inSampleSize = getInSample(reqWidth, reqHeight, options);
        // Must be cleared before the second decode, or it would again return no pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(XmAp.instance.getResources(), id, options);
    }

    /**
     * 由资源路径得到图片
     * @param manager assets管理器
     * @param name 路径
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     * @return 图片
     */
    public static Bitmap getFromInputStream(AssetManager manager,String name, int reqWidth,int reqHeight){
        InputStream inputStream=null;
        try {
            inputStream = manager.open(name);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream,null, options);
            options.inSampleSize = getInSample(reqWidth, reqHeight, options);
            options.inJustDecodeBounds = false;
            // The bounds pass has consumed the stream, so it is closed and the asset reopened to
            // decode from the start.
            inputStream.close();
            inputStream = manager.open(name);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
            try{
                if(inputStream!=null)
                    inputStream.close();
            }catch (Exception e2){

            }
            return null;
        }
    }

    /**
     * 由图片options的期望得到实际得到的压缩比
     * @param reqWidth 期望宽度
     * @param reqHeight 期望高度
     * @param options 期望的option
     * @return 实际得到的压缩比
     */
    public static int getInSample(int reqWidth, int reqHeight, BitmapFactory.Options options){
        int originalWidth=options.outWidth,originalHeight=options.outHeight;
        int inSampleSize = 1;
        // Only images larger than the request in some dimension are subsampled, otherwise the
        // factor stays 1.
        if (originalWidth > reqWidth || originalHeight > reqHeight) {
            final int widthRatio = Math.round((float) originalWidth / (float) reqWidth);
            final int heightRatio = Math.round((float) originalHeight / (float) reqHeight);
            // The smaller ratio wins: a 4000x3000 image for a 1000x1000 request gives ratios 4 and
            // 3, so 3 is used. A ratio can round to 0 when a side is under half the request, and
            // BitmapFactory treats that like 1.
            inSampleSize = Math.min(widthRatio,heightRatio);
        }
        return inSampleSize;
    }

    /**
     * 由图片路径得到图片
     * @param path 路径
     * @param reqWidth 期望宽度
     * @param reqHeight 期望高度
     * @return 图片
     */
    public static Bitmap getThePictureInfo(String path,int reqWidth,int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass decode as the resource loader, but reading the file at this path twice.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = getInSample(reqWidth, reqHeight, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
