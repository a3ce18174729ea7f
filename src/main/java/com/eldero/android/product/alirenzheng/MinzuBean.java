/*
 * An immutable picker option holding a display name, a value and an English name, all set once in
 * the constructor and only read back through getters.
 */
package com.eldero.android.product.alirenzheng;

/**
 * 下拉选项（民族、证件类型等）：显示名、取值、英文名
 */
public class MinzuBean {

    private final String name;
    private final String value;
    private final String ename;

    public MinzuBean(String name, String value, String ename) {
        this.name = name;
        this.value = value;
        this.ename = ename;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getEname() {
        return ename;
    }
}
