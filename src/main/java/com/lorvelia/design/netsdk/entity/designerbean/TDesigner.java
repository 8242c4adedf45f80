/*
 * Holds one designer's profile values as public fields plus a list of CaseImage entries. Only
 * CaseImage hides its fields behind getters and setters, and it has its own toString.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TDesigner {

    public int uid;
    public String nick;
    public int goodlevel;
    public String goodlevelCN;
    public int rz;
    public String rzCN;
    public int yuyueNum;
    public int qiandanNum;
    public int appraiseNum;
    public String facePic;
    public String priceRange;
    public String shen;
    public String city;
    /**
     * Gson fills this list from the JSON key caseImg, not caseImages. Renaming the Java field
     * keeps the mapping, but changing the annotation value breaks it.
     */
    @SerializedName("caseImg")
    public List<CaseImage> caseImages;

    @Override
    public String toString() {
        return "TDesigner{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", goodlevel=" + goodlevel +
                ", goodlevelCN='" + goodlevelCN + '\'' +
                ", rz=" + rz +
                ", rzCN='" + rzCN + '\'' +
                ", yuyueNum=" + yuyueNum +
                ", qiandanNum=" + qiandanNum +
                ", appraiseNum=" + appraiseNum +
                ", facePic='" + facePic + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", shen='" + shen + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing TDesigner instance; all
     * four fields stay null until set.
     */
    public class CaseImage {
        private String caseId;
        private String caseUrl;
        private String name;
        private String realPath;

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getCaseUrl() {
            return caseUrl;
        }

        public void setCaseUrl(String caseUrl) {
            this.caseUrl = caseUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRealPath() {
            return realPath;
        }

        public void setRealPath(String realPath) {
            this.realPath = realPath;
        }

        @Override
        public String toString() {
            return "CaseImage{" +
                    "caseId='" + caseId + '\'' +
                    ", caseUrl='" + caseUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", realPath='" + realPath + '\'' +
                    '}';
        }
    }
}
