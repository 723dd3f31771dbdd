/*
 * Models one disciplinary record together with its appeals and execution reports. appeals holds
 * appresls entries and executes holds Execute entries, while appealMessage sits on the outer
 * record and not on each appeal. appresls is the only type here marked Serializable, so it alone
 * can go into an Intent extra or Bundle as a Serializable; the outer record and Execute are not
 * marked.
 */
package com.lorrovex.hzn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条处分：图片、学生姓名、原因、处分内容、说明、提交人与审批人（签名图片地址）、申诉与执行情况
 */
public class PunimentInfor {
    private List<String> images;
    private List<String> students;
    private String reson;
    private String execute;
    private String memo;
    private String submitterName;
    private String sign;
    private String approveMemo;
    private String approverName;
    private String approveSign;
    /**
     * getAppeals returns this list itself, so a caller that edits it changes the record; it is
     * null unless set from outside this class.
     */
    private List<appresls> appeals;
    private String appealMessage;
    private List<Execute> executes;

    public List<String> getImages() {
        return images;
    }

    public List<String> getStudents() {
        return students;
    }

    public String getReson() {
        return reson;
    }

    public String getExecute() {
        return execute;
    }

    public String getMemo() {
        return memo;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public String getSign() {
        return sign;
    }

    public String getApproveMemo() {
        return approveMemo;
    }

    public String getApproverName() {
        return approverName;
    }

    public String getApproveSign() {
        return approveSign;
    }

    public List<appresls> getAppeals() {
        return appeals;
    }

    /** 申诉的处理结果 */
    public String getAppealMessage() {
        return appealMessage;
    }

    public List<Execute> getExecutes() {
        return executes;
    }

    /** 一次申诉 */
    public static class appresls implements Serializable {
        private String key;
        private String appealerName;
        private String appealerImage;
        private String memo;
        private List<String> images;

        public String getKey() {
            return key;
        }

        public String getAppealerName() {
            return appealerName;
        }

        public String getAppealerImage() {
            return appealerImage;
        }

        public String getMemo() {
            return memo;
        }

        public List<String> getImages() {
            return images;
        }
    }

    /** 一次执行 */
    public static class Execute {
        /**
         * Execute has its own submitterName, memo and images alongside time, so each execution
         * report keeps its own author and timestamp apart from the outer record's.
         */
        private String submitterName;
        private String time;
        private String memo;
        private List<String> images;

        public String getSubmitterName() {
            return submitterName;
        }

        public String getTime() {
            return time;
        }

        public String getMemo() {
            return memo;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
