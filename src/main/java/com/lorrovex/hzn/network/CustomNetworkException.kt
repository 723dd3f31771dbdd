package com.lorrovex.hzn.network

/**
 * 带提示文字的请求异常，由请求作用域显示给用户
 */
class CustomNetworkException(message: String) : Exception(message)
