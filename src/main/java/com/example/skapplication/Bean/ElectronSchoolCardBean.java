/*
 * Gson maps the JSON key "list" to ListDTO entries, one per card bound to a student. Fields are
 * filled by reflection through their SerializedName keys and exposed read-only through getters.
 * ListDTO implements Serializable, which lets a single card entry be put into an Intent or Bundle.
 * A response without "list" leaves getList returning null.
 */
package com.example.skapplication.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** 学生绑定的电子校牌 */
public class ElectronSchoolCardBean {

    @SerializedName("list")
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /** 一张校牌；type 为 "01".."05"，remindWhenClose 关机提醒 "1" 开 "0" 关 */
    public static class ListDTO implements Serializable {
        /**
         * Every field, flags included, is kept as the raw string from the response; callers
         * compare against values such as "1" or "01" rather than numbers.
         */
        @SerializedName("key")
        private String key;
        @SerializedName("imei")
        private String imei;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("sim")
        private String sim;
        @SerializedName("card")
        private String card;
        @SerializedName("remindWhenClose")
        private String remindWhenClose;

        public String getKey() {
            return key;
        }

        public String getImei() {
            return imei;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSim() {
            return sim;
        }

        public String getCard() {
            return card;
        }

        public String getRemindWhenClose() {
            return remindWhenClose;
        }
    }
}
