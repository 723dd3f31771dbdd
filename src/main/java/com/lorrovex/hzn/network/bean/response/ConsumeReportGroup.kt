package com.lorrovex.hzn.network.bean.response

/**
 * 消费日报的一组
 */
class ConsumeReportGroup
