package com.jaldatec.assist.wraps;

import org.apache.commons.lang3.StringUtils;

/**
 * URL
 *
 */
public class UrlWrap {

	/**
	 * 判断请求地址是否包含在父级地址中 子级地址 < 父级地址 < 排除地址
	 * 
	 * @param currentUrl  当前请求地址
	 * @param parentUrls  父级地址（可接受的地址）
	 * @param excludeUrls 排除地址（不可接受的地址）
	 * @return 是否为父级地址的子级且不属于排除地址
	 */
	public static boolean isChildOf(String currentUrl, String[] parentUrls, String[] excludeUrls) {
		// A blank URL is never a child. Excludes are checked first, so they win over parents. The
		// match is a plain string prefix, so an empty entry matches every URL.
		if (StringUtils.isNotBlank(currentUrl)) {
			// 判断是否为排除规则的子集
			for (String excludeUrl : excludeUrls) {
				if (currentUrl.indexOf(excludeUrl) == 0) {
					return false;
				}
			}
			// 判断是否为父级定义的子集
			for (String parentUrl : parentUrls) {
				if (currentUrl.indexOf(parentUrl) == 0) {
					return true;
				}
			}
		}
		return false;
	}
}
