/*
 * Custom input-type codes: each carries the TYPE_FLAG bit, letting the editor tell them from
 * platform InputType values.
 */
package me.ele.mars.android.base;

/**
 * 输入的类型
 */
public class InputTypes {

    public static final int TYPE_FLAG = 0x20000000;//标识类型

    public static final int TYPE_ID_CARD = 0x20000001;

    public static final int TYPE_BANK_CARD = 0x20000002;

    public static final int TYPE_AMOUNT = 0x20000003;


    private InputTypes() {

    }

}
