package com.cyvezo.shoppingguide.network;

import com.cyvezo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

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

    // ---- home (homeframe) ----
    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.page.index.home.presenter.HotSearchCache.Channel>>> getHomeChannels(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.model.db.Goods_Search_Hot_New>>> getHomeHot(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<com.cyvezo.shoppingguide.page.index.home.presenter.HotSearchCache.UserState>> getHomeUserState(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<com.cyvezo.shoppingguide.page.index.home.presenter.HotSearchCache.FloatAd>> getHomeFloatAd(@QueryMap Map<String, String> params);

    // ---- home pages (homepages) ----
    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.model.GoodsItem>>> getHomeGoods(@QueryMap Map<String, String> params);

    // ---- ddq ----
    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.model.RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.model.GoodsItem>>> getDdqGoods(@QueryMap Map<String, String> params);

    // ---- nine ----
    @GET("api")
    Observable<ApiResponse<com.cyvezo.shoppingguide.page.index.nine.bean.NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.model.GoodsItem>>> getNineGoods(@QueryMap Map<String, String> params);

    // ---- collect ----
    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.model.GoodsItem>>> getCollectList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<java.util.List<com.cyvezo.shoppingguide.model.GoodsItem>>> deleteCollect(@QueryMap Map<String, String> params);

    // ---- personal ----
    @GET("api")
    Observable<ApiResponse<com.cyvezo.shoppingguide.page.index.personal.bean.PersonalUserBean>> getPersonalUser(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<com.cyvezo.shoppingguide.page.index.personal.bean.PersonalDataBean>> getPersonalData(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<com.cyvezo.shoppingguide.page.index.personal.bean.PersonalConfigBean>> getPersonalConfig(@QueryMap Map<String, String> params);
}
