/*
 * Describes one form field as delivered by the server and records what the user entered. Type,
 * flag, requirement and group are read-only. The choice list, fieldValue, value and valueString
 * can all be set, which lets the submitted value and its display text be stored separately.
 */
package com.lorrovex.hzn.bean;

import java.util.List;

/**
 * 考核表单的一个字段（字段名即服务端字段名）：fieldType 为 "D" 日期、"DT" 日期时间、"C" 选择（fieldEnums），
 * 其他为文字；fieldRequire 为 "1" 时必填。value 为提交的值，valueString 为显示的文字
 */
public class HealthFiedValue {
    private String id;
    private String tableId;
    private String fieldId;
    private String fieldName;
    private String fieldType;
    private String fieldFlag;
    private String fieldRequire;
    private String fieldGroup;
    private List<CodeInfor> fieldEnums;
    /**
     * fieldValue has only a setter and is separate from value; getValue never reads it.
     */
    private String fieldValue;
    private String value;
    private String valueString;

    public void setId(String id) {
        this.id = id;
    }

    public String getTableId() {
        return tableId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFieldFlag() {
        return fieldFlag;
    }

    public String getFieldRequire() {
        return fieldRequire;
    }

    public String getFieldGroup() {
        return fieldGroup;
    }

    public List<CodeInfor> getFieldEnums() {
        return fieldEnums;
    }

    public void setFieldEnums(List<CodeInfor> fieldEnums) {
        this.fieldEnums = fieldEnums;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
