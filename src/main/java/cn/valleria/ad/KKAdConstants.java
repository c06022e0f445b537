package cn.valleria.ad;

/**
 * Holds the agent keys matched case-insensitively against the keys in the online rate strings.
 */
public class KKAdConstants {

	/*
	 * KKAd维护的支持的AdAgent标识
	 */

	// Admob => AdmobAgent相关实现。
	public static final String AD_AGENT_KEY_ADMOB = "admob";

	// 多盟 => DomobAgent相关实现。
	public static final String AD_AGENT_KEY_DOMOB = "domob";

	// 百度 => BaiduAgent相关实现。
	public static final String AD_AGENT_KEY_BAIDU = "baidu";

	// gdt腾讯 => GDTAgent相关实现。
	public static final String AD_AGENT_KEY_GDT = "gdt";
}
