package com.test.rommatch.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限脚本下载列表接口的返回
 */
public class PermissionDownloadDto extends BaseModel {

    private int code;
    private Data data;

    /** 返回码非 0 即失败 */
    public boolean isFailure() {
        return code != 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<PermissionInfo> scriptList = new ArrayList<>();

        public List<PermissionInfo> getScriptList() {
            return scriptList;
        }

        public void setScriptList(List<PermissionInfo> scriptList) {
            this.scriptList = scriptList;
        }
    }

    /** 一份权限脚本：名称与下载地址 */
    public static class PermissionInfo {
        private String scriptName;
        private String scriptFile;

        public String getScriptName() {
            return scriptName;
        }

        public void setScriptName(String scriptName) {
            this.scriptName = scriptName;
        }

        public String getScriptFile() {
            return scriptFile;
        }

        public void setScriptFile(String scriptFile) {
            this.scriptFile = scriptFile;
        }
    }
}
