/*
 * Fixed enum of nine districts and counties, each with a display label and an integer code;
 * values() returns them in the order they are declared.
 */
package app.parking.constant;

/**
 * 本地区域列表（菏泽市各区县）：名称与行政区划代码。区域接口返回前先用它填充滚轮。
 */
public enum RegionCode {
    MUDAN("牡丹区", 371702),
    DINGTAO("定陶区", 371703),
    CAOXIAN("曹县", 371721),
    SHANXIAN("单县", 371722),
    CHENGWU("成武县", 371723),
    JUYE("巨野县", 371724),
    YUNCHENG("郓城县", 371725),
    JUANCHENG("鄄城县", 371726),
    DONGMING("东明县", 371728);

    public final String label;
    public final int code;

    RegionCode(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
