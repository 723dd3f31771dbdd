package com.lorrovex.hzn.bean;

/**
 * 首页轮播图（KvCache 缓存的内容）
 */
public class BannerModel {
}
