package com.garlaria.cloudschool.ui;

/**
 * 下载清晰度的底部选择框，与 HalfActivity 相同
 */
public class Half2Activity extends HalfActivity {
}
