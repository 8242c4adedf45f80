package com.lorvelia.media;

/**
 * @描述 常数类 MediaConstants.java
 */
public final class MediaConstants {

	/**
	 * 从相册选择
	 */
	public static final int PIC = 1;
	/**
	 * 用相机拍照
	 */
	public static final int PHOTO = 200;

	/**裁剪*/
	public static final String SHOULDCATTING = "shouldCatting";
	/**最大选择个数*/
	public static final String MAX_COUNT = "maxcount";

}
