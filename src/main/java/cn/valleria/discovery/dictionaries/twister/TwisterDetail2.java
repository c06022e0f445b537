package cn.valleria.discovery.dictionaries.twister;

/**
 *  绕口令内容
 */
public interface TwisterDetail2 {
    /**
     * May contain markup; it is inserted raw into the template.
     */
    String getContent();
}
