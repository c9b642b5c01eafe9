/*
 * Models a payment result parsed by Gson, mapping each snake_case JSON key to a camelCase field.
 * All amounts and the pay date are kept as strings, and the funding breakdown is a list of nested
 * Bill entries.
 */
package cn.torrivex.photo_frame.data

import com.google.gson.annotations.SerializedName

data class Pay (
    @SerializedName("code") var code: String,
    @SerializedName("msg") var msg: String,
    @SerializedName("buyer_logon_id") var buyerLogonId: String,
    @SerializedName("buyer_pay_amount") var buyerPayAmount: String,
    @SerializedName("buyer_user_id") var buyerUserId: String,
    @SerializedName("fund_bill_list") var fundBillList: List<Bill>,
    @SerializedName("invoice_amount") var invoiceAmount: String,
    @SerializedName("out_trade_no") var outTradeNo: String,
    @SerializedName("point_amount") var pointAmount: String,
    @SerializedName("receipt_amount") var receiptAmount: String,
    @SerializedName("send_pay_date") var sendPayDate: String,
    @SerializedName("total_amount") var totalAmount: String,
    @SerializedName("trade_no") var tradeNo: String,
    @SerializedName("trade_status") var tradeStatus: String,
) {
    /**
     * One funding entry: the amount paid through a single fund channel, both kept as raw strings.
     */
    data class Bill(
        @SerializedName("amount") var amount: String,
        @SerializedName("fund_channel") var fundChannel: String
    )
}
