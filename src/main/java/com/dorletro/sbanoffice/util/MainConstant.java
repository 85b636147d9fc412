/*
 * Shared request codes for the main screen and the image picker, the six-picture selection limit,
 * and extra keys for a position and a picture path.
 */
package com.dorletro.sbanoffice.util;

/*
* desc: 常量
*
* */
public class MainConstant {
    public static final int REQUEST_CODE_MAIN = 10;// activity请求码
    public static final int RESULT_CODE_PLUS_IMG = 11;// 图片选择器的请求码

    public static final int REQUEST_CODE_MAIN_LAYOUT = 110;// activity请求码
    public static final int RESULT_CODE_PLUS_IMG_LAYOUT = 111;// 图片选择器的请求码



    public static final int MAX_SELECT_PIC_NUM = 6;// 图片的最大选择数量

    public static final String POSITION = "position";
    public static final String PIC_PATH = "pic_path";

}
