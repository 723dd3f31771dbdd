/*
 * Carries one plan from the server and lets Android pass it between components through a Parcel.
 * writeToParcel writes the seven strings and the Parcel constructor reads them back in the same
 * order; CREATOR is the entry point Android uses to rebuild one instance or an array of them.
 */
package com.lorrovex.hzn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 套餐（字段名即服务端字段名）：type 为 "0"/"1"/"2"，month 为月数，allow_update_time 为开始日期 */
public class OrderTypeInfor implements Parcelable {
    private String key;
    private String type;
    private String month;
    private String oldMoney;
    private String money;
    private String memo;
    private String allow_update_time;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getMonth() {
        return month;
    }

    public String getOldMoney() {
        return oldMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getMemo() {
        return memo;
    }

    public String getAllow_update_time() {
        return allow_update_time;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts values, e.g. swapping the oldMoney and money reads would put the current price into
     * oldMoney.
     */
    protected OrderTypeInfor(Parcel in) {
        key = in.readString();
        type = in.readString();
        month = in.readString();
        oldMoney = in.readString();
        money = in.readString();
        memo = in.readString();
        allow_update_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(type);
        dest.writeString(month);
        dest.writeString(oldMoney);
        dest.writeString(money);
        dest.writeString(memo);
        dest.writeString(allow_update_time);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<OrderTypeInfor> CREATOR = new Creator<OrderTypeInfor>() {
        @Override
        public OrderTypeInfor createFromParcel(Parcel in) {
            return new OrderTypeInfor(in);
        }

        @Override
        public OrderTypeInfor[] newArray(int size) {
            return new OrderTypeInfor[size];
        }
    };
}
