/*
 * Declares the app's HTTP calls for Retrofit. Every method sends a GET to the same relative path
 * api and passes all values through a query map, so the signed parameters from RequestSigner.sign,
 * including the encoded route r, decide which server action runs. Each method returns an RxJava
 * Observable, normally run through ApiClient.call. Most responses are wrapped in ApiResponse, and
 * the category call uses ResponseCategoryProNew, which is itself an ApiResponse.
 */
package com.cyvezo.shoppingguide.network;

import com.cyvezo.shoppingguide.model.GoodsItem;
import com.cyvezo.shoppingguide.model.RushBuyRoundBean;
import com.cyvezo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cyvezo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.cyvezo.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.cyvezo.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.cyvezo.shoppingguide.page.index.personal.bean.PersonalConfigBean;
import com.cyvezo.shoppingguide.page.index.personal.bean.PersonalDataBean;
import com.cyvezo.shoppingguide.page.index.personal.bean.PersonalUserBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 应用的接口：每个请求带签名参数，路由在参数 r 中（RequestSigner.encodeRoute）
 */
public interface Api {

    // ---- category ----
    @GET("api")
    Observable<ResponseCategoryProNew> getCategoryPro(@QueryMap Map<String, String> params);

    // ---- home ----
    @GET("api")
    Observable<ApiResponse<List<HotSearchCache.Channel>>> getHomeChannels(@QueryMap Map<String, String> params);

    /**
     * The whole keyword list arrives as a single emission of one wrapped response.
     */
    @GET("api")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getHomeHot(@QueryMap Map<String, String> params);

    /**
     * The result types for these home calls are nested types of HotSearchCache.
     */
    @GET("api")
    Observable<ApiResponse<HotSearchCache.UserState>> getHomeUserState(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<HotSearchCache.FloatAd>> getHomeFloatAd(@QueryMap Map<String, String> params);

    // ---- home pages ----
    @GET("api")
    Observable<ApiResponse<List<GoodsItem>>> getHomeGoods(@QueryMap Map<String, String> params);

    // ---- ddq ----
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    /**
     * Has the same list shape as the other goods calls; which round comes back depends only on the
     * params passed in.
     */
    @GET("api")
    Observable<ApiResponse<List<GoodsItem>>> getDdqGoods(@QueryMap Map<String, String> params);

    // ---- nine ----
    @GET("api")
    Observable<ApiResponse<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<GoodsItem>>> getNineGoods(@QueryMap Map<String, String> params);

    // ---- collect ----
    @GET("api")
    Observable<ApiResponse<List<GoodsItem>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * Is also a GET and returns the same list type as getCollectList; CollectPresenterImpl renders
     * its data as the refreshed favorites list.
     */
    @GET("api")
    Observable<ApiResponse<List<GoodsItem>>> deleteCollect(@QueryMap Map<String, String> params);

    // ---- personal ----
    @GET("api")
    Observable<ApiResponse<PersonalUserBean>> getPersonalUser(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<PersonalDataBean>> getPersonalData(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<PersonalConfigBean>> getPersonalConfig(@QueryMap Map<String, String> params);
}
