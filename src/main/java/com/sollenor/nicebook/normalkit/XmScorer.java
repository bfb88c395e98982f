package com.sollenor.nicebook.normalkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.shuqinovel.controller.R;

public class XmScorer {
    private static XmScorer xmScorer;

    private XmScorer(){
    }

    /**
     * Lazily creates one shared instance, using double-checked locking on the class object.
     */
    public static XmScorer getXmScorer() {
        if (xmScorer==null){
            synchronized (XmScorer.class){
                if (xmScorer==null){
                    xmScorer=new XmScorer();
                }
            }
        }
        return xmScorer;
    }

    private boolean xmScoreDest(Context context){
        Intent intent=new Intent();
        Uri uri=Uri.parse("market://details?id=android.browser");
        intent.setData(uri);
        PackageManager packageManager=context.getPackageManager();
        int size=packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY).size();
        if (size==0) return false;
        return true;
    }

    public boolean lookForScorer(Context context){
        //检查内置否
        if (!xmScoreDest(context)) return false;
        //默认第一次用本身标记
        int firstToSelf=XmRoot.getReplaceApp();
        if(firstToSelf!=-1) return false;
        //检查是否拒绝过
        boolean scorePrevi=XmRoot.getScorePrevi();
        if (scorePrevi) return false;
        //检查初次记录一天后
        long startedAt=XmRoot.getScoreGived();
        long nowAt=System.currentTimeMillis();
        long diffAt=nowAt-startedAt;
        long onlyMin=1000*60*60*24;
        if (diffAt<onlyMin) return false;
        //检查上次出现是否超过3日
        long lastScorer=XmRoot.getScoreLast();
        // 3*onlyMin is 259,200,000 ms. Passing every check stores now as SCORE_LAST, so a true
        // result itself starts the next three-day wait.
        if (lastScorer!=0&&System.currentTimeMillis()-lastScorer<3*onlyMin) return false;
        XmRoot.setScoreLast(System.currentTimeMillis());
        return true;
    }

    public void realScoreActivity(Context context){
        try {
            Uri uri=Uri.parse("market://details?id=com.shuqinovel.controller");
            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
            // NEW_TASK lets a non-activity context start the page. Any exception, such as no
            // activity handling it, shows the no_play_has toast instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            XmToast.toast(R.string.no_play_has);
        }
    }
}
