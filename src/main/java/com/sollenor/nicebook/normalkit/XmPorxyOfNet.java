package com.sollenor.nicebook.normalkit;

import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.BaseSheet;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.SeekBond;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.SheetWordReplaceBase;
import com.sollenor.nicebook.faritem.XmSheetBase;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The server's endpoints, at the paths of XmBaseUrl, relative to the base that XmInternet gives.
 */
public interface XmPorxyOfNet {

    /** XmBaseUrl.XM_FIND_REP */
    @GET("cloud/checknew")
    Observable<SheetWordReplaceBase> attachRackerSheet(@Query("action") String action
            , @Query("situationId") String situationId
            , @Query("p") String p);

    /** XmBaseUrl.XM_CASSIC_RES */
    @GET("bycate/list")
    Observable<GoryBase> attachGroys(@Query("gender") int gender
            , @Query("indexid") String indexid
            , @Query("tablename") String tablename
            , @Query("translate") String translate
            , @Query("offset") int offset
            , @Query("limit") int limit
            , @Query("p") String p);

    /** XmBaseUrl.XM_SIGN_RES */
    @GET("bytag/list")
    Observable<GoryBase> attachTiny(@Query("gender") int gender
            , @Query("ratepk") String ratepk
            , @Query("predNameFa") String predNameFa
            , @Query("offset") int offset
            , @Query("limit") int limit
            , @Query("p") String p);

    /** A chapter's text, from its full signed URL. */
    @GET
    Observable<WordVector> loadSituationFst(@Url String url);

    /** XmBaseUrl.XM_SO_RES */
    @GET("search/result")
    Observable<BaseSheet> loadSituationPrefer(@Query("bid") String bid
            , @Query("p") String p);

    /** XmBaseUrl.XM_CATA_SHEET */
    @GET("audiolist/{bookId}")
    Observable<SheetWordBase> loadSituationItems(@Path("bookId") String bid
            , @Query("p") String p);

    /** XmBaseUrl.XM_INFOOF */
    @GET("bookinfo/{bookId}")
    Observable<XmSheetBase> loadSituationById(@Path("bookId") String bid
            , @Query("p") String p);

    /** XmBaseUrl.XM_SO_GUSET */
    @GET("search/mind")
    Observable<SeekBond> seekResponseSheet(@Query("title") String title
            , @Query("p") String p);
}
