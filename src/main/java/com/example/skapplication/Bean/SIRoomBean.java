/*
 * Three nested levels parsed by Gson. Each entry of "list" has a codeName and a "building" list.
 * Each of those carries a floorName and a "chamber" list. Each chamber has a title and a key. Any
 * level can be null when its key is absent, so walking down the tree needs a null check at each
 * level.
 */
package com.example.skapplication.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 宿舍：宿舍楼（codeName）、楼层（floorName）、寝室（title、key） */
public class SIRoomBean {

    @SerializedName("list")
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        @SerializedName("codeName")
        private String codeName;
        /**
         * Despite the key "building", each element here is one floor, named by floorName.
         */
        @SerializedName("building")
        private List<BuildingDTO> building;

        public String getCodeName() {
            return codeName;
        }

        public List<BuildingDTO> getBuilding() {
            return building;
        }

        public static class BuildingDTO {
            @SerializedName("floorName")
            private String floorName;
            @SerializedName("chamber")
            private List<ChamberDTO> chamber;

            public String getFloorName() {
                return floorName;
            }

            public List<ChamberDTO> getChamber() {
                return chamber;
            }

            public static class ChamberDTO {
                @SerializedName("title")
                private String title;
                @SerializedName("key")
                private String key;

                public String getTitle() {
                    return title;
                }

                public String getKey() {
                    return key;
                }
            }
        }
    }
}
