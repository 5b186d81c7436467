package com.cyvezo.shoppingguide.page.index.category.bean;

import com.cyvezo.shoppingguide.network.ApiResponse;

import java.util.List;

/**
 * 超级分类接口的返回：一级分类列表
 */
public class ResponseCategoryProNew extends ApiResponse<List<CategoryLevel1>> {
}
