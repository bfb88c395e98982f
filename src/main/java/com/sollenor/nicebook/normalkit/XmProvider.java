/*
 * Home-screen widget that shows the sheet whose id XmRoot stored last, with its cover, name and
 * latest chapter, and opens that sheet in XmActivity on tap. onUpdate passes each widget id to
 * replacePrevious. replacePrevious looks the sheet up through TrackInstru, parks it in
 * ActivityDataInstru for the reader, and pushes new RemoteViews, while the cover arrives later
 * through Glide. refresh runs the same path for every placed instance, and onEnabled, onUpdate and
 * onDisabled keep XmRoot's WID_IS_ON flag.
 */
package com.sollenor.nicebook.normalkit;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.bookengine.ActivityDataInstru;
import com.sollenor.nicebook.faritem.XmSheet;

import app.text.TextFormat;

public class XmProvider extends AppWidgetProvider {
    /**
     * Rebuilds every placed widget, so that it shows the sheet opened last.
     */
    public static void refresh(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A new instance is enough because the provider holds no instance state. With no placed
        // widgets the id array is empty and nothing changes, WID_IS_ON included.
        new XmProvider().onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, XmProvider.class)));
    }

    /**
     * Returns before updateAppWidget when no sheet id is stored or TrackInstru finds no sheet for
     * it, so that widget keeps what it showed before.
     */
    private void replacePrevious(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews=new RemoteViews(context.getPackageName(), R.layout.widget_item);
        AppWidgetTarget appWidgetTarget=new AppWidgetTarget(context,R.id.xmSheetPict,remoteViews,appWidgetId);
        String laseIdSheet=XmRoot.getLaseIdSheet();
        if (TextUtils.isEmpty(laseIdSheet)){
            return;
        }
        XmSheet xmSheet= TrackInstru.findTrackSheet(laseIdSheet);
        if (xmSheet==null) return;
        boolean noticAble= XmActivity.autoScrolling;
        //启动第二个
        Intent readerIntent=new Intent(XmAp.instance, XmActivity.class);
        // DATA_WORD plus the current millisecond time gives a fresh key on each rebuild. The
        // reader receives only this key and fetches the sheet from ActivityDataInstru, where it is
        // stored just below.
        String stringDataKey=ActivityDataInstru.DATA_WORD+System.currentTimeMillis();
        readerIntent.putExtra(ActivityDataInstru.DATA_IDS,stringDataKey);
        readerIntent.putExtra("VIEW_IN",true);
        readerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityDataInstru.getInstance().setActivityData(stringDataKey,xmSheet);
        //启动进去
        Intent mainIntent=new Intent(XmAp.instance, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The load is asynchronous: AppWidgetTarget pushes the bitmap into this widget's
        // xmSheetPict once it is ready, and the default sheet image shows meanwhile and on error.
        Glide.with(XmAp.instance).asBitmap().load(xmSheet.xsCover)
                .placeholder(R.mipmap.xm_sheet_normal)
                .transform(new CenterCrop(),new RoundedCorners(RoofInfos.dp2Px(8)))
                .error(R.mipmap.xm_sheet_normal).into(appWidgetTarget);
        remoteViews.setTextViewText(R.id.headOfSheet,TextFormat.localizeChinese(xmSheet.xsName));
        remoteViews.setTextViewText(R.id.seekResAut,TextFormat.localizeChinese(xmSheet.chapterLast));
        // getActivities starts both intents in order, leaving MainActivity under the reader, so
        // Back from the reader lands there.
        Intent[] intents=new Intent[]{mainIntent,readerIntent};
        int updateFlag;
        // From Android 12 (S) on, a PendingIntent must declare its mutability. The request code is
        // 0 and the intents are equal apart from extras, so all widgets share one PendingIntent,
        // and FLAG_UPDATE_CURRENT gives it the extras of the latest rebuild.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            updateFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }else {
            updateFlag=PendingIntent.FLAG_UPDATE_CURRENT;
        }
        remoteViews.setOnClickPendingIntent(R.id.xmSheetBase, PendingIntent.getActivities(XmAp.instance, 0, intents, updateFlag));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Called once the last instance is deleted, so the flag stays while any instance remains.
        XmRoot.setWidIsOn(false);
    }

    @Override
    public void onEnabled(Context context) {
        XmRoot.setWidIsOn(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Sets WID_IS_ON for each id handled, so a refresh with any placed widget leaves the flag
        // true even if onEnabled was never received.
        for (int appWidgetId:appWidgetIds){
            replacePrevious(context, appWidgetManager, appWidgetId);
            XmRoot.setWidIsOn(true);
        }
    }
}
