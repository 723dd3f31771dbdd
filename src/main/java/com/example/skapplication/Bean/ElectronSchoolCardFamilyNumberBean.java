/*
 * Holds the SOS numbers and family numbers of one card as two lists parsed by Gson from the keys
 * "sos" and "family". Setters exist on the numbers and family names, so an entry can be edited in
 * place before it is sent back. serialNo has no setter, so each family slot keeps the number it
 * was read with.
 */
package com.example.skapplication.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 电子校牌的 SOS 号码与亲情号码（serialNo "1".."3"） */
public class ElectronSchoolCardFamilyNumberBean {

    /**
     * Null when the response lacks the key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("sos")
    private List<SosDTO> sos;
    @SerializedName("family")
    private List<FamilyDTO> family;

    public List<SosDTO> getSos() {
        return sos;
    }

    public List<FamilyDTO> getFamily() {
        return family;
    }

    public static class SosDTO {
        @SerializedName("number")
        private String number;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

    public static class FamilyDTO {
        @SerializedName("serialNo")
        private String serialNo;
        @SerializedName("familyName")
        private String familyName;
        @SerializedName("familyNumber")
        private String familyNumber;

        public String getSerialNo() {
            return serialNo;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getFamilyNumber() {
            return familyNumber;
        }

        public void setFamilyNumber(String familyNumber) {
            this.familyNumber = familyNumber;
        }
    }
}
