/*
 * Maps a JSON payload onto plain objects through Gson. The top-level object carries a "list" array
 * of scheme records, and each record holds scalar strings plus four nested arrays: special prices,
 * entries, supplementary items and reductions. Each field is bound to its JSON key by
 * @SerializedName, so the annotation values must match the server keys exactly even if Java field
 * names change. The types expose getters only: Gson fills the private fields by reflection, and a
 * key missing from the JSON leaves its field null. Every nested record class implements
 * Serializable, while the top-level wrapper does not.
 */
package com.example.skapplication.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for the response body; getList returns null when the "list" key is absent or null.
 */
public class TSSchemeBean {

    @SerializedName("list")
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One scheme record. Its lists are read straight from the JSON arrays, so a list the server
     * omits is null rather than empty.
     */
    public static class ListDTO implements Serializable {

        @SerializedName("Id")
        private String id;
        @SerializedName("CreateTime")
        private String createTime;
        @SerializedName("CreateUserName")
        private String createUserName;
        @SerializedName("Title")
        private String title;
        @SerializedName("Remark")
        private String remark;
        /**
         * Times here are kept as raw strings; this class does no parsing or format check, so
         * callers convert them themselves.
         */
        @SerializedName("BeginTime")
        private String beginTime;
        @SerializedName("EndTime")
        private String endTime;
        @SerializedName("PayType")
        private String payType;
        @SerializedName("ReductionKey")
        private String reductionKey;
        /**
         * Declared as a string, so a JSON boolean or number arrives as its text; for example, true
         * becomes "true".
         */
        @SerializedName("IsEnabled")
        private String isEnabled;
        @SerializedName("EntryStr")
        private String entryStr;
        @SerializedName("Special")
        private List<SpecialDTO> special;
        /**
         * Elements are the ListDTO.EntryDTO type declared at the end of this class, not the
         * smaller ReductionDTO.EntryDTO.
         */
        @SerializedName("Entry")
        private List<EntryDTO> entry;
        @SerializedName("Supplementary")
        private List<SupplementaryDTO> supplementary;
        @SerializedName("Reduction")
        private List<ReductionDTO> reduction;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIsEnabled() {
            return isEnabled;
        }

        public String getEntryStr() {
            return entryStr;
        }

        public String getReductionKey() {
            return reductionKey;
        }

        public String getPayType() {
            return payType;
        }

        public List<EntryDTO> getEntry() {
            return entry;
        }

        public List<ReductionDTO> getReduction() {
            return reduction;
        }

        public List<SpecialDTO> getSpecial() {
            return special;
        }

        public List<SupplementaryDTO> getSupplementary() {
            return supplementary;
        }

        /**
         * Returns the title, so any code that renders the record through toString shows its title;
         * a null title yields null here.
         */
        @Override
        public String toString() {
            return title;
        }

        public static class SupplementaryDTO implements Serializable {
            /**
             * Id : 0182812c-4323-49f9-9bce-0f6960a8306a
             * Title : 2540元会员
             * Remark :
             * Price : 2540
             */

            @SerializedName("Id")
            private String id;
            @SerializedName("Title")
            private String title;
            @SerializedName("Remark")
            private String remark;
            /**
             * Price is a boxed Integer: it is null when absent, and unboxing it then throws
             * NullPointerException.
             */
            @SerializedName("Price")
            private Integer price;


            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRemark() {
                return remark;
            }

            public Integer getPrice() {
                return price;
            }
        }

        /**
         * Both numbers are boxed Integers and stay null when the JSON omits them, so check them
         * before arithmetic.
         */
        public static class SpecialDTO implements Serializable {
            /**
             * Title : 特殊价格
             * Price : 123
             * RedPrice : 12
             */

            @SerializedName("Title")
            private String title;
            @SerializedName("Price")
            private Integer price;
            @SerializedName("RedPrice")
            private Integer redPrice;

            public String getTitle() {
                return title;
            }

            public Integer getPrice() {
                return price;
            }

            public Integer getRedPrice() {
                return redPrice;
            }
        }

        public static class ReductionDTO implements Serializable {


            /**
             * Id : 2cffee8f-d085-4fe0-acab-faeda5647fbc
             * Title : 拉新裂变大比拼
             * IsSelect : false
             * Entry : [{"Id":"b1dac16f-aa6d-4c5d-9632-4cfeac3f443a","Title":"裂变入参1","Price":12}]
             */

            @SerializedName("Id")
            private String id;
            @SerializedName("Title")
            private String title;
            /**
             * Boxed Boolean: an absent IsSelect leaves null, so check getSelect() for null before
             * using it as a primitive.
             */
            @SerializedName("IsSelect")
            private Boolean isSelect;
            /**
             * Inside ReductionDTO the simple name EntryDTO resolves to the nested
             * ReductionDTO.EntryDTO declared below, which holds only Id, Title and Price, not the
             * wider ListDTO.EntryDTO.
             */
            @SerializedName("Entry")
            private List<EntryDTO> entry;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Gson reads fields, not getters, so this getter's name has no effect on mapping.
             */
            public Boolean getSelect() {
                return isSelect;
            }

            public List<EntryDTO> getEntry() {
                return entry;
            }

            public static class EntryDTO implements Serializable {
                /**
                 * Price : 12
                 * Id : b1dac16f-aa6d-4c5d-9632-4cfeac3f443a
                 * Title : 裂变入参1
                 */

                @SerializedName("Id")
                private String id;
                @SerializedName("Title")
                private String title;
                @SerializedName("Price")
                private Integer price;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public Integer getPrice() {
                    return price;
                }
            }
        }

        /**
         * Entry element of ListDTO. Besides Id, Title and Price, it carries DemId, DemName,
         * IsLive, LiveName, the creator fields and SchemeKey, all as strings.
         */
        public static class EntryDTO implements Serializable {

            @SerializedName("Id")
            private String id;
            @SerializedName("Title")
            private String title;
            @SerializedName("Price")
            private Integer price;
            @SerializedName("DemId")
            private String demId;
            @SerializedName("DemName")
            private String demName;
            /**
             * A string like IsEnabled, so a JSON boolean arrives as its text.
             */
            @SerializedName("IsLive")
            private String isLive;
            @SerializedName("LiveName")
            private String liveName;
            @SerializedName("CreateUser")
            private String createUser;
            @SerializedName("CreateTime")
            private String createTime;
            @SerializedName("CreateUserName")
            private String createUserName;
            @SerializedName("SchemeKey")
            private String schemeKey;

            public String getId() {
                return id;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getTitle() {
                return title;
            }

            public Integer getPrice() {
                return price;
            }

            public String getDemId() {
                return demId;
            }

            public String getDemName() {
                return demName;
            }

            public String getIsLive() {
                return isLive;
            }

            public String getLiveName() {
                return liveName;
            }

            public String getSchemeKey() {
                return schemeKey;
            }
        }
    }
}
