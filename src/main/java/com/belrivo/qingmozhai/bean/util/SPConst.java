/*
 * String constants: a preferences file name, two key names and a fixed URL prefix.
 */
package com.belrivo.qingmozhai.bean.util;

/**
 * ClassName:SPConst.java
 * Description：配置文件名常量定义
 *
 */
public class SPConst {

	public static final String SP_NAME = "app";
	public static final String PATH_INFO = "hiApk";
	public static final String IsHavePathDownLoad = "IsHavePathDownLoad";
	public static final String URL_PREFIX = "http://pan.baidu.com/s/1i4SkLVJ";

}
