/*
 * Gson-bound daily consumption report, holding report groups plus received and sale totals read as
 * doubles.
 */
package com.lorrovex.hzn.network.bean.response

import com.google.gson.annotations.SerializedName

data class ConsumeDailyReport(
    @SerializedName("list") val list: List<ConsumeReportGroup>,
    @SerializedName("reciveTotal") val reciveTotal: Double,
    @SerializedName("saleTotal") val saleTotal: Double)
